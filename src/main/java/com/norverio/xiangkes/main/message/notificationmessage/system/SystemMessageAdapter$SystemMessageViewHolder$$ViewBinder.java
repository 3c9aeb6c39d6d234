/*
 * Copies view references from an inflated system-message row into the holder's fields, and clears
 * them again. bind looks up each of six ids in source and casts the view it finds to the field's
 * type. unbind sets the same six fields to null, so bind must run before the fields are read, and
 * after unbind the holder has no views until it is bound again.
 */
package com.norverio.xiangkes.main.message.notificationmessage.system;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norverio.xiangkes.R;

public class SystemMessageAdapter$SystemMessageViewHolder$$ViewBinder<T extends SystemMessageAdapter.SystemMessageViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView throws if source has no view with the id. The quoted field name is used
     * only in that failure message, so a missing or renamed layout id fails here, at bind time,
     * instead of leaving a null field.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.relative_system_message_container, "field 'mRelativeLayoutMessageContainer'");
        target.mRelativeLayoutMessageContainer = (RelativeLayout) finder.castView(view, R.id.relative_system_message_container, "field 'mRelativeLayoutMessageContainer'");
        view = finder.findRequiredView(source, R.id.image_view_user_avatar, "field 'mImageViewUserAvatar'");
        target.mImageViewUserAvatar = (ImageView) finder.castView(view, R.id.image_view_user_avatar, "field 'mImageViewUserAvatar'");
        view = finder.findRequiredView(source, R.id.text_view_user_name, "field 'mTextViewUserName'");
        target.mTextViewUserName = (TextView) finder.castView(view, R.id.text_view_user_name, "field 'mTextViewUserName'");
        view = finder.findRequiredView(source, R.id.text_view_content, "field 'mTextViewContent'");
        target.mTextViewContent = (TextView) finder.castView(view, R.id.text_view_content, "field 'mTextViewContent'");
        view = finder.findRequiredView(source, R.id.text_view_time, "field 'mTextViewTime'");
        target.mTextViewTime = (TextView) finder.castView(view, R.id.text_view_time, "field 'mTextViewTime'");
        view = finder.findRequiredView(source, R.id.linear_layout_delete, "field 'mLinearLayoutDelete'");
        target.mLinearLayoutDelete = (LinearLayout) finder.castView(view, R.id.linear_layout_delete, "field 'mLinearLayoutDelete'");
    }

    /**
     * Nulling the fields drops the holder's references to the row's views, and they must be bound
     * again before use.
     */
    @Override
    public void unbind(T target) {
        target.mRelativeLayoutMessageContainer = null;
        target.mImageViewUserAvatar = null;
        target.mTextViewUserName = null;
        target.mTextViewContent = null;
        target.mTextViewTime = null;
        target.mLinearLayoutDelete = null;
    }
}
