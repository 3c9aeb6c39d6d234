/*
 * Fills the seven view fields of an info-news row from its inflated layout and clears them on
 * unbind. Each lookup pairs an id with a field. findRequiredView reports a missing id and castView
 * a type mismatch, both naming the quoted field.
 */
package com.norverio.xiangkes.main.news.newslist;

import android.view.View;

import butterknife.ButterKnife;

import com.norverio.xiangkes.R;

public class RecyclerViewNewsAdapter$InfoNewsViewHolder$$ViewBinder<T extends RecyclerViewNewsAdapter.InfoNewsViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Called from ButterKnife.bind in the InfoNewsViewHolder constructor, before the adapter writes
   * any text into these fields.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Unlike the normal and people rows, the root here is cast to RelativeLayout, so the info
    // layout must use that type for item_view_news_root_layout.
    view = finder.findRequiredView(source, R.id.item_view_news_root_layout, "field 'mRelativeLayoutItemView'");
    target.mRelativeLayoutItemView = finder.castView(view, R.id.item_view_news_root_layout, "field 'mRelativeLayoutItemView'");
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
    // The read count id here is text_view_news_read_count, while the activity row uses
    // text_view_activity_read_count for its field of the same name.
    view = finder.findRequiredView(source, R.id.text_view_news_read_count, "field 'mTextViewReadCount'");
    target.mTextViewReadCount = finder.castView(view, R.id.text_view_news_read_count, "field 'mTextViewReadCount'");
  }

  /**
   * Drops every reference taken in bind so the holder no longer points at views; keep this list
   * equal to the one in bind.
   */
  @Override
  public void unbind(T target) {
    target.mRelativeLayoutItemView = null;
    target.mImageViewNewsImage = null;
    target.mTextViewNewsTitle = null;
    target.mTextViewNewsAuthorName = null;
    target.mTextViewNewsReleaseTime = null;
    target.mTextViewCommentCount = null;
    target.mTextViewReadCount = null;
  }
}
