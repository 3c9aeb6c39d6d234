/*
 * Binds the drop-down menu field and wires the search icon's clicks to searchResource, on top of
 * what the parent binder binds. Unbind clears only the menu field, since the click wiring stores
 * no field.
 */
package com.norverio.xiangkes.main.resource.category;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.mvp.lce.MvpLceActivity$$ViewBinder;
import com.yyydjk.library.DropDownMenu;

public class CategoryBaseResourceBaseActivity$$ViewBinder<T extends CategoryBaseResourceBaseActivity>
    extends MvpLceActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.drop_down_menu, "field 'mDropDownMenu'");
    target.mDropDownMenu = finder.castView(view, R.id.drop_down_menu, "field 'mDropDownMenu'");
    view = finder.findRequiredView(source, R.id.image_view_search_resource, "method 'searchResource'");
    // The debouncing listener ignores clicks that arrive right after another one, so rapid taps do
    // not open the search screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.searchResource();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mDropDownMenu = null;
  }
}
