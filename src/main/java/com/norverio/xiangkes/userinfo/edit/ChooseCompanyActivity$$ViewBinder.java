/*
 * Butter Knife binder for ChooseCompanyActivity. After the superclass binder runs, it finds the
 * pull-refresh container, the load-more list and the company name field by id and casts each into
 * its field. unbind nulls the same three fields.
 */
package com.norverio.xiangkes.userinfo.edit;

import android.view.View;

import butterknife.ButterKnife;

import com.norverio.xiangkes.R;

// Generated code from Butter Knife. Do not modify!
public class ChooseCompanyActivity$$ViewBinder<T extends ChooseCompanyActivity> extends com.norverio.xiangkes.base.mvp.lce.MvpLceActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // Each findRequiredView throws if its id is absent, so the layout must provide all three
    // views.
    view = finder.findRequiredView(source, R.id.lce_content, "field 'mPullRefreshLayout'");
    target.mPullRefreshLayout = finder.castView(view, R.id.lce_content, "field 'mPullRefreshLayout'");
    view = finder.findRequiredView(source, R.id.recycler_view_loading_more, "field 'mRecyclerViewList'");
    target.mRecyclerViewList = finder.castView(view, R.id.recycler_view_loading_more, "field 'mRecyclerViewList'");
    view = finder.findRequiredView(source, R.id.edit_text_company_name, "field 'mEditTextCompanyName'");
    target.mEditTextCompanyName = finder.castView(view, R.id.edit_text_company_name, "field 'mEditTextCompanyName'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mPullRefreshLayout = null;
    target.mRecyclerViewList = null;
    target.mEditTextCompanyName = null;
  }
}
