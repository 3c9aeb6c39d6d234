/*
 * Binds the seven widgets of the time-setting screen to the activity's fields by view ID, after
 * the base class has bound its own views, and clears them again on unbind. Each view is looked up
 * as required and then cast to the field's declared type, so a missing ID or a wrong widget type
 * fails at bind time, not at first use.
 */
package com.norverio.xiangkes.apply4res;

import android.view.View;

import butterknife.ButterKnife;

import com.norverio.xiangkes.R;

public class TimeSettingActivity$$ViewBinder<T extends com.norverio.xiangkes.apply4res.TimeSettingActivity> extends com.norverio.xiangkes.base.mvp.MosbyActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first so that fields inherited from the base activity are set before
    // this screen's own fields.
    super.bind(finder, target, source);

    View view;
    // ButterKnife's findRequiredView fails with an error naming the field if the ID is missing
    // from the inflated layout.
    view = finder.findRequiredView(source, R.id.time_picker_start_hour, "field 'mWheelViewStartHour'");
    target.mWheelViewStartHour = finder.castView(view, R.id.time_picker_start_hour, "field 'mWheelViewStartHour'");
    view = finder.findRequiredView(source, R.id.time_picker_start_minute, "field 'mWheelViewStartMinute'");
    target.mWheelViewStartMinute = finder.castView(view, R.id.time_picker_start_minute, "field 'mWheelViewStartMinute'");
    view = finder.findRequiredView(source, R.id.time_picker_end_hour, "field 'mWheelViewEndHour'");
    target.mWheelViewEndHour = finder.castView(view, R.id.time_picker_end_hour, "field 'mWheelViewEndHour'");
    view = finder.findRequiredView(source, R.id.time_picker_end_minute, "field 'mWheelViewEndMinute'");
    target.mWheelViewEndMinute = finder.castView(view, R.id.time_picker_end_minute, "field 'mWheelViewEndMinute'");
    view = finder.findRequiredView(source, R.id.toggle_button_limit_time, "field 'mToggleButtonLimitTime'");
    target.mToggleButtonLimitTime = finder.castView(view, R.id.toggle_button_limit_time, "field 'mToggleButtonLimitTime'");
    view = finder.findRequiredView(source, R.id.linear_layout_time_setting_area, "field 'mLinearLayoutSettingTimeArea'");
    target.mLinearLayoutSettingTimeArea = finder.castView(view, R.id.linear_layout_time_setting_area, "field 'mLinearLayoutSettingTimeArea'");
    view = finder.findRequiredView(source, R.id.relative_layout_limit_times, "field 'mRelativeLayoutLimitTimes'");
    target.mRelativeLayoutLimitTimes = finder.castView(view, R.id.relative_layout_limit_times, "field 'mRelativeLayoutLimitTimes'");
  }

  @Override public void unbind(T target) {
    // Each field is nulled after the base unbind, so the unbound activity holds no widget
    // references.
    super.unbind(target);

    target.mWheelViewStartHour = null;
    target.mWheelViewStartMinute = null;
    target.mWheelViewEndHour = null;
    target.mWheelViewEndMinute = null;
    target.mToggleButtonLimitTime = null;
    target.mLinearLayoutSettingTimeArea = null;
    target.mRelativeLayoutLimitTimes = null;
  }
}
