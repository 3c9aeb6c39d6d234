/*
 * Drives the question search from the question tab. An empty keyword is refused with a toast. A
 * keyword narrows the results to one question, and that question's row opens its detail screen.
 * The keyword then reappears in the history list when the search screen opens again. Each screen
 * is opened from the intent the app starts, found by started() in AskTestBase, so every step
 * depends on the one before it.
 */
package com.norverio.xiangkes.ask;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.main.ask.askdetail.AskDetailActivity;
import com.norverio.xiangkes.search.ask.AskSearchActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

public class AskSearchTest extends AskTestBase {

    @Test
    public void searchQuestionsKeepsTheKeyword() throws Exception {
        signIn("13800000001", "123456");
        // Tapping the left touch area of the question tab's toolbar starts the search screen, and
        // started() skips any other starts queued before it.
        openAskTab().findViewById(R.id.left_touch_area).performClick();
        Intent intent = started(AskSearchActivity.class);
        AskSearchActivity search = open(AskSearchActivity.class, intent);
        EditText keyword = (EditText) search.findViewById(R.id.toolbar_center_text);
        // Searching with the field still empty must not run a query; the latest toast carries the
        // prompt text instead.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());

        keyword.setText("仓储");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        final RecyclerView results = (RecyclerView) search.findViewById(R.id.lce_content);
        // The results load asynchronously, and a count of exactly one shows the keyword filtered
        // out the other questions. The idle lets the rows lay out before they are searched by
        // text.
        waitFor(() -> results.getAdapter() != null && results.getAdapter().getItemCount() == 1);
        idle(100);
        View row = AskViews.withText(results, "华东地区冷链仓储怎么找？");
        assertNull(AskViews.withText(results, "跨境电商选品有什么经验？"));
        ((View) row.getParent()).performClick();
        assertEquals("10611", started(AskDetailActivity.class).getStringExtra("requirementId"));

        // The keyword is kept as history for the next search.
        search.finish();
        // Reusing the first intent opens a fresh search screen, so the history must outlive the
        // finished activity.
        AskSearchActivity again = open(AskSearchActivity.class, intent);
        idle(100);
        assertNotNull(AskViews.withText(again.findViewById(R.id.recycler_view_previous_search), "仓储"));
    }
}
