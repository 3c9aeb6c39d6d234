package com.norverio.xiangkes.ask;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.main.ask.askdetail.AskDetailActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class AskDetailTest extends AskTestBase {

    @Test
    public void questionFromTheFeedShowsItsAnswersPageByPage() throws Exception {
        // The seeded answer and 22 more: a first page of 20, then 3.
        for (int i = 0; i < 22; i++) {
            AskViews.addAnswer(sServer, "10611", "10003", "补充建议" + i, String.format("2017-04-11 %02d:00:00", i));
        }
        signIn("13800000001", "123456");
        AskTabHost tab = open(AskTabHost.class, new Intent());
        final RecyclerView feed = (RecyclerView) tab.findViewById(R.id.recycler_view_list_ask);
        waitFor(() -> feed.getAdapter() != null);
        feed.scrollBy(0, 400);
        idle(10);
        ((View) AskViews.withText(feed, "华东地区冷链仓储怎么找？").getParent()).performClick();

        Intent intent = started(AskDetailActivity.class);
        assertEquals("10611", intent.getStringExtra("requirementId"));
        AskDetailActivity detail = open(AskDetailActivity.class, intent);
        final RecyclerView list = (RecyclerView) detail.findViewById(R.id.recycler_view_list_ask_detail);
        waitFor(() -> list.getAdapter() != null);
        idle(100);
        String shown = AskViews.texts(list);
        assertTrue(shown, shown.contains("公司准备在杭州周边做生鲜配送"));
        assertTrue(shown, shown.contains("23人回答"));
        assertTrue(shown, shown.contains("悬赏\n20\n元"));
        list.scrollBy(0, 300);
        idle(10);
        shown = AskViews.texts(list);
        assertTrue(shown, shown.contains("萧山一带的第三方冷链园区"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.button_ask_detatil_response).getVisibility());
        assertTrue(detail.findViewById(R.id.button_ask_detatil_response).isShown());
        assertEquals(21, list.getAdapter().getItemCount());

        for (int i = 0; i < 200 && list.getAdapter().getItemCount() < 24; i++) {
            list.scrollBy(0, 2000);
            idle(10);
            Thread.sleep(20);
        }
        assertEquals(24, list.getAdapter().getItemCount());
        list.scrollBy(0, 5000);
        idle(10);
        shown = AskViews.texts(list);
        assertTrue(shown, shown.contains("补充建议21"));
    }
}
