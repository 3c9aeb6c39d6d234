/*
 * Binds the seven view fields of a published-article row holder to views inside an inflated row,
 * and releases them again. bind looks each view up by its id in source and casts it to the field's
 * declared type. unbind clears every one of those fields, so the two methods run as a pair over
 * one holder's lifetime.
 */
package com.norverio.xiangkes.article.published;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norverio.xiangkes.R;

public class PublishArticleAdapter$PublishedArticleViewHolder$$ViewBinder<T extends PublishArticleAdapter.PublishedArticleViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails with the quoted field description when an id is absent from the row,
     * so a layout missing any of these ids breaks at bind time instead of leaving a null field.
     * castView then fails the same way if the found view's class does not match the field type.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.image_view_original, "field 'mImageViewOriginal'");
        target.mImageViewOriginal = finder.castView(view, R.id.image_view_original, "field 'mImageViewOriginal'");
        view = (View) finder.findRequiredView(source, R.id.image_view_news_image, "field 'mImageViewNewsImage'");
        target.mImageViewNewsImage = finder.castView(view, R.id.image_view_news_image, "field 'mImageViewNewsImage'");
        view = (View) finder.findRequiredView(source, R.id.text_view_news_title, "field 'mTextViewNewsTitle'");
        target.mTextViewNewsTitle = finder.castView(view, R.id.text_view_news_title, "field 'mTextViewNewsTitle'");
        view = (View) finder.findRequiredView(source, R.id.text_view_read_count, "field 'mTextViewReadCount'");
        target.mTextViewReadCount = finder.castView(view, R.id.text_view_read_count, "field 'mTextViewReadCount'");
        view = (View) finder.findRequiredView(source, R.id.text_view_comment_count, "field 'mTextViewCommentCount'");
        target.mTextViewCommentCount = finder.castView(view, R.id.text_view_comment_count, "field 'mTextViewCommentCount'");
        view = (View) finder.findRequiredView(source, R.id.relative_layout_article, "field 'mRelativeLayoutArticle'");
        target.mRelativeLayoutArticle = finder.castView(view, R.id.relative_layout_article, "field 'mRelativeLayoutArticle'");
        view = (View) finder.findRequiredView(source, R.id.text_view_post_time, "field 'mTextViewPostTime'");
        target.mTextViewPostTime = finder.castView(view, R.id.text_view_post_time, "field 'mTextViewPostTime'");
    }

    /**
     * Nulls every field bound above so the holder stops referencing the row's views; a field added
     * to bind must also be cleared here.
     */
    @Override public void unbind(T target) {
        target.mImageViewOriginal = null;
        target.mImageViewNewsImage = null;
        target.mTextViewNewsTitle = null;
        target.mTextViewReadCount = null;
        target.mTextViewCommentCount = null;
        target.mRelativeLayoutArticle = null;
        target.mTextViewPostTime = null;
    }
}
