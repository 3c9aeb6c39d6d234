/*
 * Binds the single web view container of WebViewActivity after the parent's bindings and clears
 * that field on unbind; a layout without the container id fails at bind time.
 */
package com.norverio.xiangkes.web;

import android.view.View;

import butterknife.ButterKnife;

import com.norverio.xiangkes.R;

public class WebViewActivity$$ViewBinder<T extends com.norverio.xiangkes.web.WebViewActivity> extends com.norverio.xiangkes.base.mvp.MosbyActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.linear_layout_webview_container, "field 'mLinearLayoutWebviewContainer'");
    target.mLinearLayoutWebviewContainer = finder.castView(view, R.id.linear_layout_webview_container, "field 'mLinearLayoutWebviewContainer'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mLinearLayoutWebviewContainer = null;
  }
}
