/*
 * Looks up the item's two divider lines, its label and its edit field inside the inflated item
 * layout and stores them in the view's fields. The dividers stay plain views, while the label and
 * edit field go through castView to their declared types. Every lookup is required, so a layout
 * lacking any of these ids fails at bind time, and unbind nulls all four.
 */
package com.norverio.xiangkes.wallet.aliaccount;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norverio.xiangkes.R;

public class CustomInputInfoItemView$$ViewBinder<T extends CustomInputInfoItemView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.divider_line_above, "field 'mDividerViewAbove'");
        target.mDividerViewAbove = view;
        view = finder.findRequiredView(source, R.id.divider_line_below, "field 'mDividerViewBelow'");
        target.mDividerViewBelow = view;
        view = finder.findRequiredView(source, R.id.text_view_main_text, "field 'mTextViewMainText'");
        target.mTextViewMainText = finder.castView(view, R.id.text_view_main_text, "field 'mTextViewMainText'");
        view = finder.findRequiredView(source, R.id.edit_text_input_info, "field 'mEditTextInputInfo'");
        target.mEditTextInputInfo = finder.castView(view, R.id.edit_text_input_info, "field 'mEditTextInputInfo'");
    }

    @Override
    public void unbind(T target) {
        target.mDividerViewAbove = null;
        target.mDividerViewBelow = null;
        target.mTextViewMainText = null;
        target.mEditTextInputInfo = null;
    }
}
