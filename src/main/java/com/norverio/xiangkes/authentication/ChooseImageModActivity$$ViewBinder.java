/*
 * Wires ChooseImageModActivity's four template ImageViews to its fields and click handlers, then
 * clears those fields again. bind first lets the MosbyActivity binder attach the base class views.
 * For each template view it then looks the view up, casts it into the matching field and attaches
 * a debounced listener that calls the matching choose method. unbind clears the base fields first
 * and then the four fields.
 */
package com.norverio.xiangkes.authentication;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.mvp.MosbyActivity$$ViewBinder;

public class ChooseImageModActivity$$ViewBinder<T extends ChooseImageModActivity> extends MosbyActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted description when the layout lacks this id, so all
    // four views must exist in the inflated layout before bind runs.
    view = finder.findRequiredView(source, R.id.image_view_employee_card, "field 'mImageViewEmloyeeCard' and method 'chooseEmployeeCard'");
    target.mImageViewEmloyeeCard = finder.castView(view, R.id.image_view_employee_card, "field 'mImageViewEmloyeeCard'");
    // ButterKnife's DebouncingOnClickListener drops a further click that arrives before the
    // previous one is handled, so a quick double tap starts only one image picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.chooseEmployeeCard();
      }
    });
    view = finder.findRequiredView(source, R.id.image_view_certification, "field 'mImageViewCertification' and method 'chooseCertification'");
    target.mImageViewCertification = finder.castView(view, R.id.image_view_certification, "field 'mImageViewCertification'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.chooseCertification();
      }
    });
    view = finder.findRequiredView(source, R.id.image_view_weibo, "field 'mImageViewWeibo' and method 'chooseWeibo'");
    target.mImageViewWeibo = finder.castView(view, R.id.image_view_weibo, "field 'mImageViewWeibo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.chooseWeibo();
      }
    });
    view = finder.findRequiredView(source, R.id.image_view_wechat, "field 'mImageViewWechat' and method 'chooseWechat'");
    target.mImageViewWechat = finder.castView(view, R.id.image_view_wechat, "field 'mImageViewWechat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.chooseWechat();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Nulling the fields after super.unbind drops the activity's references to the views.
    target.mImageViewEmloyeeCard = null;
    target.mImageViewCertification = null;
    target.mImageViewWeibo = null;
    target.mImageViewWechat = null;
  }
}
