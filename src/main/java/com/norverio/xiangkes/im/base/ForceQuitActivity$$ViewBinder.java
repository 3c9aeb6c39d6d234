/*
 * ButterKnife binder for ForceQuitActivity: after the parent binder runs, it looks up the title
 * and content text views, assigns them to the activity's fields, and attaches a debounced click
 * listener on the confirm view that calls logoutAccount.
 */
package com.norverio.xiangkes.im.base;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.mvp.MosbyActivity$$ViewBinder;

public class ForceQuitActivity$$ViewBinder<T extends ForceQuitActivity> extends MosbyActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.text_view_title, "field 'mTextViewTitle'");
    target.mTextViewTitle = finder.castView(view, R.id.text_view_title, "field 'mTextViewTitle'");
    view = finder.findRequiredView(source, R.id.text_view_content, "field 'mTextViewContent'");
    target.mTextViewContent = finder.castView(view, R.id.text_view_content, "field 'mTextViewContent'");
    // The confirm view is not kept in a field; only its listener refers to the target.
    // findRequiredView fails if the id is absent from the inflated layout.
    view = finder.findRequiredView(source, R.id.text_view_confirm, "method 'logoutAccount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.logoutAccount();
      }
    });
  }

  /**
   * Only the two text fields are cleared; the click listener stays attached to the view.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.mTextViewTitle = null;
    target.mTextViewContent = null;
  }
}
