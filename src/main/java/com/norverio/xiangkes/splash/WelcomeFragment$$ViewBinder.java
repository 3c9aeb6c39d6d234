/*
 * Butter Knife binder that fills WelcomeFragment's view fields from the inflated layout and wires
 * the start button to onStartClick; unbind clears the same four fields. The superclass binder runs
 * first in both bind and unbind, so fields of the base fragment are handled before this class's
 * own.
 */
package com.norverio.xiangkes.splash;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norverio.xiangkes.R;

// Generated code from Butter Knife. Do not modify!
public class WelcomeFragment$$ViewBinder<T extends WelcomeFragment> extends com.norverio.xiangkes.base.mvp.MosbyFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws when the id is absent from the layout, so every bound view must
    // exist there; the quoted text only names the field in that error.
    view = finder.findRequiredView(source, R.id.root_view, "field 'mRootView'");
    target.mRootView = view;
    view = finder.findRequiredView(source, R.id.image_view_welcome_logo, "field 'mImageViewWelcomeLogo'");
    target.mImageViewWelcomeLogo = finder.castView(view, R.id.image_view_welcome_logo, "field 'mImageViewWelcomeLogo'");
    view = finder.findRequiredView(source, R.id.image_view_welcome_index, "field 'mImageViewWelcomeIndex'");
    target.mImageViewWelcomeIndex = finder.castView(view, R.id.image_view_welcome_index, "field 'mImageViewWelcomeIndex'");
    view = finder.findRequiredView(source, R.id.button_start, "field 'mButtonStart' and method 'onStartClick'");
    target.mButtonStart = finder.castView(view, R.id.button_start, "field 'mButtonStart'");
    // Taps go through a debouncing listener, so repeated taps arriving together are dropped before
    // reaching onStartClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onStartClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mRootView = null;
    target.mImageViewWelcomeLogo = null;
    target.mImageViewWelcomeIndex = null;
    target.mButtonStart = null;
  }
}
