/*
 * Wires a ShareActivity to its layout: bind looks up each required view in source, stores five of
 * them in the activity's fields, and attaches click handlers to nine more that call the matching
 * activity methods. The superclass runs first in both bind and unbind, so inherited bindings are
 * handled too. The fields are usable only between bind and unbind. unbind clears those five fields
 * but leaves the click listeners on their views.
 */
package com.norverio.xiangkes.share;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.mvp.MosbyActivity$$ViewBinder;

public class ShareActivity$$ViewBinder<T extends ShareActivity>
        extends MosbyActivity$$ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // findRequiredView fails with an exception quoting the given description if the id is
        // missing from the inflated layout, so every id here must exist there; castView then
        // checks the view against the field's type.
        view = finder.findRequiredView(source, R.id.relative_layout_share_article, "field 'mRelativeLayoutShare'");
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
        // The debouncing listener drops further clicks, on this or any other debounced view, until
        // a reset posted to the main thread has run, so a quick double tap does not fire the
        // handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.shareToWeChatTimeline();
            }
        });
        view = finder.findRequiredView(source, R.id.linear_layout_share_wechat_friend, "method 'shareToWeChatFriend'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.shareToWeChatFriend();
            }
        });
        view = finder.findRequiredView(source, R.id.linear_layout_share_qzone, "method 'shareToQQZone'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.shareToQQZone();
            }
        });
        view = finder.findRequiredView(source, R.id.linear_layout_share_weibo, "method 'shareToWeibo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.shareToWeibo();
            }
        });
        view = finder.findRequiredView(source, R.id.linear_layout_share_qq_friend, "method 'shareToQQFriend'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.shareToQQFriend();
            }
        });
        // The publish and unpublish rows are bound even when the activity hides them, so their ids
        // must stay in the layout.
        view = finder.findRequiredView(source, R.id.linear_layout_publish_article, "method 'publishArticle'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.publishArticle();
            }
        });
        view = finder.findRequiredView(source, R.id.linear_layout_unpublish_article, "method 'unpublishArticle'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.unpublishArticle();
            }
        });
        view = finder.findRequiredView(source, R.id.text_view_cancel, "method 'cancel'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.cancel();
            }
        });
        // The outer container closes the panel through clickOutsideArea; inner rows with their own
        // listeners take clicks on their own area first.
        view = finder.findRequiredView(source, R.id.relative_layout_container, "method 'clickOutsideArea'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.clickOutsideArea();
            }
        });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        // Nulling the fields drops the activity's hold on the views; anything that reads them
        // after unbind gets null.
        target.mRelativeLayoutShare = null;
        target.mLinearLayoutPublish = null;
        target.mLinearLayoutOperateArticle = null;
        target.mImageViewPublishArticle = null;
        target.mTextViewPublishArticle = null;
    }
}
