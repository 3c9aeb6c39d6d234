/*
 * Tests the resource card for 10501: its advantages and comments lists with paging of 20 newest
 * first, the follow button both ways, opening one advantage and opening the experience item. The
 * tests seed 20 newer rows so the seed's own row falls onto the second page and can only appear
 * after a scroll to the end.
 */
package com.norverio.xiangkes.resource;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.google.gson.JsonObject;
import com.norverio.xiangkes.AppTestBase;
import com.norverio.xiangkes.R;
import com.norverio.xiangkes.main.resource.businesscard.experience.ExperienceActivity;
import com.norverio.xiangkes.main.resource.businesscard.resource.ResourceBusinessCardActivity;
import com.norverio.xiangkes.main.resource.businesscard.resourceadvantage.ResourceAdvantageActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A tall screen lets the list lay out more rows at once.
 */
@Config(qualifiers = "h1600dp")
public class ResourceBusinessCardTest extends AppTestBase {

    @Test
    public void cardShowsAdvantagesAndCommentsWithLoadMoreAndFollows() throws Exception {
        sServer.withStore(store -> {
            // Twenty comments dated one day apart, so 评价20 is the newest and all are newer than
            // the seed's comment.
            for (int i = 1; i <= 20; i++) {
                JsonObject comment = new JsonObject();
                comment.addProperty("id", store.nextId());
                comment.addProperty("rid", "10501");
                comment.addProperty("uid", "10001");
                comment.addProperty("comment", "评价" + i);
                comment.addProperty("average", 4);
                comment.addProperty("recdate", String.format("2017-04-%02d 10:00:00", i));
                store.list("rescomments").add(comment);
            }
            return null;
        });
        signIn("13800010504", "123456");
        Intent intent = new Intent().putExtra("resource_id", "10501");
        final ResourceBusinessCardActivity card = open(ResourceBusinessCardActivity.class, intent);
        final RecyclerView list = (RecyclerView) card.findViewById(R.id.recycler_view_loading_more);
        waitFor(() -> texts(list).contains("独家报道多家上市公司年报。"));
        // The card's details sit in the same list as the tabs.
        assertTrue(texts(list).containsAll(Arrays.asList("陈晨", "财经记者", "北京", "采访", "深度报道")));

        // comments, newest first, 20 a page; the oldest comes with the next page
        card.findViewById(R.id.radio_button_comment).performClick();
        waitFor(() -> texts(list).contains("评价20"));
        waitFor(() -> {
            Views.scrollToEnd(list);
            // The seed's comment is the oldest, so it comes with the second page.
            return texts(list).contains("沟通顺畅，很专业。");
        });

        final Button follow = (Button) card.findViewById(R.id.button_follow);
        follow.performClick();
        waitFor(() -> "取消关注".equals(follow.getText().toString()));
        // Counts every follow in the store, so the count is 1 only if the test started with none.
        assertEquals(1, (int) sServer.withStore(store -> store.list("follows").size()));
        idle(10);
        follow.performClick();
        waitFor(() -> "加关注".equals(follow.getText().toString()));
        assertEquals(0, (int) sServer.withStore(store -> store.list("follows").size()));
    }

    @Test
    public void advantagesPageAndOpenAndTheExperienceOpens() throws Exception {
        sServer.withStore(store -> {
            // Twenty advantages dated one day apart, all newer than the seed's.
            for (int i = 1; i <= 20; i++) {
                JsonObject advantage = new JsonObject();
                advantage.addProperty("id", store.nextId());
                advantage.addProperty("rid", "10501");
                advantage.addProperty("memo", "优势" + i);
                advantage.addProperty("recdate", String.format("2017-04-%02d 10:00:00", i));
                store.list("resstrongs").add(advantage);
            }
            // One work experience (`exptype` 0) for the experience screen to show.
            JsonObject work = new JsonObject();
            work.addProperty("id", store.nextId());
            work.addProperty("uid", "10501");
            work.addProperty("exptype", 0);
            work.addProperty("location", "示例日报社");
            work.addProperty("position", "记者");
            store.list("experiences").add(work);
            return null;
        });
        signIn("13800010504", "123456");
        final ResourceBusinessCardActivity card = open(ResourceBusinessCardActivity.class,
                new Intent().putExtra("resource_id", "10501"));
        final RecyclerView list = (RecyclerView) card.findViewById(R.id.recycler_view_loading_more);
        waitFor(() -> texts(list).contains("优势20"));
        // the seed's advantage is the oldest: on the second page
        waitFor(() -> {
            Views.scrollToEnd(list);
            return texts(list).contains("独家报道多家上市公司年报。");
        });
        ((View) Views.withText(list, "独家报道多家上市公司年报。").getParent()).performClick();
        Activity advantage = followNext();
        assertTrue(advantage instanceof ResourceAdvantageActivity);
        assertTrue(texts(advantage.getWindow().getDecorView()).containsAll(Arrays.asList("陈晨", "财经记者", "独家报道多家上市公司年报。")));
        // The advantage's grid holds one picture.
        assertEquals(1, ((ViewGroup) advantage.findViewById(R.id.nine_grid_layout)).getChildCount());

        // The experience item is near the top, and the list only holds views for rows it has laid
        // out, so it is scrolled back first.
        list.scrollToPosition(0);
        waitFor(() -> list.findViewById(R.id.custom_info_item_experience) != null);
        idle(10);
        list.findViewById(R.id.custom_info_item_experience).performClick();
        final Activity experience = followNext();
        assertTrue(experience instanceof ExperienceActivity);
        waitFor(() -> texts(experience.getWindow().getDecorView()).contains("示例日报社"));
    }
}
