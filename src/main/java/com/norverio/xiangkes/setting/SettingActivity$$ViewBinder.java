/*
 * Connects the settings screen's rows to their click handlers and keeps the phone row in a field
 * so its subtext can be set. Five rows get listeners, but only the phone row is stored, which is
 * why unbind clears just that one field.
 */
package com.norverio.xiangkes.setting;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.mvp.MosbyActivity$$ViewBinder;

public class SettingActivity$$ViewBinder<T extends SettingActivity> extends MosbyActivity$$ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.item_view_change_phone, "field 'mCustomInfoItemViewPhone' and method 'changePhone'");
    target.mCustomInfoItemViewPhone = finder.castView(view, R.id.item_view_change_phone, "field 'mCustomInfoItemViewPhone'");
    // DebouncingOnClickListener drops a tap that arrives straight after another, so a quick double
    // tap opens one screen rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changePhone();
      }
    });
    // The remaining rows are looked up only to attach handlers, yet each must still exist in the
    // layout or binding fails.
    view = finder.findRequiredView(source, R.id.item_view_change_password, "method 'changePassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changePassword();
      }
    });
    view = finder.findRequiredView(source, R.id.item_view_version_info, "method 'getVersionInfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getVersionInfo();
      }
    });
    view = finder.findRequiredView(source, R.id.item_view_advice, "method 'gotoFeekback'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoFeekback();
      }
    });
    view = finder.findRequiredView(source, R.id.item_view_logout_account, "method 'logoutAccount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logoutAccount();
      }
    });
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);
    target.mCustomInfoItemViewPhone = null;
  }
}
