/*
 * Binds the eight views of one follow/fans list row into a FollowPersonViewHolder. bind looks up
 * each view by its resource id in the row and stores it on the holder, cast to the field's
 * declared type. unbind clears the same eight fields. ButterKnife.bind, called from the holder's
 * constructor, runs bind, so the holder's fields are set before the adapter fills them.
 */
package com.norverio.xiangkes.follow;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.ui.GenderTextView;
import com.norverio.xiangkes.base.ui.VerifyCompanyTextView;
import com.norverio.xiangkes.base.ui.VerifyImageView;

public class FansFollowAdapter$FollowPersonViewHolder$$ViewBinder<T extends FansFollowAdapter.FollowPersonViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // Each id is required: findRequiredView fails with an error naming the quoted field if the
    // inflated row lacks that id. castView fails the same way if the found view is not of the
    // field's type, so the row layout and the holder's field types must stay in step.
    View view;
    view = finder.findRequiredView(source, R.id.image_view_user_img, "field 'mImageViewUserImage'");
    target.mImageViewUserImage = finder.castView(view, R.id.image_view_user_img, "field 'mImageViewUserImage'");
    view = finder.findRequiredView(source, R.id.text_view_user_name, "field 'mTextViewUserName'");
    target.mTextViewUserName = finder.castView(view, R.id.text_view_user_name, "field 'mTextViewUserName'");
    view = finder.findRequiredView(source, R.id.text_view_user_company, "field 'mTextViewUserCompany'");
    target.mTextViewUserCompany = finder.castView(view, R.id.text_view_user_company, "field 'mTextViewUserCompany'");
    view = finder.findRequiredView(source, R.id.linear_layout_status, "field 'mLinearLayoutStatus'");
    target.mLinearLayoutStatus = finder.castView(view, R.id.linear_layout_status, "field 'mLinearLayoutStatus'");
    view = finder.findRequiredView(source, R.id.image_status_image, "field 'mFollowImage'");
    target.mFollowImage = finder.castView(view, R.id.image_status_image, "field 'mFollowImage'");
    view = finder.findRequiredView(source, R.id.text_view_prompt, "field 'mTextViewPrompt'");
    target.mTextViewPrompt = finder.castView(view, R.id.text_view_prompt, "field 'mTextViewPrompt'");
    view = finder.findRequiredView(source, R.id.text_view_user_position, "field 'mTextViewUserPosition'");
    target.mTextViewUserPosition = finder.castView(view, R.id.text_view_user_position, "field 'mTextViewUserPosition'");
    view = finder.findRequiredView(source, R.id.relative_layout_follow_person, "field 'mRelativeLayoutFollowPerson'");
    target.mRelativeLayoutFollowPerson = finder.castView(view, R.id.relative_layout_follow_person, "field 'mRelativeLayoutFollowPerson'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every field lets the holder drop its references to the row's views, and any field
    // added to bind needs a matching line here.
    target.mImageViewUserImage = null;
    target.mTextViewUserName = null;
    target.mTextViewUserCompany = null;
    target.mLinearLayoutStatus = null;
    target.mFollowImage = null;
    target.mTextViewPrompt = null;
    target.mTextViewUserPosition = null;
    target.mRelativeLayoutFollowPerson = null;
  }
}
