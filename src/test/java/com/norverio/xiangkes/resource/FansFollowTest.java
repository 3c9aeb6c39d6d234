/*
 * Checks following from both lists: caller 10504 follows a fan back from the fans list, then
 * unfollows someone from the following list after a confirm dialog. `follow` seeds a follow row
 * and sets both users' counters, and `findFollow` scans the store's follows for a pair, returning
 * null when there is none.
 */
package com.norverio.xiangkes.resource;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.norverio.xiangkes.AppTestBase;
import com.norverio.xiangkes.R;
import com.norverio.xiangkes.follow.fanslist.UserFansListActivity;
import com.norverio.xiangkes.follow.followlist.UserFollowListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

public class FansFollowTest extends AppTestBase {

    @Test
    public void followAFanBackAndUnfollowFromTheFollowingList() throws Exception {
        // 10504 follows 10501, and 10001 follows 10504, which makes 10001 a fan to follow back.
        sServer.withStore(store -> {
            follow(store, "10504", "10501");
            follow(store, "10001", "10504");
            return null;
        });
        signIn("13800010504", "123456");

        UserFansListActivity fans = open(UserFansListActivity.class, new Intent().putExtra("id", "10504"));
        final RecyclerView fansList = (RecyclerView) fans.findViewById(R.id.recycler_view_loading_more);
        waitFor(() -> texts(fansList).contains("张伟"));
        ((View) Views.withText(fansList, "加关注").getParent()).performClick();
        waitFor(() -> texts(fansList).contains("相互关注"));
        // Following back adds a row with 10504 as follower and 10001 as the one followed.
        assertNotNull(findFollow("10504", "10001"));

        UserFollowListActivity following = open(UserFollowListActivity.class, new Intent().putExtra("id", "10504"));
        final RecyclerView followList = (RecyclerView) following.findViewById(R.id.recycler_view_loading_more);
        waitFor(() -> texts(followList).contains("陈晨") && texts(followList).contains("张伟"));
        // newest first: 张伟, then 陈晨
        followList.getChildAt(1).findViewById(R.id.linear_layout_status).performClick();
        idle(10);
        // The right-hand button confirms the unfollow.
        ShadowDialog.getLatestDialog().findViewById(R.id.button_right).performClick();
        waitFor(() -> findFollow("10504", "10501") == null);
        waitFor(() -> texts(followList).contains("加关注"));
        // The unfollowed user's `followme` counter goes back to 0.
        assertEquals(0, (int) sServer.withStore(store -> store.userById("10501").get("followme").getAsInt()));
    }

    /**
     * Sets both counters to 1 rather than adding to them, which is correct only when each user
     * takes part in one seeded follow.
     */
    private static void follow(server.Store store, String uid, String fid) {
        JsonObject follow = new JsonObject();
        follow.addProperty("id", store.nextId());
        follow.addProperty("uid", uid);
        follow.addProperty("fid", fid);
        store.list("follows").add(follow);
        store.userById(uid).addProperty("follow", 1);
        store.userById(fid).addProperty("followme", 1);
    }

    /**
     * Walks the follows list in order and returns the first row matching both ids, or null.
     */
    private static JsonObject findFollow(String uid, String fid) {
        return sServer.withStore(store -> {
            for (int i = 0; i < store.list("follows").size(); i++) {
                JsonObject f = store.list("follows").get(i).getAsJsonObject();
                if (f.get("uid").getAsString().equals(uid) && f.get("fid").getAsString().equals(fid)) return f;
            }
            return null;
        });
    }
}
