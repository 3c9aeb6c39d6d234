/*
 * Binds CallRecordDetailActivity's views and its customer-service click for ButterKnife, on top of
 * the base activity's bindings. bind looks up each required view by id, casts it and stores it in
 * the activity's field, then attaches a debounced click listener that calls callCustomerService.
 * unbind reverses only the field assignments. Both methods call the superclass first, so the base
 * screen's views are always bound and released alongside these ones.
 */
package com.norverio.xiangkes.record.recorddetail;

import android.view.View;

import com.norverio.xiangkes.R;

public class CallRecordDetailActivity$$ViewBinder<T extends com.norverio.xiangkes.record.recorddetail.CallRecordDetailActivity> extends com.norverio.xiangkes.base.mvp.lce.MvpLceActivity$$ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails when the id is absent from the inflated layout; the quoted field name
    // only appears in that failure message.
    view = finder.findRequiredView(source, R.id.image_view_call_result, "field 'mImageViewCallResult'");
    target.mImageViewCallResult = finder.castView(view, R.id.image_view_call_result, "field 'mImageViewCallResult'");
    view = finder.findRequiredView(source, R.id.text_view_berry_cost, "field 'mTextViewBerryCost'");
    target.mTextViewBerryCost = finder.castView(view, R.id.text_view_berry_cost, "field 'mTextViewBerryCost'");
    view = finder.findRequiredView(source, R.id.text_view_call_time, "field 'mTextViewCallTime'");
    target.mTextViewCallTime = finder.castView(view, R.id.text_view_call_time, "field 'mTextViewCallTime'");
    view = finder.findRequiredView(source, R.id.relative_layout_evaluate, "field 'mRelativeLayoutEvaluate'");
    target.mRelativeLayoutEvaluate = finder.castView(view, R.id.relative_layout_evaluate, "field 'mRelativeLayoutEvaluate'");
    view = finder.findRequiredView(source, R.id.text_view_evaluate, "field 'mTextViewEvaluate'");
    target.mTextViewEvaluate = finder.castView(view, R.id.text_view_evaluate, "field 'mTextViewEvaluate'");
    view = finder.findRequiredView(source, R.id.text_view_tip, "field 'mTextViewTip'");
    target.mTextViewTip = finder.castView(view, R.id.text_view_tip, "field 'mTextViewTip'");
    // This view is never stored in a field, so unbind has nothing to clear for it and leaves its
    // listener attached.
    view = finder.findRequiredView(source, R.id.text_view_customer_service, "method 'callCustomerService'");
    // ButterKnife's debouncing listener drops further clicks until the current one has been
    // posted, so one tap starts one call.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.callCustomerService();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Nulling the six fields releases the view references after unbinding.
    target.mImageViewCallResult = null;
    target.mTextViewBerryCost = null;
    target.mTextViewCallTime = null;
    target.mRelativeLayoutEvaluate = null;
    target.mTextViewEvaluate = null;
    target.mTextViewTip = null;
  }
}
