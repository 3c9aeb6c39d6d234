/*
 * Wires a BannerResourceViewHolder to its layout: bind looks up the view pager, the page indicator
 * and two caption text views by id and casts each to its field's type, and unbind clears those
 * four fields. findRequiredView fails if an id is absent from the source, and the quoted field
 * name goes into that failure message.
 */
package com.norverio.xiangkes.main.resource;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.ui.ad.AdViewPager;
import com.norverio.xiangkes.base.vendor.indicator.IconPageIndicator;

public class ResourceAdapter$BannerResourceViewHolder$$ViewBinder<T extends ResourceAdapter.BannerResourceViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_pager_banner_resource, "field 'mViewPagerBannerResource'");
    target.mViewPagerBannerResource = finder.castView(view, R.id.view_pager_banner_resource, "field 'mViewPagerBannerResource'");
    view = finder.findRequiredView(source, R.id.banner_indicator, "field 'mCirclePageIndicator'");
    target.mCirclePageIndicator = finder.castView(view, R.id.banner_indicator, "field 'mCirclePageIndicator'");
    view = finder.findRequiredView(source, R.id.text_view_resource_position, "field 'mTextViewResourcePosition'");
    target.mTextViewResourcePosition = finder.castView(view, R.id.text_view_resource_position, "field 'mTextViewResourcePosition'");
    view = finder.findRequiredView(source, R.id.text_view_resource_name, "field 'mTextViewResourceName'");
    target.mTextViewResourceName = finder.castView(view, R.id.text_view_resource_name, "field 'mTextViewResourceName'");
  }

  /**
   * Nulling the fields drops the holder's references to the views so they can be released after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.mViewPagerBannerResource = null;
    target.mCirclePageIndicator = null;
    target.mTextViewResourcePosition = null;
    target.mTextViewResourceName = null;
  }
}
