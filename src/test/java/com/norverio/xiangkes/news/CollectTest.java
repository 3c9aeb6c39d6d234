/*
 * Checks A's collection list paging. It seeds 22 collects for A with rownum 1 to 22 and waits for
 * a first page of 20. It expects the collect with the highest rownum first, shown with its
 * author's name, and then scrolls to load the remaining 2.
 */
package com.norverio.xiangkes.news;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.norverio.xiangkes.AppTestBase;
import com.norverio.xiangkes.R;
import com.norverio.xiangkes.collect.MyCollectActivity;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

public class CollectTest extends AppTestBase {

    /** My collection: the last collected first, with each author's name, 20 a page. */
    @Test
    public void myCollectionPages() throws Exception {
        signIn("13800000001", "123456");
        sServer.withStore(store -> {
            for (int i = 1; i <= 22; i++) {
                JsonObject collect = new JsonObject();
                collect.addProperty("userid", "10001");
                // Pads to four digits, so i = 7 gives "n0007" and i = 22 gives "n0022".
                collect.addProperty("dataUid", String.format("n%04d", i));
                collect.addProperty("rownum", i);
                store.list("collects").add(collect);
            }
            return null;
        });
        MyCollectActivity collection = open(MyCollectActivity.class, new Intent());
        final RecyclerView list = (RecyclerView) collection.findViewById(R.id.recycler_view_loading_more);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 20);
        // Lets the rows bind before their texts are read.
        idle(100);
        String shown = texts(list).toString();
        // The first row is collect 22: its title, then the author's name.
        assertTrue(shown, shown.startsWith("[资讯速递第22期：商务宴请的礼仪, 陈静, "));

        // Scrolls far past the end so the list reaches its last row and asks for the next page,
        // which brings the count to 22.
        list.scrollBy(0, 100000);
        waitFor(() -> list.getAdapter().getItemCount() == 22);
    }
}
