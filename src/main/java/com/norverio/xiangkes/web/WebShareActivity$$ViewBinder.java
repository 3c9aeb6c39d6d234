/*
 * Wires the share panel's layout to WebShareActivity: after the parent binder runs, it looks up
 * three container views into the activity's fields and attaches click handlers that call the five
 * share methods and the two close methods. Every lookup is required, so a layout missing any of
 * these ids fails at bind time instead of later. unbind clears only the three view fields; the
 * click listeners stay on the views.
 */
package com.norverio.xiangkes.web;

import android.view.View;

import butterknife.ButterKnife;

import com.norverio.xiangkes.R;

public class WebShareActivity$$ViewBinder<T extends com.norverio.xiangkes.web.WebShareActivity> extends com.norverio.xiangkes.base.mvp.MosbyActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Parent bindings run first, so fields declared on MosbyActivity are set before this class's
    // own.
    super.bind(finder, target, source);

    View view;
    // The quoted description only appears in the error raised when this id is missing from the
    // inflated layout.
    view = finder.findRequiredView(source, R.id.relative_layout_share_article, "field 'mRelativeLayoutShare'");
    target.mRelativeLayoutShare = finder.castView(view, R.id.relative_layout_share_article, "field 'mRelativeLayoutShare'");
    view = finder.findRequiredView(source, R.id.linear_layout_publish, "field 'mLinearLayoutPublish'");
    target.mLinearLayoutPublish = finder.castView(view, R.id.linear_layout_publish, "field 'mLinearLayoutPublish'");
    view = finder.findRequiredView(source, R.id.linear_layout_operate_article, "field 'mLinearLayoutOperateArticle'");
    target.mLinearLayoutOperateArticle = finder.castView(view, R.id.linear_layout_operate_article, "field 'mLinearLayoutOperateArticle'");
    view = finder.findRequiredView(source, R.id.linear_layout_share_wechat_timeline, "method 'shareToWeChatTimeline'");
    // The debouncing listener ignores clicks that follow an accepted one too quickly, so a quick
    // double tap starts only one share.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.shareToWeChatTimeline();
      }
    });
    view = finder.findRequiredView(source, R.id.linear_layout_share_wechat_friend, "method 'shareToWeChatFriend'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.shareToWeChatFriend();
      }
    });
    view = finder.findRequiredView(source, R.id.linear_layout_share_qzone, "method 'shareToQQZone'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.shareToQQZone();
      }
    });
    view = finder.findRequiredView(source, R.id.linear_layout_share_weibo, "method 'shareToWeibo'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.shareToWeibo();
      }
    });
    view = finder.findRequiredView(source, R.id.linear_layout_share_qq_friend, "method 'shareToQQFriend'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.shareToQQFriend();
      }
    });
    view = finder.findRequiredView(source, R.id.text_view_cancel, "method 'cancel'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.cancel();
      }
    });
    // The outer container also closes the panel, so a tap around the share row acts like cancel.
    view = finder.findRequiredView(source, R.id.relative_layout_container, "method 'clickOutsideArea'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.clickOutsideArea();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Only the fields are nulled; listeners attached in bind remain on their views.
    target.mRelativeLayoutShare = null;
    target.mLinearLayoutPublish = null;
    target.mLinearLayoutOperateArticle = null;
  }
}
