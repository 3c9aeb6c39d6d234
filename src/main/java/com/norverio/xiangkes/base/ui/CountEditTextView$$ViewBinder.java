/*
 * Binds CountEditTextView's two fields from the inflated layout. bind looks up each id as a
 * required view in the source, casts it to the field's type and assigns it. unbind clears both
 * fields. The quoted field names are used in the error message when a lookup fails.
 */
package com.norverio.xiangkes.base.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norverio.xiangkes.R;

// Generated code from Butter Knife. Do not modify!
public class CountEditTextView$$ViewBinder<T extends CountEditTextView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_text_content, "field 'mEditTextCount'");
    target.mEditTextCount = finder.castView(view, R.id.edit_text_content, "field 'mEditTextCount'");
    view = finder.findRequiredView(source, R.id.text_view_count, "field 'mTextViewCount'");
    target.mTextViewCount = finder.castView(view, R.id.text_view_count, "field 'mTextViewCount'");
  }

  @Override public void unbind(T target) {
    target.mEditTextCount = null;
    target.mTextViewCount = null;
  }
}
