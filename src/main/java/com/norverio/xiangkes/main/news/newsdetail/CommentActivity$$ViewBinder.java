/*
 * Binds CommentActivity's comment input field and wires its cancel and post labels to cancelPost
 * and postComment, after the parent binder has bound the base activity's views. unbind clears the
 * field after the parent unbind has run.
 */
package com.norverio.xiangkes.main.news.newsdetail;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norverio.xiangkes.R;

public class CommentActivity$$ViewBinder<T extends com.norverio.xiangkes.main.news.newsdetail.CommentActivity> extends com.norverio.xiangkes.base.mvp.MosbyActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws, naming the quoted field or method, if activity_comment lacks the
    // id, so the layout must contain all three ids.
    view = finder.findRequiredView(source, R.id.edit_text_comment, "field 'mEditTextComment'");
    target.mEditTextComment = finder.castView(view, R.id.edit_text_comment, "field 'mEditTextComment'");
    view = finder.findRequiredView(source, R.id.text_view_cancel, "method 'cancelPost'");
    // The debouncing listener drops a second tap that arrives before the first has been handled,
    // so a quick double tap on post does not call postComment twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.cancelPost();
      }
    });
    view = finder.findRequiredView(source, R.id.text_view_post, "method 'postComment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.postComment();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mEditTextComment = null;
  }
}
