/*
 * Wires the voice message layout into VoiceMessageView: bind finds each required child by id in
 * the source, casts it into the matching target field, and gives the send and receive bubbles
 * click and long-click listeners that call back into the target. unbind clears every field that
 * bind set, so the target stops holding the views. The target's fields are only usable after bind
 * has run.
 */
package com.norverio.xiangkes.main.message.chat.messageview;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norverio.xiangkes.R;

public class VoiceMessageView$$ViewBinder<T extends VoiceMessageView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names the field and both methods that depend on this id, so a missing view
    // can be reported against all of them.
    view = finder.findRequiredView(source, R.id.relative_layout_voice_send, "field 'mRelativeLayoutSend', method 'playSendVoice', and method 'longClickEvent'");
    // The same view object found above also gets the two listeners below, so the field and the
    // handlers share one bubble.
    target.mRelativeLayoutSend = finder.castView(view, R.id.relative_layout_voice_send, "field 'mRelativeLayoutSend'");
    // ButterKnife's debouncing listener drops rapid repeat clicks, so a double tap does not start
    // playback twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playSendVoice();
      }
    });
    // The target's return value is passed through, and returning true consumes the press so
    // Android does not also fire the click and start playback.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.longClickEvent();
      }
    });
    view = finder.findRequiredView(source, R.id.relative_layout_voice_receive, "field 'mRelativeLayoutReceive', method 'playReceiveVoice', and method 'longClickEvent'");
    target.mRelativeLayoutReceive = finder.castView(view, R.id.relative_layout_voice_receive, "field 'mRelativeLayoutReceive'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playReceiveVoice();
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.longClickEvent();
      }
    });
    // The container and the remaining views are bound as fields only, without listeners.
    view = finder.findRequiredView(source, R.id.relative_voice_container, "field 'mRelativeLayoutVoiceContainer'");
    target.mRelativeLayoutVoiceContainer = finder.castView(view, R.id.relative_voice_container, "field 'mRelativeLayoutVoiceContainer'");
    view = finder.findRequiredView(source, R.id.image_view_voice_send, "field 'mImageViewSend'");
    target.mImageViewSend = finder.castView(view, R.id.image_view_voice_send, "field 'mImageViewSend'");
    view = finder.findRequiredView(source, R.id.image_view_voice_receive, "field 'mImageViewReceive'");
    target.mImageViewReceive = finder.castView(view, R.id.image_view_voice_receive, "field 'mImageViewReceive'");
    view = finder.findRequiredView(source, R.id.text_view_voice_send, "field 'mTextViewSend'");
    target.mTextViewSend = finder.castView(view, R.id.text_view_voice_send, "field 'mTextViewSend'");
    view = finder.findRequiredView(source, R.id.text_view_voice_receive, "field 'mTextViewReceive'");
    target.mTextViewReceive = finder.castView(view, R.id.text_view_voice_receive, "field 'mTextViewReceive'");
    view = finder.findRequiredView(source, R.id.image_view_voice_unread, "field 'mImageViewMessageUnread'");
    target.mImageViewMessageUnread = finder.castView(view, R.id.image_view_voice_unread, "field 'mImageViewMessageUnread'");
  }

  @Override
  public void unbind(T target) {
    // These are the same eight fields bind assigned, cleared in the same order.
    target.mRelativeLayoutSend = null;
    target.mRelativeLayoutReceive = null;
    target.mRelativeLayoutVoiceContainer = null;
    target.mImageViewSend = null;
    target.mImageViewReceive = null;
    target.mTextViewSend = null;
    target.mTextViewReceive = null;
    target.mImageViewMessageUnread = null;
  }
}
