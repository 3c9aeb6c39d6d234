/*
 * Binds OrgAuthenticationInfoActivity's views and its submit click when ButterKnife binds the
 * activity. bind runs the superclass binding first, then looks up each field's view by id and
 * casts it to the field's declared type, where a wrong view type fails the cast with that field's
 * name in the message. The submit button is not stored; it only gets a debouncing listener that
 * forwards to onButtonClick. unbind runs the superclass unbinding and then nulls the same five
 * fields that bind set.
 */
package com.norverio.xiangkes.authentication;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.mvp.MosbyActivity$$ViewBinder;
import com.norverio.xiangkes.base.mvp.layout.LceLayout;
import com.norverio.xiangkes.base.ui.VerifyImageView;
import com.norverio.xiangkes.base.ui.expandabletextview.ExpandableTextView;

public class OrgAuthenticationInfoActivity$$ViewBinder<T extends OrgAuthenticationInfoActivity> extends MosbyActivity$$ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // Optional lookup: if layout_lce is absent from the layout, mLceLayout is set to null instead
    // of binding failing, unlike the required lookups below.
    view = finder.findOptionalView(source, R.id.layout_lce, null);
    target.mLceLayout = finder.<LceLayout>castView(view, R.id.layout_lce, "field 'mLceLayout'");
    view = finder.findRequiredView(source, R.id.image_view_org_logo, "field 'mImageViewOrgLogo'");
    target.mImageViewOrgLogo = finder.<VerifyImageView>castView(view, R.id.image_view_org_logo, "field 'mImageViewOrgLogo'");
    view = finder.findRequiredView(source, R.id.text_view_org_name, "field 'mTextViewOrgName'");
    target.mTextViewOrgName = finder.<TextView>castView(view, R.id.text_view_org_name, "field 'mTextViewOrgName'");
    view = finder.findRequiredView(source, R.id.text_view_org_city, "field 'mTextViewOrgCity'");
    target.mTextViewOrgCity = finder.<TextView>castView(view, R.id.text_view_org_city, "field 'mTextViewOrgCity'");
    view = finder.findRequiredView(source, R.id.text_view_org_memo, "field 'mTextViewOrgMemo'");
    target.mTextViewOrgMemo = finder.<ExpandableTextView>castView(view, R.id.text_view_org_memo, "field 'mTextViewOrgMemo'");
    // The description names the method rather than a field because this view is only used to
    // attach the click listener.
    view = finder.findRequiredView(source, R.id.button_submit, "method 'onButtonClick'");
    // DebouncingOnClickListener drops further clicks until it re-enables, so a fast double tap
    // triggers onButtonClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    // Only the fields are cleared; the click listener set on the submit button stays on that view.
    target.mLceLayout = null;
    target.mImageViewOrgLogo = null;
    target.mTextViewOrgName = null;
    target.mTextViewOrgCity = null;
    target.mTextViewOrgMemo = null;
  }
}
