/*
 * Checks writing and managing article comments. A blank comment is refused with a toast. A real
 * comment is posted, closes the screen, and is found in the server's news_comments store. The list
 * test seeds A's own comment and 23 comments by user 10002 on article n0101. It opens the comment
 * list from the article's count, deletes A's comment through the first dialog item, and expects
 * the comment to leave both the list and the server. It then reports another user's comment
 * through the first dialog item of that comment's dialog. The helpers find a comment's tap area by
 * its text and click a list item of the latest MaterialDialog.
 */
package com.norverio.xiangkes.news;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.afollestad.materialdialogs.MaterialDialog;
import com.norverio.xiangkes.AppTestBase;
import com.norverio.xiangkes.R;
import com.norverio.xiangkes.main.news.newsdetail.CommentActivity;
import com.norverio.xiangkes.main.news.newsdetail.NewsCommentActivity;
import com.norverio.xiangkes.main.news.newsdetail.NewsDetailActivity;
import com.norverio.xiangkes.report.ReportActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class CommentTest extends AppTestBase {

    /** Writing a comment: blank text is refused, a comment reaches the server. */
    @Test
    public void writeComment() throws Exception {
        signIn("13800000001", "123456");
        final CommentActivity comment = open(CommentActivity.class,
                new Intent().putExtra(CommentActivity.NEWS_ID, "n0102"));
        ((EditText) comment.findViewById(R.id.edit_text_comment)).setText("   ");
        comment.findViewById(R.id.text_view_post).performClick();
        // Three spaces count as blank, so the post is refused and the screen stays open.
        assertEquals("评论不能为空", ShadowToast.getTextOfLatestToast());

        idle(10);
        ((EditText) comment.findViewById(R.id.edit_text_comment)).setText("写得很好");
        comment.findViewById(R.id.text_view_post).performClick();
        waitFor(comment::isFinishing);
        // Finds the stored comment by its newsUid and compares its desc with the text that was
        // typed.
        assertEquals("写得很好", sServer.withStore(store ->
                store.find("news_comments", "newsUid", "n0102").get("desc").getAsString()));
    }

    /** The comment list: one's own comment can be deleted, another's reported. */
    @Test
    public void listDeleteAndReportComments() throws Exception {
        signIn("13800000001", "123456");
        sServer.withStore(store -> {
            // Gson's JsonParser is lenient, so the unquoted keys and single-quoted values parse.
            store.list("news_comments").add(new JsonParser().parse(
                    "{uid:'c0900',newsUid:'n0101',desc:'我的评论',userUid:'10001',userName:'张伟',rownum:90}"));
            for (int i = 0; i < 23; i++) { // 25 comments: more than a page
                store.list("news_comments").add(new JsonParser().parse(
                        "{uid:'c09" + i + "',newsUid:'n0101',desc:'评论" + i + "',userUid:'10002',rownum:" + -i + "}"));
            }
            return null;
        });
        NewsDetailActivity detail = NewsDetailTest.openArticle("n0101");
        tap(detail.findViewById(R.id.relative_layout_comment_count));
        NewsCommentActivity list = (NewsCommentActivity) followNext();
        final RecyclerView comments = (RecyclerView) list.findViewById(R.id.lce_content);
        // Waits for a comment that was in the store before the seeding, which shows the server's
        // page has arrived.
        waitFor(() -> comments.getAdapter() != null && texts(comments).contains("很实用的经验，收藏了"));
        assertTrue(texts(comments).contains("我的评论"));

        commentArea(comments, "我的评论").performClick();
        // On A's own comment, the first dialog item deletes it.
        chooseInDialog(0); // 删除
        waitFor(() -> !texts(comments).contains("我的评论"));
        assertNull(sServer.withStore(store -> store.find("news_comments", "uid", "c0900")));
        // 24 = 25 - 1: the article's comment count updates after the delete.
        assertEquals("24", ((TextView) detail.findViewById(R.id.text_view_comment_count)).getText().toString());

        idle(10);
        commentArea(comments, "很实用的经验，收藏了").performClick();
        // On another user's comment, the first dialog item is report instead.
        chooseInDialog(0); // 举报
        Intent report = nextStarted();
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        // c0001 is the stored id of the reported comment, and REPORT_TYPE 0 is the kind that is
        // sent for a comment.
        assertEquals("c0001", report.getStringExtra("DATA_ID"));
        assertEquals(0, report.getIntExtra("REPORT_TYPE", -1));
    }

    /**
     * Searches only attached rows, returning the area whose click opens the comment's dialog.
     */
    private static View commentArea(RecyclerView comments, String text) {
        for (int i = 0; i < comments.getChildCount(); i++) {
            View row = comments.getChildAt(i);
            if (texts(row).contains(text)) {
                return row.findViewById(R.id.relative_layout_comment_area);
            }
        }
        throw new AssertionError("no comment " + text);
    }

    private static void chooseInDialog(int position) {
        ListView items = ((MaterialDialog) ShadowDialog.getLatestDialog()).getListView();
        // Builds the item's view from the adapter and clicks it at the same position, as a tap on
        // that dialog entry would.
        items.performItemClick(items.getAdapter().getView(position, null, items), position, position);
    }
}
