/*
 * Looks up each of the chat screen's views by resource id, casts it to its field type and stores
 * it on the ChatActivity target, and attaches debouncing click listeners to three of them that
 * call target methods. bind runs the parent binder first so inherited fields are filled before
 * these ones, and unbind clears these nine fields after the parent clears its own, so the activity
 * stops holding view references. The description strings passed to findRequiredView and castView
 * name the field or method and appear in the error raised when a view is missing or has the wrong
 * type.
 */
package com.norverio.xiangkes.main.message.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.mvp.MosbyActivity$$ViewBinder;
import com.norverio.xiangkes.base.ui.emoj.EmojIconEditText;
import com.norverio.xiangkes.base.ui.emoj.EmojIconKeyboard;
import com.norverio.xiangkes.im.base.RecordButton;

public class ChatActivity$$ViewBinder<T extends ChatActivity> extends MosbyActivity$$ViewBinder<T> {
  /**
   * One View local is reused for every lookup, so each setOnClickListener call attaches to the
   * view found just above it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.image_view_record_voice, "field 'mImageViewRecordVoice' and method 'changeRecordButtonVisibility'");
    target.mImageViewRecordVoice = (ImageView) finder.castView(view, R.id.image_view_record_voice, "field 'mImageViewRecordVoice'");
    // DebouncingOnClickListener ignores further clicks until the main thread has run again after
    // the first one, so a fast double tap calls changeRecordButtonVisibility once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.changeRecordButtonVisibility();
      }
    });
    view = finder.findRequiredView(source, R.id.relative_input_text, "field 'mRelativeInputText'");
    target.mRelativeInputText = (RelativeLayout) finder.castView(view, R.id.relative_input_text, "field 'mRelativeInputText'");
    view = finder.findRequiredView(source, R.id.edit_text_emoj, "field 'mEmojEditText'");
    target.mEmojEditText = (EmojIconEditText) finder.castView(view, R.id.edit_text_emoj, "field 'mEmojEditText'");
    view = finder.findRequiredView(source, R.id.image_view_emoj_or_keyboard, "field 'mImageViewEmojOrKeyboard'");
    target.mImageViewEmojOrKeyboard = (ImageView) finder.castView(view, R.id.image_view_emoj_or_keyboard, "field 'mImageViewEmojOrKeyboard'");
    view = finder.findRequiredView(source, R.id.emoj_keyboard, "field 'mEmojKeyboard'");
    target.mEmojKeyboard = (EmojIconKeyboard) finder.castView(view, R.id.emoj_keyboard, "field 'mEmojKeyboard'");
    view = finder.findRequiredView(source, R.id.text_view_send, "field 'mTextViewSendMessage' and method 'sendTextMessage'");
    target.mTextViewSendMessage = (TextView) finder.castView(view, R.id.text_view_send, "field 'mTextViewSendMessage'");
    // Tapping the send text view calls sendTextMessage on the activity, which decides whether the
    // text is sent.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.sendTextMessage();
      }
    });
    view = finder.findRequiredView(source, R.id.button_press_to_speak, "field 'mRecordButton'");
    target.mRecordButton = (RecordButton) finder.castView(view, R.id.button_press_to_speak, "field 'mRecordButton'");
    // The field is cast to ListView, so the layout must hold a ListView (or a subclass) under this
    // id or castView fails.
    view = finder.findRequiredView(source, R.id.recycler_view_chat_list, "field 'mRecyclerViewChatList'");
    target.mRecyclerViewChatList = (ListView) finder.castView(view, R.id.recycler_view_chat_list, "field 'mRecyclerViewChatList'");
    view = finder.findRequiredView(source, R.id.image_view_pick_image, "field 'mImageViewPickImage' and method 'pickImage'");
    target.mImageViewPickImage = (ImageView) finder.castView(view, R.id.image_view_pick_image, "field 'mImageViewPickImage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.pickImage();
      }
    });
  }

  /**
   * Runs the parent unbind first, then sets to null each field that bind assigned; the click
   * listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.mImageViewRecordVoice = null;
    target.mRelativeInputText = null;
    target.mEmojEditText = null;
    target.mImageViewEmojOrKeyboard = null;
    target.mEmojKeyboard = null;
    target.mTextViewSendMessage = null;
    target.mRecordButton = null;
    target.mRecyclerViewChatList = null;
    target.mImageViewPickImage = null;
  }
}
