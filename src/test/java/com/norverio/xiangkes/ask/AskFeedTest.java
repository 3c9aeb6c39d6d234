package com.norverio.xiangkes.ask;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.ui.pullrefresh.PullRefreshLayout;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class AskFeedTest extends AskTestBase {

    @Test
    public void feedShowsBannerAndFirstPageLoadsMoreAndRefreshes() throws Exception {
        // 3 seeded questions and 22 more: a first page of 20, a second of 5.
        for (int i = 0; i < 22; i++) {
            AskViews.addQuestion(sServer, "10002", "旧问题" + i, String.format("2017-03-%02d 10:00:00", i + 1));
        }
        signIn("13800000001", "123456");
        AskTabHost main = open(AskTabHost.class, new Intent());
        final RecyclerView list = (RecyclerView) main.findViewById(R.id.recycler_view_list_ask);
        // The banner row, then 20 questions.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 21);
        assertNotNull(list.getChildAt(0).findViewById(R.id.view_pager_banner_news_ad));

        list.scrollToPosition(1);
        idle(10);
        String shown = AskViews.texts(list);
        assertTrue(shown, shown.contains("华东地区冷链仓储怎么找？"));
        assertTrue(shown, shown.contains("1人回答"));

        for (int i = 0; i < 200 && list.getAdapter().getItemCount() < 26; i++) {
            list.scrollBy(0, 2000);
            idle(10);
            Thread.sleep(20);
        }
        assertEquals(26, list.getAdapter().getItemCount());

        AskViews.addQuestion(sServer, "10003", "刚刚发布的问题", "2099-01-01 00:00:00");
        final PullRefreshLayout refresh = (PullRefreshLayout) main.findViewById(R.id.lce_content);
        AskViews.pullToRefresh(refresh);
        waitFor(() -> !refresh.isRefreshing());
        assertEquals(21, list.getAdapter().getItemCount());
        list.scrollToPosition(0);
        idle(10);
        list.scrollToPosition(1);
        idle(10);
        shown = AskViews.texts(list);
        assertTrue(shown, shown.contains("刚刚发布的问题"));
        assertFalse(refresh.isRefreshing());
    }
}
