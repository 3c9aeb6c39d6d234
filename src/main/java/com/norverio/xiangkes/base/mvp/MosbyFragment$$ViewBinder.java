/*
 * Copies six toolbar-related views from a source into the matching fields of a MosbyFragment, then
 * clears them again. bind looks up each id with findOptionalView, so a view missing from the
 * layout leaves its field null instead of failing. castView then checks the view's type and names
 * the field in any error. unbind nulls the same six fields so the fragment keeps no view
 * references.
 */
package com.norverio.xiangkes.base.mvp;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norverio.xiangkes.R;

// Generated code from Butter Knife. Do not modify!
public class MosbyFragment$$ViewBinder<T extends com.norverio.xiangkes.base.mvp.MosbyFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The null description makes a missing id yield null, which matches the @Nullable fields in
    // MosbyFragment.
    view = finder.findOptionalView(source, R.id.toolbar, null);
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findOptionalView(source, R.id.toolbar_center_text, null);
    target.mTextViewToolbarCenterText = finder.castView(view, R.id.toolbar_center_text, "field 'mTextViewToolbarCenterText'");
    view = finder.findOptionalView(source, R.id.toolbar_right_text, null);
    target.mTextViewToolbarRightText = finder.castView(view, R.id.toolbar_right_text, "field 'mTextViewToolbarRightText'");
    view = finder.findOptionalView(source, R.id.toolbar_left_text, null);
    target.mTextViewToolbarLeftText = finder.castView(view, R.id.toolbar_left_text, "field 'mTextViewToolbarLeftText'");
    view = finder.findOptionalView(source, R.id.left_touch_area, null);
    target.mRelativeLayoutLeftTouchArea = finder.castView(view, R.id.left_touch_area, "field 'mRelativeLayoutLeftTouchArea'");
    view = finder.findOptionalView(source, R.id.right_touch_area, null);
    target.mRelativeLayoutRightTouchArea = finder.castView(view, R.id.right_touch_area, "field 'mRelativeLayoutRightTouchArea'");
  }

  /**
   * Must clear every field that bind sets, so the two methods have to change together.
   */
  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mTextViewToolbarCenterText = null;
    target.mTextViewToolbarRightText = null;
    target.mTextViewToolbarLeftText = null;
    target.mRelativeLayoutLeftTouchArea = null;
    target.mRelativeLayoutRightTouchArea = null;
  }
}
