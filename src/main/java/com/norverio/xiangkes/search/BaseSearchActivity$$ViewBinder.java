/*
 * Binds the previous-search list, the result list, the toolbar's right text and its centre edit
 * box to the target's fields after the parent binder runs, and wires the clear icon to clearInput.
 * unbind nulls the four fields but leaves the click listener on the clear icon in place.
 */
package com.norverio.xiangkes.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.mvp.lce.MvpLceActivity$$ViewBinder;
import com.norverio.xiangkes.base.ui.loadmore.LoadingMoreRecyclerView;

public class BaseSearchActivity$$ViewBinder<T extends BaseSearchActivity> extends MvpLceActivity$$ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.recycler_view_previous_search, "field 'mRecyclerViewPreviousSearch'");
    target.mRecyclerViewPreviousSearch = finder.castView(view, R.id.recycler_view_previous_search, "field 'mRecyclerViewPreviousSearch'");
    view = finder.findRequiredView(source, R.id.lce_content, "field 'mLoadingMoreRecyclerView'");
    target.mLoadingMoreRecyclerView = finder.castView(view, R.id.lce_content, "field 'mLoadingMoreRecyclerView'");
    view = finder.findRequiredView(source, R.id.toolbar_right_text, "field 'textViewToolBarRight'");
    target.textViewToolBarRight = finder.castView(view, R.id.toolbar_right_text, "field 'textViewToolBarRight'");
    view = finder.findRequiredView(source, R.id.toolbar_center_text, "field 'editTextToolBarCenter'");
    target.editTextToolBarCenter = finder.castView(view, R.id.toolbar_center_text, "field 'editTextToolBarCenter'");
    view = finder.findRequiredView(source, R.id.image_view_clear, "method 'clearInput'");
    // The debouncing listener ignores clicks that arrive in quick succession, so a double tap
    // clears the input only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearInput();
      }
    });
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.mRecyclerViewPreviousSearch = null;
    target.mLoadingMoreRecyclerView = null;
    target.textViewToolBarRight = null;
    target.editTextToolBarCenter = null;
  }
}
