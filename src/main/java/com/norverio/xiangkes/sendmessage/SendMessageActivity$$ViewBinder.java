/*
 * ButterKnife-style binder for SendMessageActivity. It first lets the parent binder run, then
 * finds the resource view and the message editor and assigns them to the target's fields. It wires
 * the send button to sendMessage, and clears the two fields again on unbind.
 */
package com.norverio.xiangkes.sendmessage;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.mvp.MosbyActivity$$ViewBinder;
import com.norverio.xiangkes.base.ui.CountEditTextView;
import com.norverio.xiangkes.base.ui.ResourcePersonView;

public class SendMessageActivity$$ViewBinder<T extends SendMessageActivity> extends MosbyActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder runs first, so anything the base activity binds is already in place.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted description if the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.resource_person_view, "field 'mResourcePersonView'");
    target.mResourcePersonView = (ResourcePersonView) finder.castView(view, R.id.resource_person_view, "field 'mResourcePersonView'");
    view = finder.findRequiredView(source, R.id.edit_text_message_content, "field 'mEditTextMessageContent'");
    target.mEditTextMessageContent = (CountEditTextView) finder.castView(view, R.id.edit_text_message_content, "field 'mEditTextMessageContent'");
    view = finder.findRequiredView(source, R.id.button_send, "method 'sendMessage'");
    // The debouncing listener drops rapid repeat taps, so a double tap does not send twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.sendMessage();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // The click listener is not removed here; only the two view fields are released.
    target.mResourcePersonView = null;
    target.mEditTextMessageContent = null;
  }
}
