/*
 * Finds the title text view and the item container in a news result row and assigns them to the
 * holder's fields. On unbind, both fields are set back to null.
 */
package com.norverio.xiangkes.search.news;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norverio.xiangkes.R;

public class NewsSearchResultAdapter$NewsViewHolder$$ViewBinder<T extends NewsSearchResultAdapter.NewsViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // Both views are required, so a row layout that lacks either id fails at bind time instead of
    // leaving a field null.
    view = finder.findRequiredView(source, R.id.text_view_news_title, "field 'mTextViewNewsTitle'");
    target.mTextViewNewsTitle = finder.castView(view, R.id.text_view_news_title, "field 'mTextViewNewsTitle'");
    view = finder.findRequiredView(source, R.id.relative_layout_news_item, "field 'mRelativeLayoutNewsItem'");
    target.mRelativeLayoutNewsItem = finder.castView(view, R.id.relative_layout_news_item, "field 'mRelativeLayoutNewsItem'");
  }

  @Override public void unbind(T target) {
    target.mTextViewNewsTitle = null;
    target.mRelativeLayoutNewsItem = null;
  }
}
