/*
 * Binds CustomLoadingView's single image field. bind finds the required view with the loading id
 * in the source, casts it and assigns it to the target; unbind sets the field back to null.
 */
package com.norverio.xiangkes.base.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.norverio.xiangkes.R;

// Generated code from Butter Knife. Do not modify!
public class CustomLoadingView$$ViewBinder<T extends CustomLoadingView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_view_loading, "field 'mImageViewLoading'");
    target.mImageViewLoading = finder.castView(view, R.id.image_view_loading, "field 'mImageViewLoading'");
  }

  @Override public void unbind(T target) {
    target.mImageViewLoading = null;
  }
}
