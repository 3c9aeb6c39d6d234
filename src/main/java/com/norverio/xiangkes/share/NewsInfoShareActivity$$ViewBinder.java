/*
 * Binds the share activity's views and click handlers from its inflated layout. bind first lets
 * the parent binder run, then looks up five views by id and stores them in the activity's fields.
 * It then attaches nine debouncing click listeners that forward to the activity's share, publish,
 * unpublish and close methods. unbind clears the five fields after the parent unbind; the
 * listeners stay attached to their views.
 */
package com.norverio.xiangkes.share;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.mvp.MosbyActivity$$ViewBinder;

/**
 * Generic over T so that a subclass of NewsInfoShareActivity can reuse the same bindings, while
 * the superclass binder handles fields declared higher in the hierarchy.
 */
public class NewsInfoShareActivity$$ViewBinder<T extends NewsInfoShareActivity> extends MosbyActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // The parent bindings run first, so base-class fields are set before this class's fields and
    // listeners.
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws, with the quoted field name in the message, when the id is not in
    // the layout, so a removed or renamed view fails at bind time rather than as a later null
    // dereference.
    view = finder.findRequiredView(source, R.id.relative_layout_share_article, "field 'mRelativeLayoutShare'");
    // castView casts the found view to the field's declared type, here RelativeLayout; a layout
    // view of another class fails here with the field name in the message.
    target.mRelativeLayoutShare = finder.castView(view, R.id.relative_layout_share_article, "field 'mRelativeLayoutShare'");
    view = finder.findRequiredView(source, R.id.linear_layout_publish, "field 'mLinearLayoutPublish'");
    target.mLinearLayoutPublish = finder.castView(view, R.id.linear_layout_publish, "field 'mLinearLayoutPublish'");
    view = finder.findRequiredView(source, R.id.linear_layout_operate_article, "field 'mLinearLayoutOperateArticle'");
    target.mLinearLayoutOperateArticle = finder.castView(view, R.id.linear_layout_operate_article, "field 'mLinearLayoutOperateArticle'");
    view = finder.findRequiredView(source, R.id.image_view_publish_article, "field 'mImageViewPublishArticle'");
    target.mImageViewPublishArticle = finder.castView(view, R.id.image_view_publish_article, "field 'mImageViewPublishArticle'");
    view = finder.findRequiredView(source, R.id.text_view_publish_article, "field 'mTextViewPublishArticle'");
    target.mTextViewPublishArticle = finder.castView(view, R.id.text_view_publish_article, "field 'mTextViewPublishArticle'");
    view = finder.findRequiredView(source, R.id.linear_layout_share_wechat_timeline, "method 'shareToWeChatTimeline'");
    // ButterKnife's DebouncingOnClickListener drops further clicks until it re-enables itself, so
    // a quick double tap calls shareToWeChatTimeline only once rather than starting two shares.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.shareToWeChatTimeline();
      }
    });
    view = finder.findRequiredView(source, R.id.linear_layout_share_wechat_friend, "method 'shareToWeChatFriend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.shareToWeChatFriend();
      }
    });
    view = finder.findRequiredView(source, R.id.linear_layout_share_qzone, "method 'shareToQQZone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.shareToQQZone();
      }
    });
    view = finder.findRequiredView(source, R.id.linear_layout_share_weibo, "method 'shareToWeibo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.shareToWeibo();
      }
    });
    view = finder.findRequiredView(source, R.id.linear_layout_share_qq_friend, "method 'shareToQQFriend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.shareToQQFriend();
      }
    });
    // Publish and unpublish are wired whatever the user's role; whether they can be clicked
    // depends only on the visibility the activity sets on their sections.
    view = finder.findRequiredView(source, R.id.linear_layout_publish_article, "method 'publishArticle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.publishArticle();
      }
    });
    view = finder.findRequiredView(source, R.id.linear_layout_unpublish_article, "method 'unpublishArticle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.unpublishArticle();
      }
    });
    view = finder.findRequiredView(source, R.id.text_view_cancel, "method 'cancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.cancel();
      }
    });
    // The container's click closes the activity through clickOutsideArea, with the same effect as
    // the cancel text.
    view = finder.findRequiredView(source, R.id.relative_layout_container, "method 'clickOutsideArea'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickOutsideArea();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Only the view references are nulled, so code touching these fields after unbind sees null.
    target.mRelativeLayoutShare = null;
    target.mLinearLayoutPublish = null;
    target.mLinearLayoutOperateArticle = null;
    target.mImageViewPublishArticle = null;
    target.mTextViewPublishArticle = null;
  }
}
