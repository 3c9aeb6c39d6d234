/*
 * Binds the views and click handlers of NewsDetailActivity for ButterKnife, on top of the binding
 * its MvpLceActivity parent does. bind lets the superclass bind first. It then looks up six views
 * by resource id, casts each one and stores it in a field of the target. It also wires four views
 * to target methods through debouncing click listeners. unbind calls the superclass and nulls
 * those six fields. bind must run after the layout is set, because every lookup uses
 * findRequiredView.
 */
package com.norverio.xiangkes.main.news.newsdetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.mvp.lce.MvpLceActivity$$ViewBinder;

public class NewsDetailActivity$$ViewBinder<T extends NewsDetailActivity> extends MvpLceActivity$$ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The parent binder runs first so the fields and listeners it owns are in place before the
        // detail-screen ones; unbind also defers to the parent before clearing its own fields.
        super.bind(finder, target, source);
        View view;
        // findRequiredView fails for an id that is not in the layout, and the quoted text names
        // the field in that failure. castView then converts the View to the field's declared type,
        // so the layout must use a matching widget class.
        view = finder.findRequiredView(source, R.id.linear_layout_webview_container, "field 'mLinearLayoutContainer'");
        target.mLinearLayoutContainer = finder.castView(view, R.id.linear_layout_webview_container, "field 'mLinearLayoutContainer'");
        view = finder.findRequiredView(source, R.id.text_view_praise_count, "field 'mTextViewPraiseCount'");
        target.mTextViewPraiseCount = finder.castView(view, R.id.text_view_praise_count, "field 'mTextViewPraiseCount'");
        view = finder.findRequiredView(source, R.id.image_view_praise, "field 'mImageViewPraise'");
        target.mImageViewPraise = finder.castView(view, R.id.image_view_praise, "field 'mImageViewPraise'");
        view = finder.findRequiredView(source, R.id.text_view_comment_count, "field 'mTextViewCommentCount'");
        target.mTextViewCommentCount = finder.castView(view, R.id.text_view_comment_count, "field 'mTextViewCommentCount'");
        view = finder.findRequiredView(source, R.id.image_view_collect_content, "field 'mImageViewCollectContent'");
        target.mImageViewCollectContent = finder.castView(view, R.id.image_view_collect_content, "field 'mImageViewCollectContent'");
        view = finder.findRequiredView(source, R.id.relative_layout_comment, "field 'mRelativeLayoutComment'");
        target.mRelativeLayoutComment = finder.castView(view, R.id.relative_layout_comment, "field 'mRelativeLayoutComment'");
        // Views bound only for clicks are not kept in fields; the listener closes over the final
        // target instead. DebouncingOnClickListener ignores a repeat tap that arrives before the
        // first one is handled, so a double tap opens one comment screen.
        view = finder.findRequiredView(source, R.id.button_edit_comment, "method 'gotoCommentActivity'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.gotoCommentActivity();
            }
        });
        view = finder.findRequiredView(source, R.id.relative_layout_comment_count, "method 'gotoCommentListActivity'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.gotoCommentListActivity();
            }
        });
        // Tapping the praise area calls praiseNews, which toggles the praise state locally and
        // reports it to the presenter.
        view = finder.findRequiredView(source, R.id.relative_layout_praise_count, "method 'praiseNews'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.praiseNews();
            }
        });
        // The collect area maps to starContent, which flips the saved-article flag.
        view = finder.findRequiredView(source, R.id.relative_layout_collect_news, "method 'starContent'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.starContent();
            }
        });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        // Only the six field references are nulled, so the target stops holding views after
        // unbinding; the click listeners set in bind are not removed here.
        target.mLinearLayoutContainer = null;
        target.mTextViewPraiseCount = null;
        target.mImageViewPraise = null;
        target.mTextViewCommentCount = null;
        target.mImageViewCollectContent = null;
        target.mRelativeLayoutComment = null;
    }
}
