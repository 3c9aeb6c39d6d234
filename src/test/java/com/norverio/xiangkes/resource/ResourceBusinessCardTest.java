package com.norverio.xiangkes.resource;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;

import com.google.gson.JsonObject;
import com.norverio.xiangkes.AppTestBase;
import com.norverio.xiangkes.R;
import com.norverio.xiangkes.main.resource.businesscard.resource.ResourceBusinessCardActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@Config(qualifiers = "h1600dp")
public class ResourceBusinessCardTest extends AppTestBase {

    @Test
    public void cardShowsAdvantagesAndCommentsWithLoadMoreAndFollows() throws Exception {
        sServer.withStore(store -> {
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
        waitFor(() -> Views.texts(list).contains("独家报道多家上市公司年报。"));
        assertTrue(Views.texts(list).containsAll(Arrays.asList("陈晨", "财经记者", "北京", "采访", "深度报道")));

        // comments, newest first, 20 a page; the oldest comes with the next page
        card.findViewById(R.id.radio_button_comment).performClick();
        waitFor(() -> Views.texts(list).contains("评价20"));
        waitFor(() -> {
            Views.scrollToEnd(list);
            return Views.texts(list).contains("沟通顺畅，很专业。");
        });

        final Button follow = (Button) card.findViewById(R.id.button_follow);
        follow.performClick();
        waitFor(() -> "取消关注".equals(follow.getText().toString()));
        assertEquals(1, (int) sServer.withStore(store -> store.list("follows").size()));
        idle(10);
        follow.performClick();
        waitFor(() -> "加关注".equals(follow.getText().toString()));
        assertEquals(0, (int) sServer.withStore(store -> store.list("follows").size()));
    }
}
