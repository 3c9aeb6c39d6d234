/*
 * Follows a resource banner into the web page screen and on to sharing that page. The test
 * rewrites the first seeded banner's param so that it opens the user protocol page as a shareable
 * page. It then checks the URL the WebView loaded. Sharing to WeChat friends must leave one share
 * report in the server store, tied to the share id, the share type and the signed-in user.
 */
package com.norverio.xiangkes.web;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.google.gson.JsonObject;
import com.norverio.xiangkes.AppTestBase;
import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.network.XKUrl;
import com.norverio.xiangkes.main.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WebPageTest extends AppTestBase {

    @Test
    public void pageIsShownAndASharedPageIsReported() throws Exception {
        // With biztype 255 and a URL as bizid, the banner opens a web page; share=1 turns on
        // sharing, and shareid and sharetype are what the report must carry.
        sServer.withStore(store -> {
            JsonObject banner = store.list("resourcebanners").get(0).getAsJsonObject();
            banner.addProperty("param", "{\"biztype\":255,\"bizid\":\"" + XKUrl.USER_PROTOCOL_URL
                    + "\",\"share\":1,\"shareid\":\"page-1\",\"sharetype\":3}");
            return null;
        });
        signIn("13800000001", "123456");
        MainActivity main = open(MainActivity.class, new Intent());
        waitFor(() -> main.findViewById(R.id.view_pager_banner_resource) != null);
        tap(((ViewPager) main.findViewById(R.id.view_pager_banner_resource)).getChildAt(0));
        WebViewActivity page = (WebViewActivity) followNext();
        LinearLayout container = (LinearLayout) page.findViewById(R.id.linear_layout_webview_container);
        String loaded = shadowOf((WebView) container.getChildAt(0)).getLastLoadedUrl();
        // A random query parameter is appended to the page URL, so only the prefix is fixed.
        assertTrue(loaded, loaded.startsWith(XKUrl.USER_PROTOCOL_URL + "?random="));

        page.findViewById(R.id.right_touch_area).performClick();
        final Activity share = followNext();
        assertTrue(share instanceof WebShareActivity);
        // Platform.share reports completion to its listener on the main thread; the screen then
        // finishes and the report reaches the store, so the wait needs both.
        share.findViewById(R.id.linear_layout_share_wechat_friend).performClick();
        waitFor(() -> share.isFinishing()
                && sServer.withStore(store -> store.list("shares").size()) == 1);

        JsonObject report = sServer.withStore(store -> store.list("shares").get(0).getAsJsonObject());
        assertEquals("page-1", report.get("uid").getAsString());
        assertEquals(3, report.get("type").getAsInt());
        assertEquals("10001", report.get("userid").getAsString());
    }
}
