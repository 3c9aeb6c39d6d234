/*
 * Fills the six view fields of an ImHistoryViewHolder from its inflated row layout, and clears
 * them on unbind. It implements ButterKnife.ViewBinder directly, not through a parent binder,
 * because the holder has no bound fields of its own beyond these six. Each lookup uses
 * findRequiredView, so a row layout missing any of the ids fails at bind time instead of leaving a
 * null field. castView then converts each found view to the declared field type.
 */
package com.norverio.xiangkes.imhistory;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.ui.GenderTextView;
import com.norverio.xiangkes.base.ui.VerifyCompanyTextView;
import com.norverio.xiangkes.base.ui.VerifyImageView;

public class ImHistoryAdapter$ImHistoryViewHolder$$ViewBinder<T extends com.norverio.xiangkes.imhistory.ImHistoryAdapter.ImHistoryViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // The clickable row body and the swipe-revealed delete area are bound as separate views, which
    // lets the adapter attach different listeners to each.
    view = finder.findRequiredView(source, R.id.relative_layout_resource_person, "field 'mResourcePersonView'");
    target.mResourcePersonView = finder.castView(view, R.id.relative_layout_resource_person, "field 'mResourcePersonView'");
    view = finder.findRequiredView(source, R.id.linear_layout_delete, "field 'mLinearLayoutDelete'");
    target.mLinearLayoutDelete = finder.castView(view, R.id.linear_layout_delete, "field 'mLinearLayoutDelete'");
    view = finder.findRequiredView(source, R.id.image_view_user_img, "field 'mImageViewUserImage'");
    target.mImageViewUserImage = finder.castView(view, R.id.image_view_user_img, "field 'mImageViewUserImage'");
    view = finder.findRequiredView(source, R.id.text_view_user_name, "field 'mGenderTextViewUserName'");
    target.mGenderTextViewUserName = finder.castView(view, R.id.text_view_user_name, "field 'mGenderTextViewUserName'");
    view = finder.findRequiredView(source, R.id.text_view_user_position, "field 'mTextViewUserPosition'");
    target.mTextViewUserPosition = finder.castView(view, R.id.text_view_user_position, "field 'mTextViewUserPosition'");
    view = finder.findRequiredView(source, R.id.text_view_user_company, "field 'mVerifyCompanyTextView'");
    target.mVerifyCompanyTextView = finder.castView(view, R.id.text_view_user_company, "field 'mVerifyCompanyTextView'");
  }

  @Override public void unbind(T target) {
    // Nulling every field releases the row's views once the holder is unbound.
    target.mResourcePersonView = null;
    target.mLinearLayoutDelete = null;
    target.mImageViewUserImage = null;
    target.mGenderTextViewUserName = null;
    target.mTextViewUserPosition = null;
    target.mVerifyCompanyTextView = null;
  }
}
