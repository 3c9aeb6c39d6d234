/*
 * Binds the six views of one experience row into an ExperienceAdapter.ExperienceViewHolder. bind
 * looks up each required view by its id in source and casts it into the matching holder field, and
 * unbind sets those same six fields back to null.
 */
package com.norverio.xiangkes.userinfo.edit;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norverio.xiangkes.R;

public class ExperienceAdapter$ExperienceViewHolder$$ViewBinder<T extends ExperienceAdapter.ExperienceViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails on a missing id and uses the quoted field description in its
        // message. castView then converts the view to the field's declared type, so the ids in the
        // row layout must match the view types declared in the holder.
        view = (View) finder.findRequiredView(source, R.id.relative_experience_item, "field 'mRelativeLayoutItem'");
        target.mRelativeLayoutItem = finder.castView(view, R.id.relative_experience_item, "field 'mRelativeLayoutItem'");
        view = (View) finder.findRequiredView(source, R.id.text_view_time, "field 'mTextViewTime'");
        target.mTextViewTime = finder.castView(view, R.id.text_view_time, "field 'mTextViewTime'");
        view = (View) finder.findRequiredView(source, R.id.text_view_location_label, "field 'mTextViewLocationLabel'");
        target.mTextViewLocationLabel = finder.castView(view, R.id.text_view_location_label, "field 'mTextViewLocationLabel'");
        view = (View) finder.findRequiredView(source, R.id.text_view_location, "field 'mTextViewLocation'");
        target.mTextViewLocation = finder.castView(view, R.id.text_view_location, "field 'mTextViewLocation'");
        view = (View) finder.findRequiredView(source, R.id.text_view_position_label, "field 'mTextPositionLabel'");
        target.mTextPositionLabel = finder.castView(view, R.id.text_view_position_label, "field 'mTextPositionLabel'");
        view = (View) finder.findRequiredView(source, R.id.text_view_position, "field 'mTextViewPosition'");
        target.mTextViewPosition = finder.castView(view, R.id.text_view_position, "field 'mTextViewPosition'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every field drops the holder's references to the row views, so the holder must
        // be bound again before its fields are read.
        target.mRelativeLayoutItem = null;
        target.mTextViewTime = null;
        target.mTextViewLocationLabel = null;
        target.mTextViewLocation = null;
        target.mTextPositionLabel = null;
        target.mTextViewPosition = null;
    }
}
