/*
 * Binds the nine views of a people-news row into holder fields and releases them on unbind. The
 * first seven lookups match the normal row. The last two add the person's name and position text
 * views, which the adapter fills from getPeopleName and getPeoplePosition. Each lookup fails with
 * a message naming the field if the id is missing or the view has another type.
 */
package com.norverio.xiangkes.main.news.newslist;

import android.view.View;

import butterknife.ButterKnife;

import com.norverio.xiangkes.R;

public class RecyclerViewNewsAdapter$PeopleNewsViewHolder$$ViewBinder<T extends RecyclerViewNewsAdapter.PeopleNewsViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Called once from the PeopleNewsViewHolder constructor, so every field is set before
   * onBindBasicViewHolder writes into it.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_view_news_root_layout, "field 'mLinearLayoutItemView'");
    target.mLinearLayoutItemView = finder.castView(view, R.id.item_view_news_root_layout, "field 'mLinearLayoutItemView'");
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
    // These two lookups are the only ones not shared with the normal row, so the people layout
    // must define both ids.
    view = finder.findRequiredView(source, R.id.text_view_people_name, "field 'mTextViewPeopleName'");
    target.mTextViewPeopleName = finder.castView(view, R.id.text_view_people_name, "field 'mTextViewPeopleName'");
    view = finder.findRequiredView(source, R.id.text_view_people_position, "field 'mTextViewPeoplePosition'");
    target.mTextViewPeoplePosition = finder.castView(view, R.id.text_view_people_position, "field 'mTextViewPeoplePosition'");
  }

  /**
   * Nulls all nine fields, mirroring bind one for one.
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
    target.mTextViewPeopleName = null;
    target.mTextViewPeoplePosition = null;
  }
}
