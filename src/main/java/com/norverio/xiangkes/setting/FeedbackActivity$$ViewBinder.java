/*
 * Binds the feedback screen's views into its fields after the base activity's own bindings, and
 * clears them again on unbind. bind needs the layout already set, since each lookup needs its view
 * to exist. unbind drops the references so a finished activity's views are no longer held by it.
 */
package com.norverio.xiangkes.setting;

import android.view.View;

import butterknife.ButterKnife;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.mvp.MosbyActivity$$ViewBinder;

public class FeedbackActivity$$ViewBinder<T extends FeedbackActivity> extends MosbyActivity$$ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first, so any views the parent activity declares are bound before
    // these.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails when the id is absent from the layout; the quoted text names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.edit_text_feedback_content, "field 'mEditTextFeedbackContent'");
    target.mEditTextFeedbackContent = finder.castView(view, R.id.edit_text_feedback_content, "field 'mEditTextFeedbackContent'");
    view = finder.findRequiredView(source, R.id.edit_text_feedback_contact, "field 'mEditTextFeedbackContact'");
    target.mEditTextFeedbackContact = finder.castView(view, R.id.edit_text_feedback_contact, "field 'mEditTextFeedbackContact'");
    view = finder.findRequiredView(source, R.id.radio_group_feedback, "field 'mRadioGroupFeedback'");
    target.mRadioGroupFeedback = finder.castView(view, R.id.radio_group_feedback, "field 'mRadioGroupFeedback'");
    view = finder.findRequiredView(source, R.id.text_view_bottom_tip, "field 'mTextViewTip'");
    target.mTextViewTip = finder.castView(view, R.id.text_view_bottom_tip, "field 'mTextViewTip'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);
    target.mEditTextFeedbackContent = null;
    target.mEditTextFeedbackContact = null;
    target.mRadioGroupFeedback = null;
    target.mTextViewTip = null;
  }
}
