/*
 * Checks the signed-in user's own questions screen, reached from the my tab. A question added to
 * the server's store before sign-in shows on the first page with no answers and with its date
 * reformatted. The second page lists another question, and its row opens the detail screen flagged
 * as the user's own. The question has to be added before the screen loads its list.
 */
package com.norverio.xiangkes.ask;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.main.MainActivity;
import com.norverio.xiangkes.main.ask.askdetail.AskDetailActivity;
import com.norverio.xiangkes.main.my.myask.MyAskActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MyAskTest extends AskTestBase {

    @Test
    public void myPostedAndJoinedQuestions() throws Exception {
        AskViews.addQuestion(sServer, "10001", "展会摊位怎么布置？", "2017-04-20 09:00:00");
        signIn("13800000001", "123456");
        MainActivity main = open(MainActivity.class, new Intent());
        ((ViewPager) main.findViewById(R.id.view_pager_main)).setCurrentItem(MainActivity.TAB_MY, false);
        // The user's name appearing means the profile has loaded, so the tab's entries are ready
        // before the tap.
        waitFor(() -> "张伟".equals(((TextView) main.findViewById(R.id.text_view_user_name)).getText().toString()));
        tap(main.findViewById(R.id.custom_info_item_ask));
        final MyAskActivity myAsk = (MyAskActivity) followNext();
        final View root = myAsk.getWindow().getDecorView();
        // The screen's title text must be among the shown texts before its list is checked.
        assertTrue(AskViews.texts(root).contains("我的提问"));
        waitFor(() -> AskViews.withText(root, "展会摊位怎么布置？") != null);
        assertTrue(AskViews.texts(root).contains("暂无回答"));
        // The stored recdate 2017-04-20 09:00:00 is shown with dots, as 2017.04.20 09:00:00.
        assertTrue(AskViews.texts(root).contains("2017.04.20 09:00:00"));

        ((ViewPager) myAsk.findViewById(R.id.view_pager_myask)).setCurrentItem(1);
        // The idle lets the second page settle before its list is polled.
        idle(100);
        waitFor(() -> AskViews.withText(root, "小公司如何做年度预算？") != null);
        ((View) AskViews.withText(root, "小公司如何做年度预算？").getParent()).performClick();
        Intent detail = started(AskDetailActivity.class);
        assertEquals("10613", detail.getStringExtra("requirementId"));
        // isMyAsk is expected true even for a question listed on this second page.
        assertTrue(detail.getBooleanExtra("isMyAsk", false));
    }
}
