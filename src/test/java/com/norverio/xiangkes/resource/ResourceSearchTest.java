/*
 * Seeds 21 more journalists, signs in and searches the resource screen for 记者 with the keyboard's
 * search action. It then pages the result list to its end and counts the entries. A second search
 * screen must list 记者 among earlier searches, and tapping that entry must fill the field and run
 * the search again.
 */
package com.norverio.xiangkes.resource;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.norverio.xiangkes.AppTestBase;
import com.norverio.xiangkes.R;
import com.norverio.xiangkes.search.resource.ResourceSearchActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class ResourceSearchTest extends AppTestBase {

    @Test
    public void searchTwentyAPageAndFindTheWordInTheHistoryNextTime() throws Exception {
        CategoryResourceTest.addJournalists(21);
        signIn("13800010504", "123456");
        ResourceSearchActivity search = open(ResourceSearchActivity.class, new Intent());
        EditText field = (EditText) search.findViewById(R.id.toolbar_center_text);
        field.setText("记者");
        // Submits the word the way the keyboard's search key does.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        final RecyclerView list = (RecyclerView) search.findViewById(R.id.lce_content);
        waitFor(() -> texts(list).contains("陈晨"));
        // The condition scrolls on each evaluation, so each newly loaded page can ask for the next
        // one until the last seeded name, 记者21, shows.
        waitFor(() -> {
            Views.scrollToEnd(list);
            return texts(list).contains("记者21");
        });
        // 22 is one more than the 21 seeded journalists.
        assertEquals(22, list.getAdapter().getItemCount());

        // the next search screen offers the word again
        ResourceSearchActivity again = open(ResourceSearchActivity.class, new Intent());
        final RecyclerView history = (RecyclerView) again.findViewById(R.id.recycler_view_previous_search);
        waitFor(() -> texts(history).contains("记者"));
        ((View) Views.withText(history, "记者").getParent()).performClick();
        final RecyclerView results = (RecyclerView) again.findViewById(R.id.lce_content);
        waitFor(() -> texts(results).contains("陈晨"));
        assertEquals("记者", ((EditText) again.findViewById(R.id.toolbar_center_text)).getText().toString());
    }
}
