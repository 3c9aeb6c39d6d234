/*
 * Copies the views of one activity-news row into the holder's fields and clears them again. bind
 * looks up each id in the source view, casts it to the field's type and stores it on the target.
 * unbind sets the same seven fields back to null, so the two lists must stay in step when a field
 * is added or removed.
 */
package com.norverio.xiangkes.main.news.newslist;

import android.view.View;

import butterknife.ButterKnife;

import com.norverio.xiangkes.R;

public class RecyclerViewNewsAdapter$ActivityNewsViewHolder$$ViewBinder<T extends RecyclerViewNewsAdapter.ActivityNewsViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs once per holder, from ButterKnife.bind in the holder's constructor. findRequiredView
   * fails with an error naming the quoted field if the inflated layout lacks the id, and castView
   * fails if the view has a different type.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_view_news_root_layout, "field 'mLinearLayoutItemView'");
    target.mLinearLayoutItemView = finder.castView(view, R.id.item_view_news_root_layout, "field 'mLinearLayoutItemView'");
    view = finder.findRequiredView(source, R.id.text_view_activity_location, "field 'mTextViewActivityLocation'");
    target.mTextViewActivityLocation = finder.castView(view, R.id.text_view_activity_location, "field 'mTextViewActivityLocation'");
    view = finder.findRequiredView(source, R.id.image_view_news_image, "field 'mImageViewNewsImage'");
    target.mImageViewNewsImage = finder.castView(view, R.id.image_view_news_image, "field 'mImageViewNewsImage'");
    view = finder.findRequiredView(source, R.id.text_view_news_title, "field 'mTextViewNewsTitle'");
    target.mTextViewNewsTitle = finder.castView(view, R.id.text_view_news_title, "field 'mTextViewNewsTitle'");
    view = finder.findRequiredView(source, R.id.text_view_activity_status, "field 'mTextViewActivityStatus'");
    target.mTextViewActivityStatus = finder.castView(view, R.id.text_view_activity_status, "field 'mTextViewActivityStatus'");
    // The id text_view_activity_time feeds the field mTextViewActivityLastTime, so renaming either
    // side means editing this pair.
    view = finder.findRequiredView(source, R.id.text_view_activity_time, "field 'mTextViewActivityLastTime'");
    target.mTextViewActivityLastTime = finder.castView(view, R.id.text_view_activity_time, "field 'mTextViewActivityLastTime'");
    view = finder.findRequiredView(source, R.id.text_view_activity_read_count, "field 'mTextViewReadCount'");
    target.mTextViewReadCount = finder.castView(view, R.id.text_view_activity_read_count, "field 'mTextViewReadCount'");
  }

  @Override
  public void unbind(T target) {
    target.mLinearLayoutItemView = null;
    target.mTextViewActivityLocation = null;
    target.mImageViewNewsImage = null;
    target.mTextViewNewsTitle = null;
    target.mTextViewActivityStatus = null;
    target.mTextViewActivityLastTime = null;
    target.mTextViewReadCount = null;
  }
}
