/*
 * Binds the six views of one requirement row to RequirementViewHolder fields and nulls them on
 * unbind. Unlike the activity and fragment binders, it implements ButterKnife.ViewBinder directly,
 * with no superclass binder to call first. Each lookup is required, so a row layout missing any of
 * these ids makes bind fail at once. Otherwise onBindBasicViewHolder would later meet a null
 * field.
 */
package com.norverio.xiangkes.main.my.myask;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norverio.xiangkes.R;

public class MyAskBaseAdapter$RequirementViewHolder$$ViewBinder<T extends com.norverio.xiangkes.main.my.myask.MyAskBaseAdapter.RequirementViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One view variable is reused for each lookup. castView converts it to the field's
        // declared type and uses the description string in its error message.
        View view;
        view = finder.findRequiredView(source, R.id.image_view_myask_requirement_status, "field 'imageViewStatus'");
        target.imageViewStatus = finder.castView(view, R.id.image_view_myask_requirement_status, "field 'imageViewStatus'");
        view = finder.findRequiredView(source, R.id.text_view_myask_title, "field 'textViewTitle'");
        target.textViewTitle = finder.castView(view, R.id.text_view_myask_title, "field 'textViewTitle'");
        view = finder.findRequiredView(source, R.id.text_view_myask_content, "field 'textViewContent'");
        target.textViewContent = finder.castView(view, R.id.text_view_myask_content, "field 'textViewContent'");
        view = finder.findRequiredView(source, R.id.text_view_myask_post_time, "field 'textViewTime'");
        target.textViewTime = finder.castView(view, R.id.text_view_myask_post_time, "field 'textViewTime'");
        view = finder.findRequiredView(source, R.id.text_view_myask_answer_num, "field 'textViewNum'");
        target.textViewNum = finder.castView(view, R.id.text_view_myask_answer_num, "field 'textViewNum'");
        view = finder.findRequiredView(source, R.id.relative_layout_myask_comment_requirement, "field 'relativeLayoutRequirement'");
        target.relativeLayoutRequirement = finder.castView(view, R.id.relative_layout_myask_comment_requirement, "field 'relativeLayoutRequirement'");
    }

    /**
     * Clears every view reference so the holder stops retaining the row's views.
     */
    @Override
    public void unbind(T target) {
        target.imageViewStatus = null;
        target.textViewTitle = null;
        target.textViewContent = null;
        target.textViewTime = null;
        target.textViewNum = null;
        target.relativeLayoutRequirement = null;
    }
}
