/*
 * Binds the left touch area view of the news search screen to its activity field, after the base
 * search bindings, and clears that field again on unbind.
 */
package com.norverio.xiangkes.search.news;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.search.BaseSearchActivity$$ViewBinder;

public class NewsSearchActivity$$ViewBinder<T extends NewsSearchActivity> extends BaseSearchActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent bindings run first, so the shared search views are set before this screen's own
    // field.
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
