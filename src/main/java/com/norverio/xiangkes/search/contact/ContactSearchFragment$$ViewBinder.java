/*
 * Wires the left touch area view of a ContactSearchFragment, after the base search fragment binder
 * has bound its own fields first. The lookup is required, so a layout missing that id fails at
 * bind, and unbind clears the field.
 */
package com.norverio.xiangkes.search.contact;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.search.BaseSearchFragment$$ViewBinder;

public class ContactSearchFragment$$ViewBinder<T extends ContactSearchFragment> extends BaseSearchFragment$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.left_touch_area, "field 'mRelativeLayoutLeftTouchArea'");
    target.mRelativeLayoutLeftTouchArea = finder.castView(view, R.id.left_touch_area, "field 'mRelativeLayoutLeftTouchArea'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mRelativeLayoutLeftTouchArea = null;
  }
}
