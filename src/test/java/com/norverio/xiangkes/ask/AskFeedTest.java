/*
 * Checks the ask tab feed: a banner row above the first page of questions, tapping a question
 * opening its detail screen, scrolling loading the next page, and pull-to-refresh going back to a
 * fresh first page that includes a question added after the first load.
 */
package com.norverio.xiangkes.ask;

import android.view.View;
import android.support.v7.widget.RecyclerView;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.main.ask.askdetail.AskDetailActivity;
import com.norverio.xiangkes.base.ui.pullrefresh.PullRefreshLayout;

import org.junit.Test;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

@Config(qualifiers = "w360dp-h640dp")
public class AskFeedTest extends AskTestBase {

    @Test
    public void feedShowsBannerAndFirstPageLoadsMoreAndRefreshes() throws Exception {
        // 3 seeded questions and 22 more: a first page of 20, a second of 5.
        for (int i = 0; i < 22; i++) {
            // `i + 1` with `%02d` gives posting days 01 to 22 of one month.
            AskViews.addQuestion(sServer, "10002", "旧问题" + i, String.format("2017-03-%02d 10:00:00", i + 1));
        }
        signIn("13800000001", "123456");
        View tab = openAskTab();
        final RecyclerView list = (RecyclerView) tab.findViewById(R.id.recycler_view_list_ask);
        // The banner row, then 20 questions.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 21);
        assertNotNull(list.getChildAt(0).findViewById(R.id.view_pager_banner_news_ad));

        // the first question shows under the banner
        tap(AskViews.withText(list, "华东地区冷链仓储怎么找？"));
        // Tapping the question title starts the detail screen, which is checked only through the
        // started intent.
        assertEquals(AskDetailActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertNotNull(scrollTo(list, "1人回答"));

        // Scrolls to the end up to 200 times, sleeping briefly so each page request can finish,
        // until 26 rows are shown: the banner plus all 25 questions.
        for (int i = 0; i < 200 && list.getAdapter().getItemCount() < 26; i++) {
            list.scrollBy(0, 2000);
            idle(10);
            Thread.sleep(20);
        }
        assertEquals(26, list.getAdapter().getItemCount());

        // The far-future time makes the added question the newest, so it has to show on the
        // refreshed first page.
        AskViews.addQuestion(sServer, "10003", "刚刚发布的问题", "2099-01-01 00:00:00");
        final PullRefreshLayout refresh = (PullRefreshLayout) list.getParent();
        AskViews.pullToRefresh(refresh);
        waitFor(() -> !refresh.isRefreshing());
        // The refresh replaces the loaded pages with one first page: 21 rows again.
        assertEquals(21, list.getAdapter().getItemCount());
        assertNotNull(scrollTo(list, "刚刚发布的问题"));
        assertFalse(refresh.isRefreshing());
    }
}
