/*
 * Connects each field of an AskMessageViewHolder to its view in an inflated item layout, and
 * clears those references again. bind looks up every view by resource id through the finder and
 * casts it to the field's type. unbind nulls the same six fields so that the holder drops its
 * views.
 */
package com.norverio.xiangkes.main.message.notificationmessage.ask;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norverio.xiangkes.R;

public class AskMessageAdapter$AskMessageViewHolder$$ViewBinder<T extends AskMessageAdapter.AskMessageViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required. findRequiredView fails with an error naming the field when the id
    // is missing from the layout, so a layout that lacks one of these six ids fails at bind time
    // instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.relative_system_message_container, "field 'mRelativeLayoutMessageContainer'");
    // castView assigns the found view to the field's declared type, passing the id and field
    // description along for any error report.
    target.mRelativeLayoutMessageContainer = finder.castView(view, R.id.relative_system_message_container, "field 'mRelativeLayoutMessageContainer'");
    view = finder.findRequiredView(source, R.id.image_view_user_avatar, "field 'mImageViewUserAvatar'");
    target.mImageViewUserAvatar = finder.castView(view, R.id.image_view_user_avatar, "field 'mImageViewUserAvatar'");
    view = finder.findRequiredView(source, R.id.text_view_user_name, "field 'mTextViewUserName'");
    target.mTextViewUserName = finder.castView(view, R.id.text_view_user_name, "field 'mTextViewUserName'");
    view = finder.findRequiredView(source, R.id.text_view_content, "field 'mTextViewContent'");
    target.mTextViewContent = finder.castView(view, R.id.text_view_content, "field 'mTextViewContent'");
    view = finder.findRequiredView(source, R.id.text_view_time, "field 'mTextViewTime'");
    target.mTextViewTime = finder.castView(view, R.id.text_view_time, "field 'mTextViewTime'");
    view = finder.findRequiredView(source, R.id.linear_layout_delete, "field 'mLinearLayoutDelete'");
    target.mLinearLayoutDelete = finder.castView(view, R.id.linear_layout_delete, "field 'mLinearLayoutDelete'");
  }

  @Override
  public void unbind(T target) {
    // Nulling each field lets the row's views be released while the holder object itself stays
    // alive.
    target.mRelativeLayoutMessageContainer = null;
    target.mImageViewUserAvatar = null;
    target.mTextViewUserName = null;
    target.mTextViewContent = null;
    target.mTextViewTime = null;
    target.mLinearLayoutDelete = null;
  }
}
