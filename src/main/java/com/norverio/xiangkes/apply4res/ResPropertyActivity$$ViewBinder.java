/*
 * Looks up each view the activity needs by its resource id, casts it to the field's declared type
 * and stores it on the activity, then attaches click listeners to the save and delete buttons.
 * bind runs the superclass binding first and then fills these fields. unbind clears the fields
 * after the superclass has cleared its own, so the activity keeps no references to its views
 * afterwards. The quoted description passed with each lookup only names the field in the error
 * raised when the view is missing.
 */
package com.norverio.xiangkes.apply4res;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.mvp.MosbyActivity$$ViewBinder;

public class ResPropertyActivity$$ViewBinder<T extends ResPropertyActivity> extends MosbyActivity$$ViewBinder<T> {
    /**
     * Every lookup here is required, so a layout lacking any of these ids fails during binding
     * rather than leaving a field null.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.linear_layout_media_property_area, "field 'mLinearLayoutMediaPropArea'");
        target.mLinearLayoutMediaPropArea = finder.castView(view, R.id.linear_layout_media_property_area, "field 'mLinearLayoutMediaPropArea'");
        view = finder.findRequiredView(source, R.id.linear_layout_work_property_area, "field 'mLinearLayoutWorkPropArea'");
        target.mLinearLayoutWorkPropArea = finder.castView(view, R.id.linear_layout_work_property_area, "field 'mLinearLayoutWorkPropArea'");
        view = finder.findRequiredView(source, R.id.grid_view_res_property, "field 'mGridViewResProperty'");
        target.mGridViewResProperty = finder.castView(view, R.id.grid_view_res_property, "field 'mGridViewResProperty'");
        view = finder.findRequiredView(source, R.id.grid_view_content_property, "field 'mGridViewContentProperty'");
        target.mGridViewContentProperty = finder.castView(view, R.id.grid_view_content_property, "field 'mGridViewContentProperty'");
        view = finder.findRequiredView(source, R.id.grid_view_work_property, "field 'mGridViewWorkProperty'");
        target.mGridViewWorkProperty = finder.castView(view, R.id.grid_view_work_property, "field 'mGridViewWorkProperty'");
        view = finder.findRequiredView(source, R.id.grid_view_media_property, "field 'mGridViewMediaProperty'");
        target.mGridViewMediaProperty = finder.castView(view, R.id.grid_view_media_property, "field 'mGridViewMediaProperty'");
        view = finder.findRequiredView(source, R.id.text_view_tip, "field 'mTextViewTip'");
        target.mTextViewTip = finder.castView(view, R.id.text_view_tip, "field 'mTextViewTip'");
        // The line field is declared as a plain View, so the found view is assigned without a
        // cast.
        view = finder.findRequiredView(source, R.id.line, "field 'line'");
        target.line = view;
        view = finder.findRequiredView(source, R.id.button_resprop_delete, "field 'mButtonDelete' and method 'onDelete'");
        target.mButtonDelete = finder.castView(view, R.id.button_resprop_delete, "field 'mButtonDelete'");
        // Clicks are routed through a debouncing listener, which filters out rapid repeated taps
        // before calling onDelete and its confirmation dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onDelete();
          }
        });
        view = finder.findRequiredView(source, R.id.button_resprop_save, "field 'mButtonSave' and method 'onSave'");
        target.mButtonSave = finder.castView(view, R.id.button_resprop_save, "field 'mButtonSave'");
        // Save clicks go to onSave, which validates the current selections before any request is
        // sent.
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onSave();
          }
        });
      }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Clearing each bound field drops the activity's references to its views once it is unbound.
    target.mLinearLayoutMediaPropArea = null;
    target.mLinearLayoutWorkPropArea = null;
    target.mGridViewResProperty = null;
    target.mGridViewContentProperty = null;
    target.mGridViewWorkProperty = null;
    target.mGridViewMediaProperty = null;
    target.mTextViewTip = null;
    target.line = null;
    target.mButtonDelete = null;
    target.mButtonSave = null;
  }
}
