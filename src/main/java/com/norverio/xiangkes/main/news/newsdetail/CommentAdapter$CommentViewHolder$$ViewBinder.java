/*
 * Binds the five views of one comment row into CommentViewHolder's fields; the holder's
 * constructor calls ButterKnife.bind, which reaches this binder. unbind nulls the same five
 * fields. Unlike the activity binders, this one has no parent binder and sets no click listeners;
 * CommentAdapter attaches those on every bind.
 */
package com.norverio.xiangkes.main.news.newsdetail;

import android.view.View;

import butterknife.ButterKnife;

import com.norverio.xiangkes.R;

public class CommentAdapter$CommentViewHolder$$ViewBinder<T extends com.norverio.xiangkes.main.news.newsdetail.CommentAdapter.CommentViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // source is the inflated item_view_comments row; each id must exist there, or findRequiredView
    // throws with the quoted field name.
    view = finder.findRequiredView(source, R.id.image_view_user_img, "field 'mImageViewUserImage'");
    target.mImageViewUserImage = finder.castView(view, R.id.image_view_user_img, "field 'mImageViewUserImage'");
    view = finder.findRequiredView(source, R.id.text_view_user_name, "field 'mTextViewUserName'");
    target.mTextViewUserName = finder.castView(view, R.id.text_view_user_name, "field 'mTextViewUserName'");
    view = finder.findRequiredView(source, R.id.text_view_comment_time, "field 'mTextViewCommentTime'");
    target.mTextViewCommentTime = finder.castView(view, R.id.text_view_comment_time, "field 'mTextViewCommentTime'");
    view = finder.findRequiredView(source, R.id.all_text_comment, "field 'mExpandableTextView'");
    target.mExpandableTextView = finder.castView(view, R.id.all_text_comment, "field 'mExpandableTextView'");
    view = finder.findRequiredView(source, R.id.relative_layout_comment_area, "field 'mRelativeLayoutCommentArea'");
    target.mRelativeLayoutCommentArea = finder.castView(view, R.id.relative_layout_comment_area, "field 'mRelativeLayoutCommentArea'");
  }

  @Override
  public void unbind(T target) {
    target.mImageViewUserImage = null;
    target.mTextViewUserName = null;
    target.mTextViewCommentTime = null;
    target.mExpandableTextView = null;
    target.mRelativeLayoutCommentArea = null;
  }
}
