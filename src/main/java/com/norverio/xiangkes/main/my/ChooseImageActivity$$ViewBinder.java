/*
 * Connects ChooseImageActivity's views and click handlers to its layout. bind looks up four
 * required views by id and stores them in the activity's fields, then attaches debounced click
 * listeners to four other views that call the activity's handler methods. unbind clears the stored
 * fields. The parent binder runs first in both methods, so the base-class bindings are set up and
 * cleared before these.
 */
package com.norverio.xiangkes.main.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.mvp.MosbyActivity$$ViewBinder;

/**
 * Typed on T so the same binder serves ChooseImageActivity and any subclass of it.
 */
public class ChooseImageActivity$$ViewBinder<T extends ChooseImageActivity> extends MosbyActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Runs the MosbyActivity binding first so inherited fields are bound before this class's
        // own.
        super.bind(finder, target, source);

        View view;
        // findRequiredView fails with the quoted description if the id is absent from the source,
        // and castView converts the found view to the field's declared type.
        view = finder.findRequiredView(source, R.id.text_view_crop_title, "field 'mTextViewCropTitle'");
        target.mTextViewCropTitle = finder.castView(view, R.id.text_view_crop_title, "field 'mTextViewCropTitle'");
        view = finder.findRequiredView(source, R.id.image_view_sample, "field 'mImageViewSample'");
        target.mImageViewSample = finder.castView(view, R.id.image_view_sample, "field 'mImageViewSample'");
        view = finder.findRequiredView(source, R.id.relative_layout_tip_area, "field 'mRelativeLayoutTipArea'");
        target.mRelativeLayoutTipArea = finder.castView(view, R.id.relative_layout_tip_area, "field 'mRelativeLayoutTipArea'");
        view = finder.findRequiredView(source, R.id.text_view_tip1, "field 'mTextViewTip'");
        target.mTextViewTip = finder.castView(view, R.id.text_view_tip1, "field 'mTextViewTip'");

        // The listeners are not kept; the local view variable is reused for each lookup.
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap starts only one
        // gallery or camera request.
        view = finder.findRequiredView(source, R.id.button_photo, "method 'choosePhoto'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.choosePhoto();
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.button_camera, "method 'chooseCamera'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.chooseCamera();
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.button_cancel, "method 'exitActivity'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.exitActivity();
                    }
                }
        );
        // A tap on the background area closes the activity through clickBackground.
        view = finder.findRequiredView(source, R.id.relative_background, "method 'clickBackground'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.clickBackground();
                    }
                }
        );
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        // Only the four field references are cleared; the click listeners stay attached to their
        // views.
        target.mTextViewCropTitle = null;
        target.mImageViewSample = null;
        target.mRelativeLayoutTipArea = null;
        target.mTextViewTip = null;
    }
}
