/*
 * Binds NewsCommentActivity's comment list from the lce_content id and wires the edit-comment
 * button to gotoCommentActivity, after the parent LCE binder has run. unbind nulls the list field
 * after the parent unbind.
 */
package com.norverio.xiangkes.main.news.newsdetail;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norverio.xiangkes.R;

public class NewsCommentActivity$$ViewBinder<T extends com.norverio.xiangkes.main.news.newsdetail.NewsCommentActivity> extends com.norverio.xiangkes.base.mvp.lce.MvpLceActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // The list must carry the lce_content id in activity_news_comment, or binding throws.
    view = finder.findRequiredView(source, R.id.lce_content, "field 'mRecyclerViewComments'");
    target.mRecyclerViewComments = finder.castView(view, R.id.lce_content, "field 'mRecyclerViewComments'");
    view = finder.findRequiredView(source, R.id.button_edit_comment, "method 'gotoCommentActivity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.gotoCommentActivity();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mRecyclerViewComments = null;
  }
}
