/*
 * Binds the six toolbar views of a MosbyActivity from a layout by id into its fields, and clears
 * them again. Each lookup uses findOptionalView, so an id missing from the layout gives null
 * instead of an error, which fits the @Nullable fields. castView then casts each view to its
 * field's type and uses the quoted field name in any error message. unbind sets the same six
 * fields back to null.
 */
package com.norverio.xiangkes.base.mvp;

import android.view.View;

import butterknife.ButterKnife;

import com.norverio.xiangkes.R;

public class MosbyActivity$$ViewBinder<T extends com.norverio.xiangkes.base.mvp.MosbyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One view variable is reused for every id, and each lookup is followed at once by the cast
    // into its field.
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

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the view references, so any later access sees null until bind runs
    // again.
    target.mToolbar = null;
    target.mTextViewToolbarCenterText = null;
    target.mTextViewToolbarRightText = null;
    target.mTextViewToolbarLeftText = null;
    target.mRelativeLayoutLeftTouchArea = null;
    target.mRelativeLayoutRightTouchArea = null;
  }
}
