/*
 * Binds the four view fields of an unpublished-article row holder to views in an inflated row, and
 * clears them again on unbind.
 */
package com.norverio.xiangkes.article.unpublish;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norverio.xiangkes.R;

public class UnpublishArticleAdapter$UnpublishedArticleViewHolder$$ViewBinder<T extends UnpublishArticleAdapter.UnpublishedArticleViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails with the quoted field description if an id is missing from the row,
     * and castView fails if the found view does not match the field's type. Layout mismatches
     * therefore surface here, at bind time.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.image_view_news_image, "field 'mImageViewNewsImage'");
        target.mImageViewNewsImage = finder.castView(view, R.id.image_view_news_image, "field 'mImageViewNewsImage'");
        view = (View) finder.findRequiredView(source, R.id.text_view_news_title, "field 'mTextViewNewsTitle'");
        target.mTextViewNewsTitle = finder.castView(view, R.id.text_view_news_title, "field 'mTextViewNewsTitle'");
        view = (View) finder.findRequiredView(source, R.id.text_view_status, "field 'mTextViewStatus'");
        target.mTextViewStatus = finder.castView(view, R.id.text_view_status, "field 'mTextViewStatus'");
        view = (View) finder.findRequiredView(source, R.id.relative_layout_article, "field 'mRelativeLayoutArticle'");
        target.mRelativeLayoutArticle = finder.castView(view, R.id.relative_layout_article, "field 'mRelativeLayoutArticle'");
    }

    /**
     * Drops every reference bound above; any field added to bind needs clearing here too.
     */
    @Override public void unbind(T target) {
        target.mImageViewNewsImage = null;
        target.mTextViewNewsTitle = null;
        target.mTextViewStatus = null;
        target.mRelativeLayoutArticle = null;
    }
}
