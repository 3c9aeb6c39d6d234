/*
 * Checks the article lists and access to unpublished articles. In A's own list, published titles
 * appear under the first tab. Under the second tab, the other titles appear, each followed by its
 * state text. Another user's list shows a pronoun title for a female author and a first page of 20
 * items. A different signed-in user gets a "not found or removed" toast for three unpublished
 * article ids, and sees only A's one published title. The list helper waits until the requested
 * fragment has a view and then returns its loading-more RecyclerView.
 */
package com.norverio.xiangkes.news;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.norverio.xiangkes.AppTestBase;
import com.norverio.xiangkes.R;
import com.norverio.xiangkes.article.MyArticleActivity;
import com.norverio.xiangkes.article.OtherArticleActivity;
import com.norverio.xiangkes.article.published.PublishedArticleFragment;
import com.norverio.xiangkes.article.unpublish.UnpublishedArticleFragment;
import com.norverio.xiangkes.main.news.newsdetail.NewsDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ArticleTest extends AppTestBase {

    /** My articles: the published ones, and under the second tab the others with their state. */
    @Test
    public void myPublishedAndUnpublishedArticles() throws Exception {
        signIn("13800000001", "123456");
        MyArticleActivity articles = open(MyArticleActivity.class, new Intent());
        final RecyclerView published = list(articles, PublishedArticleFragment.class);
        waitFor(() -> texts(published).contains("我们如何用三个月打开华东市场"));
        // The unpublished title must not appear among the published ones.
        assertFalse(texts(published).contains("渠道下沉的得与失"));

        ((TabLayout) articles.findViewById(R.id.tab_layout_my_article)).getTabAt(1).select();
        final RecyclerView unpublished = list(articles, UnpublishedArticleFragment.class);
        waitFor(() -> texts(unpublished).contains("渠道下沉的得与失"));
        String shown = texts(unpublished).toString();
        // The state text follows its title in the row's texts, for example "渠道下沉的得与失, 未通过".
        assertTrue(shown, shown.contains("渠道下沉的得与失, 未通过"));
        assertTrue(shown, shown.contains("从零搭建销售团队, 审核中"));
        assertTrue(shown, shown.contains("一次失败的招商会复盘, 发表文章"));
    }

    /** Another user's articles: only the published ones, under her pronoun. */
    @Test
    public void otherUsersArticles() throws Exception {
        signIn("13800000001", "123456");
        OtherArticleActivity articles = open(OtherArticleActivity.class, new Intent()
                .putExtra(OtherArticleActivity.KEY_USER_ID, "10701").putExtra(OtherArticleActivity.KEY_IS_FEMALE, true));
        assertEquals("她的文章", ((TextView) articles.findViewById(R.id.toolbar_center_text)).getText().toString());
        final RecyclerView published = list(articles, PublishedArticleFragment.class);
        waitFor(() -> texts(published).contains("四月企业家沙龙报名"));
        // Exactly 20 items, one page; the later titles are not loaded without scrolling.
        assertEquals(20, published.getAdapter().getItemCount());
    }

    /** Articles under review, rejected or taken down are their author's alone. */
    @Test
    public void unpublishedArticlesHiddenFromReaders() throws Exception {
        signIn("13800000002", "123456");
        for (String id : new String[]{"n0103", "n0104", "n0105"}) {
            Intent intent = new Intent().putExtra(NewsDetailActivity.NEWS_ID, id);
            open(NewsDetailActivity.class, intent);
            // Each id must produce the toast by itself; the reset below clears the last toast so
            // the next id cannot pass on an earlier one.
            waitFor(() -> "文章不存在或已下架".equals(ShadowToast.getTextOfLatestToast()));
            ShadowToast.reset();
        }
        OtherArticleActivity articles = open(OtherArticleActivity.class, new Intent()
                .putExtra(OtherArticleActivity.KEY_USER_ID, "10001").putExtra(OtherArticleActivity.KEY_IS_FEMALE, false));
        final RecyclerView published = list(articles, PublishedArticleFragment.class);
        waitFor(() -> published.getAdapter() != null);
        // Waits further after the adapter appears, so the count check below does not pass before a
        // late page arrives.
        idle(100);
        // The greedy regex drops everything from the first ", " to the final bracket, so only the
        // first row's first text is left. For example, "[A, B, C]" becomes "[A]".
        assertEquals("[我们如何用三个月打开华东市场]", texts(published).toString().replaceAll(", .*]", "]"));
        assertEquals(1, published.getAdapter().getItemCount());
    }

    /**
     * Polls the activity's fragments until one of the given type has a view, then returns that
     * view's loading-more list. A one-slot array carries the list out of the lambda; if several
     * fragments match, the last one wins.
     */
    private static RecyclerView list(FragmentActivity activity, Class<? extends Fragment> type) throws Exception {
        final RecyclerView[] found = new RecyclerView[1];
        waitFor(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) {
                    found[0] = (RecyclerView) f.getView().findViewById(R.id.recycler_view_loading_more);
                }
            }
            return found[0] != null;
        });
        return found[0];
    }
}
