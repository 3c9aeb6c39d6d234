/*
 * Connects a MessageItemView to the layout its subclass inflated. bind looks up five views by id
 * (timestamp, avatar, progress bar, failure icon and detail container) and stores each in the
 * matching target field; unbind sets all five back to null. Both the send and receive row layouts
 * are bound through this one class, so each of them must define all five ids.
 */
package com.norverio.xiangkes.main.message.chat.messageview;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norverio.xiangkes.R;

public class MessageItemView$$ViewBinder<T extends MessageItemView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required, so a layout lacking any of these ids makes binding fail with the
    // quoted field name in the message.
    view = finder.findRequiredView(source, R.id.text_view_time_stamp, "field 'mTextViewTimeStamp'");
    target.mTextViewTimeStamp = finder.castView(view, R.id.text_view_time_stamp, "field 'mTextViewTimeStamp'");
    view = finder.findRequiredView(source, R.id.image_view_user_avatar, "field 'mImageViewUserAvatar'");
    target.mImageViewUserAvatar = finder.castView(view, R.id.image_view_user_avatar, "field 'mImageViewUserAvatar'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'mProgressBaseLoading'");
    target.mProgressBaseLoading = finder.castView(view, R.id.progress_bar, "field 'mProgressBaseLoading'");
    view = finder.findRequiredView(source, R.id.image_view_send_fail, "field 'mImageViewSendFail'");
    target.mImageViewSendFail = finder.castView(view, R.id.image_view_send_fail, "field 'mImageViewSendFail'");
    view = finder.findRequiredView(source, R.id.relative_message_detail_container, "field 'mRelativeLayoutDetailContainer'");
    target.mRelativeLayoutDetailContainer = finder.castView(view, R.id.relative_message_detail_container, "field 'mRelativeLayoutDetailContainer'");
  }

  @Override public void unbind(T target) {
    target.mTextViewTimeStamp = null;
    target.mImageViewUserAvatar = null;
    target.mProgressBaseLoading = null;
    target.mImageViewSendFail = null;
    target.mRelativeLayoutDetailContainer = null;
  }
}
