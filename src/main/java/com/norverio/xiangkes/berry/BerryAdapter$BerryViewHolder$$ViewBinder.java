/*
 * Fills the three TextView fields of a berry log row from its item view by id and clears them
 * again on unbind. findRequiredView fails when an id is missing from the row layout, so
 * item_view_berry must contain all three.
 */
package com.norverio.xiangkes.berry;

import android.view.View;

import butterknife.ButterKnife;

import com.norverio.xiangkes.R;

public class BerryAdapter$BerryViewHolder$$ViewBinder<T extends BerryAdapter.BerryViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.text_view_berry_memo, "field 'mTextViewBerryMemo'");
    target.mTextViewBerryMemo = finder.castView(view, R.id.text_view_berry_memo, "field 'mTextViewBerryMemo'");
    view = finder.findRequiredView(source, R.id.text_view_berry_date, "field 'mTextViewBerryDate'");
    target.mTextViewBerryDate = finder.castView(view, R.id.text_view_berry_date, "field 'mTextViewBerryDate'");
    view = finder.findRequiredView(source, R.id.text_view_berry_detail, "field 'mTextViewBerryDetail'");
    target.mTextViewBerryDetail = finder.castView(view, R.id.text_view_berry_detail, "field 'mTextViewBerryDetail'");
  }

  @Override public void unbind(T target) {
    target.mTextViewBerryMemo = null;
    target.mTextViewBerryDate = null;
    target.mTextViewBerryDetail = null;
  }
}
