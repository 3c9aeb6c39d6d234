/*
 * Wires BerryActivity's views and click handler. bind first lets the superclass binder attach the
 * LCE base views. It then looks up each required view by id and casts it into the matching field.
 * The recharge button is routed to onRechargeBerry. unbind clears the same fields after the
 * superclass clears its own.
 */
package com.norverio.xiangkes.berry;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.mvp.lce.MvpLceActivity$$ViewBinder;

public class BerryActivity$$ViewBinder<T extends BerryActivity> extends MvpLceActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted field description when the id is absent from the
    // inflated layout, so each id listed here must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.recycler_view_loading_more, "field 'mLoadingMoreRecyclerView'");
    target.mLoadingMoreRecyclerView = finder.castView(view, R.id.recycler_view_loading_more, "field 'mLoadingMoreRecyclerView'");
    view = finder.findRequiredView(source, R.id.lce_content, "field 'mPullRefreshLayout'");
    // The LCE content id is the pull-to-refresh container, so the refresh layout is the content
    // view that the base class shows or hides.
    target.mPullRefreshLayout = finder.castView(view, R.id.lce_content, "field 'mPullRefreshLayout'");
    view = finder.findRequiredView(source, R.id.text_view_berry_amount, "field 'mTextViewBerryAmount'");
    target.mTextViewBerryAmount = finder.castView(view, R.id.text_view_berry_amount, "field 'mTextViewBerryAmount'");
    view = finder.findRequiredView(source, R.id.linear_layout_title, "field 'mLinearLayoutTitle'");
    target.mLinearLayoutTitle = finder.castView(view, R.id.linear_layout_title, "field 'mLinearLayoutTitle'");
    view = finder.findRequiredView(source, R.id.relative_layout_berry_detail, "field 'mRelativeLayoutDetail'");
    target.mRelativeLayoutDetail = finder.castView(view, R.id.relative_layout_berry_detail, "field 'mRelativeLayoutDetail'");
    view = finder.findRequiredView(source, R.id.button_berry_recharge, "method 'onRechargeBerry'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap opens the recharge
    // screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onRechargeBerry();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Only the view fields are nulled; the click listener set in bind stays on the button.
    target.mLoadingMoreRecyclerView = null;
    target.mPullRefreshLayout = null;
    target.mTextViewBerryAmount = null;
    target.mLinearLayoutTitle = null;
    target.mRelativeLayoutDetail = null;
  }
}
