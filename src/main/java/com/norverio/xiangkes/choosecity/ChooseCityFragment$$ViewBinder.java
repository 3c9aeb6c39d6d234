/*
 * Fills the fragment's three @Bind fields with its city list, selected-index text and index views,
 * and clears them again on unbind. bind runs the base binder first, then looks each id up in
 * source; findRequiredView fails rather than leaving a field null when an id is missing.
 */
package com.norverio.xiangkes.choosecity;

import android.view.View;

import butterknife.ButterKnife;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.mvp.MosbyFragment$$ViewBinder;

public class ChooseCityFragment$$ViewBinder<T extends com.norverio.xiangkes.choosecity.ChooseCityFragment> extends MosbyFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.list_view_city, "field 'mStickyListHeaderListView'");
    target.mStickyListHeaderListView = finder.castView(view, R.id.list_view_city, "field 'mStickyListHeaderListView'");
    view = finder.findRequiredView(source, R.id.text_view_select_index, "field 'mTextViewSelectedIndex'");
    target.mTextViewSelectedIndex = finder.castView(view, R.id.text_view_select_index, "field 'mTextViewSelectedIndex'");
    view = finder.findRequiredView(source, R.id.index_view, "field 'mIndexView'");
    target.mIndexView = finder.castView(view, R.id.index_view, "field 'mIndexView'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Nulled after the base unbind so the fragment keeps no view references once its layout is
    // gone.
    target.mStickyListHeaderListView = null;
    target.mTextViewSelectedIndex = null;
    target.mIndexView = null;
  }
}
