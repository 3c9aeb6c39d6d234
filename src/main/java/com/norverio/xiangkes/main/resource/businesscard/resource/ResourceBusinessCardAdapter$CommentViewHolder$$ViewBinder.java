/*
 * Finds the five views of a comment row (avatar, name, time, text and rating) by resource id,
 * casts each one to the type of its target field and assigns it to the comment holder. The unbind
 * method sets the same five fields back to null. The ids are looked up only in the row passed as
 * source, so the ids shared with the header row do not clash.
 */
package com.norverio.xiangkes.main.resource.businesscard.resource;

import android.view.View;

import butterknife.ButterKnife;

import com.norverio.xiangkes.R;

public class ResourceBusinessCardAdapter$CommentViewHolder$$ViewBinder<T extends ResourceBusinessCardAdapter.CommentViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_view_user_img, "field 'mImageViewUserImage'");
    target.mImageViewUserImage = finder.castView(view, R.id.image_view_user_img, "field 'mImageViewUserImage'");
    view = finder.findRequiredView(source, R.id.text_view_user_name, "field 'mTextViewUserName'");
    target.mTextViewUserName = finder.castView(view, R.id.text_view_user_name, "field 'mTextViewUserName'");
    view = finder.findRequiredView(source, R.id.text_view_comment_time, "field 'mTextViewCommentTime'");
    target.mTextViewCommentTime = finder.castView(view, R.id.text_view_comment_time, "field 'mTextViewCommentTime'");
    view = finder.findRequiredView(source, R.id.text_view_comment_content, "field 'mTextViewCommentContent'");
    target.mTextViewCommentContent = finder.castView(view, R.id.text_view_comment_content, "field 'mTextViewCommentContent'");
    // The rating_view_average view is cast to the holder's declared field type, a RatingBar, so
    // the layout element with this id has to be one; otherwise castView fails and names the quoted
    // field.
    view = finder.findRequiredView(source, R.id.rating_view_average, "field 'mStarRatingView'");
    target.mStarRatingView = finder.castView(view, R.id.rating_view_average, "field 'mStarRatingView'");
  }

  @Override public void unbind(T target) {
    target.mImageViewUserImage = null;
    target.mTextViewUserName = null;
    target.mTextViewCommentTime = null;
    target.mTextViewCommentContent = null;
    target.mStarRatingView = null;
  }
}
