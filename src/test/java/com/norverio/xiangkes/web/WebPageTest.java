package com.norverio.xiangkes.web;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.google.gson.JsonObject;
import com.norverio.xiangkes.AppTestBase;
import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.network.XKUrl;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WebPageTest extends AppTestBase {

    @Test
    public void pageIsShownAndASharedPageIsReported() throws Exception {
        signIn("13800000001", "123456");
        Intent intent = new Intent()
                .putExtra(WebViewActivity.URL, XKUrl.USER_PROTOCOL_URL)
                .putExtra(WebViewActivity.TITLE, "用户协议")
                .putExtra(WebViewActivity.SHARE, true)
                .putExtra(WebViewActivity.SHARE_ID, "page-1")
                .putExtra(WebViewActivity.SHARE_TYPE, 3);
        WebViewActivity page = open(WebViewActivity.class, intent);
        LinearLayout container = (LinearLayout) page.findViewById(R.id.linear_layout_webview_container);
        String loaded = shadowOf((WebView) container.getChildAt(0)).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith(XKUrl.USER_PROTOCOL_URL + "?random="));

        page.findViewById(R.id.right_touch_area).performClick();
        final Activity share = followNext();
        assertTrue(share instanceof WebShareActivity);
        share.findViewById(R.id.linear_layout_share_wechat_friend).performClick();
        waitFor(() -> share.isFinishing()
                && sServer.withStore(store -> store.list("shares").size()) == 1);

        JsonObject report = sServer.withStore(store -> store.list("shares").get(0).getAsJsonObject());
        assertEquals("page-1", report.get("uid").getAsString());
        assertEquals(3, report.get("type").getAsInt());
        assertEquals("10001", report.get("userid").getAsString());
    }
}
