/*
 * Stores the banner pager and its page indicator from an ad-banner row into the holder, and nulls
 * both on unbind.
 */
package com.norverio.xiangkes.main.news.newslist;

import android.view.View;

import butterknife.ButterKnife;

import com.norverio.xiangkes.R;

public class RecyclerViewNewsAdapter$AdBannerNewsViewHolder$$ViewBinder<T extends RecyclerViewNewsAdapter.AdBannerNewsViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Both ids must exist in the inflated layout, or findRequiredView stops with an error naming the
   * field.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_pager_banner_news_ad, "field 'mAdViewPager'");
    target.mAdViewPager = finder.castView(view, R.id.view_pager_banner_news_ad, "field 'mAdViewPager'");
    view = finder.findRequiredView(source, R.id.banner_indicator, "field 'mIconPagerIndicator'");
    target.mIconPagerIndicator = finder.castView(view, R.id.banner_indicator, "field 'mIconPagerIndicator'");
  }

  @Override
  public void unbind(T target) {
    target.mAdViewPager = null;
    target.mIconPagerIndicator = null;
  }
}
