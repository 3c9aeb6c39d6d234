/*
 * Checks the main screen's news tab for the ordinary seed user. The server's categories become
 * four tabs, and the first category lists a banner with its newest 20 of 22 articles. Tapping a
 * row starts that article, and scrolling to the end loads the rest. The stored articles show again
 * when no request can reach the server.
 */
package com.norverio.xiangkes.news;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.norverio.xiangkes.AppTestBase;
import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.bean.News;
import com.norverio.xiangkes.main.MainActivity;
import com.norverio.xiangkes.main.news.newsdetail.NewsDetailActivity;
import com.norverio.xiangkes.main.news.newslist.NewsFragment;
import com.norverio.xiangkes.main.news.newslist.NewsTabContentFactory;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.language.Select;

import org.junit.Test;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A fixed 360x640 dp screen, so that rows lay out inside the window that tap checks against.
 */
@Config(qualifiers = "w360dp-h640dp")
public class NewsListTest extends AppTestBase {

    /** The news tab: the server's categories as tabs, each category's list, paged, kept offline. */
    @Test
    public void newsTabListsCategoriesPagesAndKeepsThemOffline() throws Exception {
        signIn("13800000001", "123456");
        final MainActivity main = open(MainActivity.class, new Intent());
        final TabLayout tabs = showNewsTab(main);
        waitFor(() -> tabs.getTabCount() == 4);
        assertEquals("资讯", tabs.getTabAt(0).getText());
        assertEquals("活动", tabs.getTabAt(3).getText());

        // 资讯: the banner and the newest 20 of its 22 articles, then the last 2 on scrolling down
        final RecyclerView list = list(main);
        // 21 = the banner plus a first page of 20 articles.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 21);
        // Lets the list lay out its rows before their texts are read.
        idle(10);
        assertTrue(texts(list).contains("资讯速递第22期：商务宴请的礼仪"));
        // Finds the row holding the newest article's title and taps its root as a finger would.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains("资讯速递第22期：商务宴请的礼仪")) {
                tap(list.getChildAt(i).findViewById(R.id.item_view_news_root_layout));
            }
        }
        Intent article = nextStarted();
        assertEquals(NewsDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("n0022", article.getStringExtra(NewsDetailActivity.NEWS_ID));
        // Scrolls far past the end, so the list asks for the next page; 23 = the banner plus all
        // 22 articles.
        list.scrollBy(0, 100000);
        waitFor(() -> list.getAdapter().getItemCount() == 23);

        // stored for reading without the server
        assertEquals(22, new Select().from(News.class)
                .where(Condition.column("cid").eq(NewsTabContentFactory.CATE_ID_INFO_NEWS)).queryList().size());
        String port = System.getProperty("http.proxyPort");
        String tlsPort = System.getProperty("https.proxyPort");
        // With port 1 on both proxies nothing is listening, so the fresh main screen can only fill
        // its list from the database.
        System.setProperty("http.proxyPort", "1");
        System.setProperty("https.proxyPort", "1");
        try {
            MainActivity offline = open(MainActivity.class, new Intent());
            showNewsTab(offline);
            final RecyclerView cached = list(offline);
            waitFor(() -> cached.getAdapter() != null && cached.getAdapter().getItemCount() == 20);
            // Two more seconds must leave the count at 20: the failed requests change nothing.
            idle(2000);
            assertEquals(20, cached.getAdapter().getItemCount());
        } finally {
            System.setProperty("http.proxyPort", port);
            System.setProperty("https.proxyPort", tlsPort);
        }
    }

    /**
     * Switches the pager to the news tab without animation and runs the looper briefly so that its
     * fragment attaches.
     */
    private static TabLayout showNewsTab(MainActivity main) {
        ((ViewPager) main.findViewById(R.id.view_pager_main)).setCurrentItem(MainActivity.TAB_NEWS, false);
        idle(10);
        return (TabLayout) main.findViewById(R.id.tab_layout_news);
    }

    /** The list of the news tab's current category. */
    private static RecyclerView list(MainActivity main) throws Exception {
        // A one-slot array, since the lambda can only change the contents of an effectively final
        // local.
        final RecyclerView[] found = new RecyclerView[1];
        waitFor(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof NewsFragment) {
                    for (Fragment sub : f.getChildFragmentManager().getFragments()) {
                        // The user-visible hint marks the page that the inner pager shows; a page
                        // without a view has no list yet, and waitFor keeps retrying until one
                        // appears.
                        if (sub != null && sub.getUserVisibleHint() && sub.getView() != null) {
                            found[0] = (RecyclerView) sub.getView().findViewById(R.id.recycler_view_list_news);
                        }
                    }
                }
            }
            return found[0] != null;
        });
        return found[0];
    }
}
