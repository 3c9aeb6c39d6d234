/*
 * Connects a TextMessageView to its layout. bind finds the emoji text view and its container by id
 * and stores them in the target, and unbind clears both fields. No listeners are attached here;
 * the long press is set in updateUI instead.
 */
package com.norverio.xiangkes.main.message.chat.messageview;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.ui.emoj.EmojIconTextView;

public class TextMessageView$$ViewBinder<T extends TextMessageView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_view_message_content, "field 'mTextViewMessageContent'");
    target.mTextViewMessageContent = finder.castView(view, R.id.text_view_message_content, "field 'mTextViewMessageContent'");
    view = finder.findRequiredView(source, R.id.relative_layout_container, "field 'mRelativeLayoutContainer'");
    target.mRelativeLayoutContainer = finder.castView(view, R.id.relative_layout_container, "field 'mRelativeLayoutContainer'");
  }

  @Override public void unbind(T target) {
    target.mTextViewMessageContent = null;
    target.mRelativeLayoutContainer = null;
  }
}
