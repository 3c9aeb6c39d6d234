/*
 * Looks up the five views of one collected-news row by id and assigns them to the holder's fields,
 * then nulls them on unbind.
 */
package com.norverio.xiangkes.collect;

import android.view.View;

import butterknife.ButterKnife;

import com.norverio.xiangkes.R;

// Generated code from Butter Knife. Do not modify!
public class MyCollectNewsAdapter$CollectNewsViewHolder$$ViewBinder<T extends MyCollectNewsAdapter.CollectNewsViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // findRequiredView fails with the quoted field description if the row layout lacks this id, so
    // each field is non-null once bind returns.
    view = finder.findRequiredView(source, R.id.relative_layout_collect_news, "field 'mRelativeLayoutCollectNews'");
    target.mRelativeLayoutCollectNews = finder.castView(view, R.id.relative_layout_collect_news, "field 'mRelativeLayoutCollectNews'");
    // castView converts the found view to the field's declared type, here an ImageView.
    view = finder.findRequiredView(source, R.id.image_view_news_image, "field 'mNewsImage'");
    target.mNewsImage = finder.castView(view, R.id.image_view_news_image, "field 'mNewsImage'");
    view = finder.findRequiredView(source, R.id.text_view_news_title, "field 'mTextViewNewsTitle'");
    target.mTextViewNewsTitle = finder.castView(view, R.id.text_view_news_title, "field 'mTextViewNewsTitle'");
    view = finder.findRequiredView(source, R.id.text_view_news_source, "field 'mTextViewNewsSource'");
    target.mTextViewNewsSource = finder.castView(view, R.id.text_view_news_source, "field 'mTextViewNewsSource'");
    view = finder.findRequiredView(source, R.id.text_view_news_release_time, "field 'mTextViewNewsReleaseTime'");
    target.mTextViewNewsReleaseTime = finder.castView(view, R.id.text_view_news_release_time, "field 'mTextViewNewsReleaseTime'");
  }

  /**
   * There is no parent binder here, so only these five fields are released.
   */
  @Override public void unbind(T target) {
    target.mRelativeLayoutCollectNews = null;
    target.mNewsImage = null;
    target.mTextViewNewsTitle = null;
    target.mTextViewNewsSource = null;
    target.mTextViewNewsReleaseTime = null;
  }
}
