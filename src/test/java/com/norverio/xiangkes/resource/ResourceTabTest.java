/*
 * Signs in, opens the main screen and checks that its resource list shows a banner name, the
 * category grid and recommended people. It then renames a user in the stub server's store and
 * pulls to refresh. The new name must appear and the layout must stop refreshing.
 */
package com.norverio.xiangkes.resource;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.norverio.xiangkes.AppTestBase;
import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.ui.pullrefresh.PullRefreshLayout;
import com.norverio.xiangkes.main.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * A 1600dp-tall screen lets the RecyclerView lay out more of its rows at once.
 */
@Config(qualifiers = "h1600dp")
public class ResourceTabTest extends AppTestBase {

    @Test
    public void firstPageShowsBannerCategoriesAndRecommendedPeopleAndRefreshes() throws Exception {
        signIn("13800000001", "123456");
        MainActivity main = open(MainActivity.class, new Intent());
        final RecyclerView list = (RecyclerView) main.findViewById(R.id.recycler_view_resource);
        waitFor(() -> texts(list).contains("财经记者"));
        // banner (its first page's name), the category grid, the recommended people by popularity
        assertTrue(texts(list).toString(), texts(list).containsAll(Arrays.asList("陈晨", "记者", "媒体", "创意", "数据", "刘洋")));

        // withStore's lambda must return a value, so it returns null after the edit.
        sServer.withStore(store -> {
            JsonObject user = store.userById("10503");
            user.addProperty("name", "赵敏敏");
            return null;
        });
        // Views.pull turns refreshing on and calls the layout's listener directly, in place of a
        // touch drag.
        Views.pull((PullRefreshLayout) main.findViewById(R.id.lce_content));
        waitFor(() -> texts(list).contains("赵敏敏"));
        assertFalse(((PullRefreshLayout) main.findViewById(R.id.lce_content)).isRefreshing());
    }
}
