/*
 * ButterKnife binder for AskReplyActivity. bind lets the superclass bind its views first, then
 * looks up the reply editor and the public toggle by id and casts them into the activity's fields;
 * unbind clears both fields after the superclass has run. Because findRequiredView is used, a
 * layout that lacks either id fails at bind time.
 */
package com.norverio.xiangkes.main.ask.askdetail;

import android.view.View;
import android.widget.ToggleButton;

import butterknife.ButterKnife;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.mvp.MosbyActivity$$ViewBinder;
import com.norverio.xiangkes.base.ui.CountEditTextView;

/**
 * Sub-class of {@link MosbyActivity$$ViewBinder} to inject views in
 * {@link AskReplyActivity}
 *
 * @see butterknife.ButterKnife
 */
public class AskReplyActivity$$ViewBinder<T extends AskReplyActivity> extends MosbyActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target,
      Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.edit_text_ask_reply, "field 'mEditTextReply'");
    // castView converts the found view to the field's type; the description string names the field
    // in any error.
    target.mEditTextReply = finder.castView(view, R.id.edit_text_ask_reply, "field 'mEditTextReply'");
    view = finder.findRequiredView(source, R.id.toggle_button_ask_reply, "field 'mToggleButtonReply'");
    target.mToggleButtonReply = finder.castView(view, R.id.toggle_button_ask_reply, "field 'mToggleButtonReply'");
  }

  @Override
  public void unbind(final T target) {
    super.unbind(target);
    // The fields are cleared so the activity no longer holds references to the views after
    // unbinding.
    target.mEditTextReply = null;
    target.mToggleButtonReply = null;
  }
}
