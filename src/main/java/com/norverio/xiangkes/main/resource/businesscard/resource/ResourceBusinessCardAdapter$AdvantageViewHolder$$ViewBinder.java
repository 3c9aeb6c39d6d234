/*
 * Looks up the two views of an advantage row by resource id and stores them in the holder's
 * fields, and clears those fields again on unbind. The bind method must run before the holder
 * reads the fields; findRequiredView fails, naming the quoted field, if the inflated layout lacks
 * either id.
 */
package com.norverio.xiangkes.main.resource.businesscard.resource;

import android.view.View;

import butterknife.ButterKnife;

import com.norverio.xiangkes.R;

public class ResourceBusinessCardAdapter$AdvantageViewHolder$$ViewBinder<T extends ResourceBusinessCardAdapter.AdvantageViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.relative_advantage, "field 'mRelativeLayoutAdvantage'");
    target.mRelativeLayoutAdvantage = finder.castView(view, R.id.relative_advantage, "field 'mRelativeLayoutAdvantage'");
    view = finder.findRequiredView(source, R.id.text_view_advantage_content, "field 'mTextViewAdvantageContent'");
    target.mTextViewAdvantageContent = finder.castView(view, R.id.text_view_advantage_content, "field 'mTextViewAdvantageContent'");
  }

  @Override public void unbind(T target) {
    target.mRelativeLayoutAdvantage = null;
    target.mTextViewAdvantageContent = null;
  }
}
