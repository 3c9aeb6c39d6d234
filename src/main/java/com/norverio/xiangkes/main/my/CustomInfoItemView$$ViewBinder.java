/*
 * Connects CustomInfoItemView's child views to its fields. bind finds eight required views by id
 * and stores them, casting every one except the two dividers. unbind sets the same eight fields
 * back to null.
 */
package com.norverio.xiangkes.main.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norverio.xiangkes.R;

/**
 * Has no parent binder, so bind and unbind handle only these fields.
 */
public class CustomInfoItemView$$ViewBinder<T extends CustomInfoItemView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.divider_line_above, "field 'mDividerViewAbove'");
        // The dividers are stored as plain View and need no cast.
        target.mDividerViewAbove = view;
        view = finder.findRequiredView(source, R.id.divider_line_below, "field 'mDividerViewBelow'");
        target.mDividerViewBelow = view;
        view = finder.findRequiredView(source, R.id.image_view_icon, "field 'mImageViewIcon'");
        target.mImageViewIcon = finder.castView(view, R.id.image_view_icon, "field 'mImageViewIcon'");
        view = finder.findRequiredView(source, R.id.text_view_main_text, "field 'mTextViewMainText'");
        target.mTextViewMainText = finder.castView(view, R.id.text_view_main_text, "field 'mTextViewMainText'");
        view = finder.findRequiredView(source, R.id.text_view_sub_text, "field 'mTextViewSubText'");
        target.mTextViewSubText = finder.castView(view, R.id.text_view_sub_text, "field 'mTextViewSubText'");
        view = finder.findRequiredView(source, R.id.image_view_auth, "field 'mImageViewAuth'");
        target.mImageViewAuth = finder.castView(view, R.id.image_view_auth, "field 'mImageViewAuth'");
        view = finder.findRequiredView(source, R.id.text_view_order_num, "field 'mTextViewOrderNum'");
        target.mTextViewOrderNum = finder.castView(view, R.id.text_view_order_num, "field 'mTextViewOrderNum'");
        view = finder.findRequiredView(source, R.id.text_view_with_text, "field 'mTextViewWithText'");
        target.mTextViewWithText = finder.castView(view, R.id.text_view_with_text, "field 'mTextViewWithText'");
    }

    @Override
    public void unbind(T target) {
        // Clears every field that bind set, in the same order, so the view objects are no longer
        // held through this target.
        target.mDividerViewAbove = null;
        target.mDividerViewBelow = null;
        target.mImageViewIcon = null;
        target.mTextViewMainText = null;
        target.mTextViewSubText = null;
        target.mImageViewAuth = null;
        target.mTextViewOrderNum = null;
        target.mTextViewWithText = null;
    }
}
