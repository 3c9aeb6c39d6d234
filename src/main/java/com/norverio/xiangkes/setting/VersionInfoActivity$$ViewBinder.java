/*
 * Binds the about screen's version label and link into fields, and attaches the link and the
 * check-version button to their handlers. The link view is both a field and a click target, while
 * the button is only a click target, so unbind clears just the two fields.
 */
package com.norverio.xiangkes.setting;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.mvp.MosbyActivity$$ViewBinder;

public class VersionInfoActivity$$ViewBinder<T extends VersionInfoActivity> extends MosbyActivity$$ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.text_view_version_name, "field 'mTextViewVersionName'");
    target.mTextViewVersionName = finder.castView(view, R.id.text_view_version_name, "field 'mTextViewVersionName'");
    view = finder.findRequiredView(source, R.id.text_view_link, "field 'mTextViewLink' and method 'onLinkClick'");
    target.mTextViewLink = finder.castView(view, R.id.text_view_link, "field 'mTextViewLink'");
    // Debounced like the other handlers, so a rapid second tap on the link opens only one chooser.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLinkClick();
      }
    });
    view = finder.findRequiredView(source, R.id.button_check_version, "method 'checkVersion'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkVersion();
      }
    });
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);
    target.mTextViewVersionName = null;
    target.mTextViewLink = null;
  }
}
