/*
 * Binds the seven views of a normal-news row into holder fields and nulls them on unbind. The
 * adapter uses this row for any view type other than 1 to 4. A missing id or a wrong view type
 * makes findRequiredView or castView fail with a message naming the field.
 */
package com.norverio.xiangkes.main.news.newslist;

import android.view.View;

import butterknife.ButterKnife;

import com.norverio.xiangkes.R;

public class RecyclerViewNewsAdapter$NormalNewsViewHolder$$ViewBinder<T extends RecyclerViewNewsAdapter.NormalNewsViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs from the NormalNewsViewHolder constructor. The fields match the info row, except that the
   * root is cast to LinearLayout.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_view_news_root_layout, "field 'mLinearLayoutItemView'");
    target.mLinearLayoutItemView = finder.castView(view, R.id.item_view_news_root_layout, "field 'mLinearLayoutItemView'");
    // This image view is the target Glide loads the news logo into when the row is bound.
    view = finder.findRequiredView(source, R.id.image_view_news_image, "field 'mImageViewNewsImage'");
    target.mImageViewNewsImage = finder.castView(view, R.id.image_view_news_image, "field 'mImageViewNewsImage'");
    view = finder.findRequiredView(source, R.id.text_view_news_title, "field 'mTextViewNewsTitle'");
    target.mTextViewNewsTitle = finder.castView(view, R.id.text_view_news_title, "field 'mTextViewNewsTitle'");
    view = finder.findRequiredView(source, R.id.text_view_news_author_name, "field 'mTextViewNewsAuthorName'");
    target.mTextViewNewsAuthorName = finder.castView(view, R.id.text_view_news_author_name, "field 'mTextViewNewsAuthorName'");
    view = finder.findRequiredView(source, R.id.text_view_news_release_time, "field 'mTextViewNewsReleaseTime'");
    target.mTextViewNewsReleaseTime = finder.castView(view, R.id.text_view_news_release_time, "field 'mTextViewNewsReleaseTime'");
    view = finder.findRequiredView(source, R.id.text_view_news_comment_count, "field 'mTextViewCommentCount'");
    target.mTextViewCommentCount = finder.castView(view, R.id.text_view_news_comment_count, "field 'mTextViewCommentCount'");
    view = finder.findRequiredView(source, R.id.text_view_news_read_count, "field 'mTextViewReadCount'");
    target.mTextViewReadCount = finder.castView(view, R.id.text_view_news_read_count, "field 'mTextViewReadCount'");
  }

  /**
   * Sets each field set in bind back to null; a field added to bind needs a matching line here.
   */
  @Override
  public void unbind(T target) {
    target.mLinearLayoutItemView = null;
    target.mImageViewNewsImage = null;
    target.mTextViewNewsTitle = null;
    target.mTextViewNewsAuthorName = null;
    target.mTextViewNewsReleaseTime = null;
    target.mTextViewCommentCount = null;
    target.mTextViewReadCount = null;
  }
}
