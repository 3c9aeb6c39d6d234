/*
 * Binds the search fragment's views from its layout onto the fragment's fields and wires the
 * clear-input icon. The parent binder handles the fields declared on the base fragment class
 * first. bind looks up each id as required, casts the view to the field's type and assigns it.
 * unbind calls the parent, then nulls the same four fields so the fragment keeps no view
 * references after its view is gone.
 */
package com.norverio.xiangkes.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.mvp.lce.MvpLceFragment$$ViewBinder;
import com.norverio.xiangkes.base.ui.loadmore.LoadingMoreRecyclerView;

public class BaseSearchFragment$$ViewBinder<T extends BaseSearchFragment> extends MvpLceFragment$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    // Each required lookup fails at bind time if the layout lacks the id, and castView fails if
    // the view is not of the field's type.
    view = finder.findRequiredView(source, R.id.recycler_view_previous_search, "field 'mRecyclerViewPreviousSearch'");
    target.mRecyclerViewPreviousSearch = (RecyclerView) finder.castView(view, R.id.recycler_view_previous_search, "field 'mRecyclerViewPreviousSearch'");
    view = finder.findRequiredView(source, R.id.lce_content, "field 'mLoadingMoreRecyclerView'");
    target.mLoadingMoreRecyclerView = (LoadingMoreRecyclerView) finder.castView(view, R.id.lce_content, "field 'mLoadingMoreRecyclerView'");
    view = finder.findRequiredView(source, R.id.toolbar_right_text, "field 'textViewToolBarRight'");
    target.textViewToolBarRight = (TextView) finder.castView(view, R.id.toolbar_right_text, "field 'textViewToolBarRight'");
    view = finder.findRequiredView(source, R.id.toolbar_center_text, "field 'editTextToolBarCenter'");
    target.editTextToolBarCenter = (EditText) finder.castView(view, R.id.toolbar_center_text, "field 'editTextToolBarCenter'");
    // The clear icon gets no field; only its click is wired, through the library's debouncing
    // listener, which calls the fragment's clearInput.
    view = finder.findRequiredView(source, R.id.image_view_clear, "method 'clearInput'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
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
