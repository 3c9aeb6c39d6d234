/*
 * Drives the article detail screen and the share sheet it starts, with a signed-in user, and
 * checks both the toasts the app shows and what the test server's store holds afterwards. Each
 * test reaches the sheet through the detail screen's right touch area, taps one action and waits
 * for the sheet to finish. In shareArticle the sheet's result intent is handed back to the detail
 * screen through its shadow, and only after that does the success toast appear and the share row
 * exist in the store.
 */
package com.norverio.xiangkes.news;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.norverio.xiangkes.AppTestBase;
import com.norverio.xiangkes.R;
import com.norverio.xiangkes.main.news.newsdetail.NewsDetailActivity;
import com.norverio.xiangkes.share.NewsInfoShareActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ShareTest extends AppTestBase {

    /** A reader shares an article to WeChat; the server records the share. */
    @Test
    public void shareArticle() throws Exception {
        signIn("13800000001", "123456");
        NewsDetailActivity detail = NewsDetailTest.openArticle("n0102");
        detail.findViewById(R.id.right_touch_area).performClick();
        // The started intent is kept rather than followed, so the same request intent can later be
        // paired with the sheet's result.
        Intent shareIntent = nextStarted();
        NewsInfoShareActivity share = open(NewsInfoShareActivity.class, shareIntent);
        assertEquals(View.VISIBLE, share.findViewById(R.id.relative_layout_share_article).getVisibility());
        share.findViewById(R.id.linear_layout_share_wechat_friend).performClick();
        idle(10);
        assertEquals(true, share.isFinishing());

        // receiveResult stands in for the framework delivering onActivityResult, matching the
        // original request intent with the result the finished sheet set.
        shadowOf(detail).receiveResult(shareIntent, Activity.RESULT_OK, shadowOf(share).getResultIntent());
        waitFor(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
        // The share row is looked up by article uid; target 0 is what the WeChat friend option
        // records here.
        assertEquals(0, (int) sServer.withStore(store -> store.find("news_shares", "newsUid", "n0102").get("target").getAsInt()));
    }

    /** An author sends a rejected article back to review, and publishes and takes down a passed one. */
    @Test
    public void authorAuditsPublishesAndUnpublishes() throws Exception {
        signIn("13800000001", "123456");
        NewsDetailActivity rejected = NewsDetailTest.openArticle("n0103");
        // Clicking before a listener exists would do nothing, so the test polls until the detail
        // screen has wired the button.
        waitFor(() -> rejected.findViewById(R.id.right_touch_area).hasOnClickListeners());
        rejected.findViewById(R.id.right_touch_area).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView().findViewById(R.id.button_right).performClick();
        // The dialog's right button confirms the resubmission; audit turning 0 in the store shows
        // the server took it.
        waitFor(() -> sServer.withStore(store -> store.find("news", "uid", "n0103").get("audit").getAsInt() == 0));
        // the app has the reply: an open article screen takes the new status from it
        waitFor(() -> {
            // The latest dialog may still be the confirm one or have no custom view yet, so the
            // null check keeps polling until the success text replaces it.
            View dialog = ((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView();
            return dialog != null && "文章提交审核成功，请耐心等待后台审核".equals(
                    ((TextView) dialog.findViewById(R.id.text_view_content)).getText().toString());
        });

        NewsInfoShareActivity publish = openShare("n0105");
        // For this author's passed article the share row is gone and only the publish actions are
        // offered.
        assertEquals(View.GONE, publish.findViewById(R.id.relative_layout_share_article).getVisibility());
        idle(10);
        publish.findViewById(R.id.linear_layout_publish_article).performClick();
        waitFor(publish::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        // Publishing sets status 0 in the store; taking the article down below sets it back to 1.
        assertEquals(0, (int) sServer.withStore(store -> store.find("news", "uid", "n0105").get("status").getAsInt()));

        // A new sheet is opened for the second action because the first one has finished.
        NewsInfoShareActivity unpublish = openShare("n0105");
        idle(10);
        unpublish.findViewById(R.id.linear_layout_unpublish_article).performClick();
        waitFor(unpublish::isFinishing);
        assertEquals(1, (int) sServer.withStore(store -> store.find("news", "uid", "n0105").get("status").getAsInt()));
    }

    /** The share sheet the detail screen of the article opens. */
    private static NewsInfoShareActivity openShare(String id) throws Exception {
        NewsDetailActivity detail = NewsDetailTest.openArticle(id);
        // the share button comes with the article's information
        waitFor(() -> detail.findViewById(R.id.right_touch_area).hasOnClickListeners());
        detail.findViewById(R.id.right_touch_area).performClick();
        return (NewsInfoShareActivity) followNext();
    }
}
