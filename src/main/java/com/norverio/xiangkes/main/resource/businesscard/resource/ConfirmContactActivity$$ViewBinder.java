/*
 * Connects ConfirmContactActivity's annotated text fields and click handlers to views in its
 * layout through ButterKnife. bind first lets the base activity bind its own views, then looks up
 * each required view by id. It either stores the view on the target or attaches a click listener
 * to it, and unbind clears the stored fields.
 */
package com.norverio.xiangkes.main.resource.businesscard.resource;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.mvp.MosbyActivity$$ViewBinder;

public class ConfirmContactActivity$$ViewBinder<T extends ConfirmContactActivity> extends MosbyActivity$$ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        // findRequiredView fails with the quoted description when the id is missing from the
        // layout, so the problem shows at bind time rather than as a later null.
        view = finder.findRequiredView(source, R.id.text_view_berry_cost, "field 'mTextViewBerryCost'");
        target.mTextViewBerryCost = finder.castView(view, R.id.text_view_berry_cost, "field 'mTextViewBerryCost'");
        view = finder.findRequiredView(source, R.id.text_view_call_time, "field 'mTextViewCallTime'");
        target.mTextViewCallTime = finder.castView(view, R.id.text_view_call_time, "field 'mTextViewCallTime'");
        view = finder.findRequiredView(source, R.id.button_cancel, "method 'cancelCall'");
        // The debouncing listener drops taps that arrive while an earlier click is still being
        // handled, so one quick double tap cannot fire cancel twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View p0
            ) {
                target.cancelCall();
            }
        });
        view = finder.findRequiredView(source, R.id.button_confirm, "method 'callResource'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View p0
            ) {
                target.callResource();
            }
        });
    }

    @Override public void unbind(T target) {
        super.unbind(target);
        // Only the two fields are cleared, because the buttons were never stored on the target.
        target.mTextViewBerryCost = null;
        target.mTextViewCallTime = null;
    }
}
