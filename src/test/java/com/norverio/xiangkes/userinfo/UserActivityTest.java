/*
 * Opens another user's activity page and checks, tab by tab, that her articles, questions and
 * answers load from the test store. An article is first copied from the seed and given to that
 * user, so the articles tab has a known title to wait for.
 */
package com.norverio.xiangkes.userinfo;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.norverio.xiangkes.R;
import com.norverio.xiangkes.article.published.PublishedArticleFragment;
import com.norverio.xiangkes.main.my.myask.MyInvolvementFragment;
import com.norverio.xiangkes.main.my.myask.MyReleaseFragment;
import com.norverio.xiangkes.useractivity.UserActivityActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class UserActivityTest extends ProfileTestBase {

    @Test
    public void herArticlesQuestionsAndAnswers() throws Exception {
        sServer.withStore(store -> {
            // deepCopy keeps the seed article intact; only the copy gets the new uid, author and
            // title.
            JsonObject article = store.find("news", "uid", "n0001").deepCopy();
            article.addProperty("uid", "n1001");
            article.addProperty("author", "10002");
            article.addProperty("title", "华东仓储资源盘点");
            store.list("news").add(article);
            return null;
        });
        signInAlone("13800000001", "123456");
        // Sex 0 makes the title and tab labels use the female pronoun, as the next two assertions
        // check.
        Intent intent = new Intent().putExtra(UserActivityActivity.USER_ID, "10002").putExtra(UserActivityActivity.SEX, 0);
        final UserActivityActivity activity = open(UserActivityActivity.class, intent);
        assertEquals("她的动态", ((TextView) activity.findViewById(R.id.toolbar_center_text)).getText().toString());
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tab_layout_user_activity);
        assertEquals("她的回答", tabs.getTabAt(2).getText().toString());

        // Each tab's fragment loads its own list, so each wait comes after its tab is selected.
        waitFor(() -> texts(tab(activity, PublishedArticleFragment.class)).contains("华东仓储资源盘点"));
        tabs.getTabAt(1).select();
        waitFor(() -> texts(tab(activity, MyReleaseFragment.class)).contains("跨境电商选品有什么经验？"));
        tabs.getTabAt(2).select();
        waitFor(() -> texts(tab(activity, MyInvolvementFragment.class)).contains("华东地区冷链仓储怎么找？"));
    }

    /**
     * Returns null until a fragment of the given type is attached.
     */
    private static View tab(UserActivityActivity activity, Class<? extends Fragment> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        return null;
    }

}
