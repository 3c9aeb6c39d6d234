/*
 * Generated ButterKnife binder for the pay-detail row holder. It finds the four required child
 * views of the item by id (direction icon, memo, time and total), casts each one to its declared
 * type and assigns it to the matching holder field. Unbind sets the same four fields to null.
 */
package com.norverio.xiangkes.wallet.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norverio.xiangkes.R;

public class DetailPayAdapter$DetailPayViewHolder$$ViewBinder<T extends com.norverio.xiangkes.wallet.detail.DetailPayAdapter.DetailPayViewHolder>
        implements ButterKnife.ViewBinder<T> {

    /**
     * Each findRequiredView call fails, with the quoted field name in its message, if the item
     * layout lacks that id, and castView fails the same way when the view has the wrong type.
     */
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.image_view_detail_pay_direction, "field 'mImageViewDetailPayDirection'");
        target.mImageViewDetailPayDirection = (ImageView) finder.castView(view, R.id.image_view_detail_pay_direction, "field 'mImageViewDetailPayDirection'");
        view = (View) finder.findRequiredView(source, R.id.text_view_memo, "field 'mTextViewMemo'");
        target.mTextViewMemo = (TextView) finder.castView(view, R.id.text_view_memo, "field 'mTextViewMemo'");
        view = (View) finder.findRequiredView(source, R.id.text_view_time, "field 'mTextViewTime'");
        target.mTextViewTime = (TextView) finder.castView(view, R.id.text_view_time, "field 'mTextViewTime'");
        view = (View) finder.findRequiredView(source, R.id.text_view_total, "field 'mTextViewTotal'");
        target.mTextViewTotal = (TextView) finder.castView(view, R.id.text_view_total, "field 'mTextViewTotal'");
    }

    @Override public void unbind(T target) {
        target.mImageViewDetailPayDirection = null;
        target.mTextViewMemo = null;
        target.mTextViewTime = null;
        target.mTextViewTotal = null;
    }
}
