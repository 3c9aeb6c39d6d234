/*
 * Wires the experience form's views and click handlers into the activity's fields after the parent
 * binder has bound its own. Each view is looked up by id with findRequiredView, cast to the
 * field's type and assigned. The two time labels and the delete button also get click listeners
 * that forward to the activity's handlers. unbind clears the same fields after the parent unbinds,
 * so bind must come before any use of those fields.
 */
package com.norverio.xiangkes.userinfo.edit;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.mvp.MosbyActivity$$ViewBinder;

public class EditExperienceActivity$$ViewBinder<T extends EditExperienceActivity> extends MosbyActivity$$ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Parent bindings come first, so fields declared higher in the activity hierarchy are set
        // before these.
        super.bind(finder, target, source);
        View view;
        // findRequiredView fails with the given description when the id is absent from the layout,
        // so a renamed or removed layout view surfaces here.
        view = finder.findRequiredView(source, R.id.text_view_location_label, "field 'mTextViewLocationLabel'");
        target.mTextViewLocationLabel = finder.castView(view, R.id.text_view_location_label, "field 'mTextViewLocationLabel'");
        view = finder.findRequiredView(source, R.id.edit_text_location, "field 'mEditTextLocation'");
        target.mEditTextLocation = finder.castView(view, R.id.edit_text_location, "field 'mEditTextLocation'");
        view = finder.findRequiredView(source, R.id.text_view_position_label, "field 'mTextViewPositionLabel'");
        target.mTextViewPositionLabel = finder.castView(view, R.id.text_view_position_label, "field 'mTextViewPositionLabel'");
        view = finder.findRequiredView(source, R.id.edit_text_position, "field 'mEditTextPosition'");
        target.mEditTextPosition = finder.castView(view, R.id.edit_text_position, "field 'mEditTextPosition'");
        view = finder.findRequiredView(source, R.id.text_view_start_time, "field 'mTextViewStartTime' and method 'clickStartTime'");
        target.mTextViewStartTime = finder.castView(view, R.id.text_view_start_time, "field 'mTextViewStartTime'");
        // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap opens the
        // date picker once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickStartTime();
            }
        });
        view = finder.findRequiredView(source, R.id.text_view_end_time, "field 'mTextViewEndTime' and method 'clickEndTime'");
        target.mTextViewEndTime = finder.castView(view, R.id.text_view_end_time, "field 'mTextViewEndTime'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEndTime();
            }
        });
        view = finder.findRequiredView(source, R.id.button_delete, "field 'mButtonDelete' and method 'clickDeleteButton'");
        target.mButtonDelete = finder.castView(view, R.id.button_delete, "field 'mButtonDelete'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickDeleteButton();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the activity's references to the views once the binding is torn
        // down.
        super.unbind(target);
        target.mTextViewLocationLabel = null;
        target.mEditTextLocation = null;
        target.mTextViewPositionLabel = null;
        target.mEditTextPosition = null;
        target.mTextViewStartTime = null;
        target.mTextViewEndTime = null;
        target.mButtonDelete = null;
    }
}
