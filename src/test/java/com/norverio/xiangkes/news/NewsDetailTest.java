/*
 * Drives the article screen while signed in as user 10001. Opening an article loads its page into
 * the WebView and counts a read on the server, and the page's script bridge starts the comment and
 * article screens. Praise and collect persist across openings, and a reward runs through the
 * amount and payment screens. Screens built separately don't pass results to one another, so the
 * test hands each result back with receiveResult.
 */
package com.norverio.xiangkes.news;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.norverio.xiangkes.AppTestBase;
import com.norverio.xiangkes.R;
import com.norverio.xiangkes.main.ask.askcreate.AskSetMoneyActivity;
import com.norverio.xiangkes.main.news.newsdetail.NewsCommentActivity;
import com.norverio.xiangkes.main.news.newsdetail.NewsDetailActivity;
import com.norverio.xiangkes.pay.PayActivity;

import org.junit.Test;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NewsDetailTest extends AppTestBase {

    /** Reading: the article's page, served by the server, in the WebView, with its script bridge. */
    @Test
    public void readArticle() throws Exception {
        signIn("13800000001", "123456");
        final NewsDetailActivity detail = openArticle("n0102");
        final WebView webView = webView(detail);
        waitFor(() -> shadowOf(webView).getLastLoadedUrl() != null);
        String url = shadowOf(webView).getLastLoadedUrl();
        // The page URL carries the article id and the signed-in user's id; only the prefix is
        // checked because the URL ends in a random value.
        assertTrue(url, url.startsWith("https://api.appsite.example/information/detail.html?id=n0102&temp=1&uid=10001&random="));
        // One opening counts exactly one read in the server's record for the article.
        assertEquals(1, (int) sServer.withStore(store -> store.find("news", "uid", "n0102").get("read").getAsInt()));

        // Fetched from the test JVM itself, which reaches the server through the proxy settings
        // that the server's start put in place.
        HttpURLConnection page = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, page.getResponseCode());
        try (InputStream in = page.getInputStream()) {
            // The \A delimiter makes the whole stream a single token.
            String html = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
            assertTrue(html.contains("ButtonInterface.clickBonus('1')"));
        }

        // The bridge is called directly, as the page's script would call it through the object
        // registered under that name.
        NewsDetailActivity.ButtonInterface bridge =
                (NewsDetailActivity.ButtonInterface) shadowOf(webView).getJavascriptInterface("ButtonInterface");
        bridge.clickMoreComments(url);
        // Each bridge call only asks for a start, so the intent is taken from the queue without
        // opening the screen.
        Intent comments = nextStarted();
        assertEquals(NewsCommentActivity.class.getName(), comments.getComponent().getClassName());
        assertEquals("n0102", comments.getStringExtra(NewsCommentActivity.NEWS_ID));
        bridge.clickNewsDetail("n0101");
        assertEquals("n0101", nextStarted().getStringExtra(NewsDetailActivity.NEWS_ID));
    }

    /** Praise and collect: the counts and icons change, and the server keeps both. */
    @Test
    public void praiseAndCollectArticle() throws Exception {
        signIn("13800000001", "123456");
        NewsDetailActivity detail = openArticle("n0201");
        detail.findViewById(R.id.relative_layout_praise_count).performClick();
        // Lets the click re-enabling posted after the praise click run, so that the collect click
        // is taken.
        idle(10);
        detail.findViewById(R.id.relative_layout_collect_news).performClick();
        // Read before any wait, so the count must change on screen without waiting for the
        // server's reply.
        assertEquals("1", ((TextView) detail.findViewById(R.id.text_view_praise_count)).getText().toString());
        waitFor(() -> sServer.withStore(store -> store.list("news_praises").size() == 1 && store.list("collects").size() == 1));

        // A fresh screen for the same article must get the praise count and the active collect
        // icon back from the server.
        NewsDetailActivity again = openArticle("n0201");
        assertEquals("1", ((TextView) again.findViewById(R.id.text_view_praise_count)).getText().toString());
        assertEquals(R.drawable.ic_collect_actived, shadowOf(((android.widget.ImageView)
                again.findViewById(R.id.image_view_collect_content)).getDrawable()).getCreatedFromResId());
    }

    /** Reward: the page's button opens the amount screen for the article, then payment; the page shows the rewarder. */
    @Test
    public void rewardArticle() throws Exception {
        signIn("13800000001", "123456");
        NewsDetailActivity detail = openArticle("n0102");
        WebView webView = webView(detail);
        ((NewsDetailActivity.ButtonInterface) shadowOf(webView).getJavascriptInterface("ButtonInterface")).clickBonus("1");
        Intent amountIntent = nextStarted();
        AskSetMoneyActivity amount = open(AskSetMoneyActivity.class, amountIntent);
        // The third preset amount: the pay intent below carries 20 as the money, business 2 and
        // the article id.
        amount.findViewById(R.id.button_setMoney3).performClick();
        Intent payIntent = nextStarted();
        assertEquals("n0102", payIntent.getStringExtra(PayActivity.KEY_DATA_ID));
        assertEquals(2, payIntent.getIntExtra(PayActivity.KEY_PAY_BUSINESS, -1));
        assertEquals(20f, payIntent.getFloatExtra(PayActivity.KEY_MONEY_FLOAT, 0), 0.001);

        final PayActivity pay = open(PayActivity.class, payIntent);
        // Sets the result string that the payment SDK gives the next payment; the base class
        // clears it after each test.
        PayTask.setNextResultForTest("resultStatus={9000};memo={};result={success=\"true\"}");
        pay.findViewById(R.id.relative_layout_ali_pay).performClick();
        waitFor(pay::isFinishing);
        // The server must record the article's payment as paid before the results are passed back.
        waitFor(() -> sServer.withStore(store -> Store.intOf(store.find("payments", "dataid", "n0102"), "paid") == 1));
        // The payment result goes to the amount screen, which then finishes; the amount screen's
        // result then goes to the article, which runs a script in the page adding user 10001 as a
        // rewarder.
        shadowOf(amount).receiveResult(payIntent, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        assertTrue(amount.isFinishing());
        shadowOf(detail).receiveResult(amountIntent, shadowOf(amount).getResultCode(), shadowOf(amount).getResultIntent());
        String call = shadowOf(webView).getLastLoadedUrl();
        assertTrue(call, call.startsWith("javascript:appendBonusUser('10001','"));
    }

    /**
     * Returns only after the WebView has been given a URL, so callers can read that URL or its
     * bridge at once.
     */
    static NewsDetailActivity openArticle(String id) throws Exception {
        Intent intent = new Intent();
        intent.putExtra(NewsDetailActivity.NEWS_ID, id);
        final NewsDetailActivity detail = open(NewsDetailActivity.class, intent);
        final WebView webView = webView(detail);
        waitFor(() -> shadowOf(webView).getLastLoadedUrl() != null);
        return detail;
    }

    /**
     * The WebView is taken as the first child of its container.
     */
    static WebView webView(NewsDetailActivity detail) {
        return (WebView) ((ViewGroup) detail.findViewById(R.id.linear_layout_webview_container)).getChildAt(0);
    }
}
