/*
 * Connects an LceLayout to its child views: bind looks up nine ids in the source, casts each view
 * into the matching field, and attaches click listeners to two of them that forward to the
 * layout's handler methods. unbind clears the same nine fields, so bind must run again before the
 * layout's show methods can touch its views.
 */
package com.norverio.xiangkes.base.mvp.layout;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.ui.CustomLoadingView;

public class LceLayout$$ViewBinder<T extends LceLayout> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when no child carries this id, and the description string only labels
    // that failure; every lookup here is required, so layout_lce must define all nine ids.
    view = finder.findRequiredView(source, R.id.linear_layout_no_data, "field 'mLinearLayoutNoData' and method 'clickNoDataView'");
    target.mLinearLayoutNoData = finder.castView(view, R.id.linear_layout_no_data, "field 'mLinearLayoutNoData'");
    // The debouncing listener drops repeat clicks that arrive in quick succession, so one tap on
    // the no-data panel reaches clickNoDataView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickNoDataView();
      }
    });
    view = finder.findRequiredView(source, R.id.linear_layout_error, "field 'mLinearLayoutError'");
    target.mLinearLayoutError = finder.castView(view, R.id.linear_layout_error, "field 'mLinearLayoutError'");
    view = finder.findRequiredView(source, R.id.linear_layout_loading, "field 'mLinearLayoutLoading'");
    target.mLinearLayoutLoading = finder.castView(view, R.id.linear_layout_loading, "field 'mLinearLayoutLoading'");
    view = finder.findRequiredView(source, R.id.image_view_no_data, "field 'mImageViewNoData'");
    target.mImageViewNoData = finder.castView(view, R.id.image_view_no_data, "field 'mImageViewNoData'");
    view = finder.findRequiredView(source, R.id.text_view_no_data, "field 'mTextViewNoData'");
    target.mTextViewNoData = finder.castView(view, R.id.text_view_no_data, "field 'mTextViewNoData'");
    view = finder.findRequiredView(source, R.id.image_view_error, "field 'mImageViewError'");
    target.mImageViewError = finder.castView(view, R.id.image_view_error, "field 'mImageViewError'");
    view = finder.findRequiredView(source, R.id.text_view_error, "field 'mTextViewError'");
    target.mTextViewError = finder.castView(view, R.id.text_view_error, "field 'mTextViewError'");
    // Only the reload text gets the error handler; taps elsewhere on the error panel reach no
    // listener.
    view = finder.findRequiredView(source, R.id.text_view_reload, "field 'mTextViewReload' and method 'clickErrorView'");
    target.mTextViewReload = finder.castView(view, R.id.text_view_reload, "field 'mTextViewReload'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickErrorView();
      }
    });
    view = finder.findRequiredView(source, R.id.custom_loading_view, "field 'mCustomLoadingView'");
    target.mCustomLoadingView = finder.castView(view, R.id.custom_loading_view, "field 'mCustomLoadingView'");
  }

  /**
   * Only the fields are cleared; the click listeners set in bind remain on the views.
   */
  @Override public void unbind(T target) {
    target.mLinearLayoutNoData = null;
    target.mLinearLayoutError = null;
    target.mLinearLayoutLoading = null;
    target.mImageViewNoData = null;
    target.mTextViewNoData = null;
    target.mImageViewError = null;
    target.mTextViewError = null;
    target.mTextViewReload = null;
    target.mCustomLoadingView = null;
  }
}
