/*
 * Looks up each view of a record row by id and assigns it to the matching view-holder field;
 * unbind clears them all so the holder drops its view references.
 */
package com.norverio.xiangkes.record;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daimajia.swipe.SwipeLayout;
import com.norverio.xiangkes.R;

public class RecordBaseAdapter$RecordViewHolder$$ViewBinder<T extends RecordBaseAdapter.RecordViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The source here is the row's item view, since RecordViewHolder calls ButterKnife.bind(this,
   * itemView) in its constructor.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required, so item_view_record must contain all seven ids or binding throws
    // with the field name in the message.
    view = finder.findRequiredView(source, R.id.text_view_record_person_infor, "field 'mTextViewRecordInfo'");
    target.mTextViewRecordInfo = finder.castView(view, R.id.text_view_record_person_infor, "field 'mTextViewRecordInfo'");
    view = finder.findRequiredView(source, R.id.text_view_record_date, "field 'mTextViewRecordDate'");
    target.mTextViewRecordDate = finder.castView(view, R.id.text_view_record_date, "field 'mTextViewRecordDate'");
    view = finder.findRequiredView(source, R.id.text_view_record_status, "field 'mTextViewRecordStatus'");
    target.mTextViewRecordStatus = finder.castView(view, R.id.text_view_record_status, "field 'mTextViewRecordStatus'");
    view = finder.findRequiredView(source, R.id.linear_layout_delete, "field 'mLinearLayoutDelete'");
    target.mLinearLayoutDelete = finder.castView(view, R.id.linear_layout_delete, "field 'mLinearLayoutDelete'");
    view = finder.findRequiredView(source, R.id.text_view_call_long, "field 'mTextViewCallLong'");
    target.mTextViewCallLong = finder.castView(view, R.id.text_view_call_long, "field 'mTextViewCallLong'");
    view = finder.findRequiredView(source, R.id.text_view_record_evaluate, "field 'mTextViewRecordEvaluate'");
    target.mTextViewRecordEvaluate = finder.castView(view, R.id.text_view_record_evaluate, "field 'mTextViewRecordEvaluate'");
    // The root SwipeLayout uses the same id that the adapter's getSwipeLayoutResourceId returns
    // for every position.
    view = finder.findRequiredView(source, R.id.swipe, "field 'mSwipeLayoutRoot'");
    target.mSwipeLayoutRoot = finder.castView(view, R.id.swipe, "field 'mSwipeLayoutRoot'");
  }

  /**
   * There is no parent binder here, so only these seven fields are cleared, in the order they were
   * bound.
   */
  @Override public void unbind(T target) {
    target.mTextViewRecordInfo = null;
    target.mTextViewRecordDate = null;
    target.mTextViewRecordStatus = null;
    target.mLinearLayoutDelete = null;
    target.mTextViewCallLong = null;
    target.mTextViewRecordEvaluate = null;
    target.mSwipeLayoutRoot = null;
  }
}
