/*
 * Fills the four view fields of AskCreateActivity from the layout by id and clears them again on
 * unbind. The parent binder handles its own fields first in both directions. Each view is looked
 * up as required and then cast to the field's declared type. The quoted field name is the
 * description ButterKnife puts in the error it raises when the view is missing or has the wrong
 * type.
 */
package com.norverio.xiangkes.main.ask.askcreate;

import android.view.View;
import android.widget.EditText;
import android.widget.ToggleButton;

import butterknife.ButterKnife;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.mvp.MosbyActivity$$ViewBinder;
import com.norverio.xiangkes.base.ui.CountEditTextView;
import com.norverio.xiangkes.base.ui.CustomGridView;

public class AskCreateActivity$$ViewBinder<T extends AskCreateActivity> extends MosbyActivity$$ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The superclass binder runs first so the fields the activity inherits are bound before
        // its own.
        super.bind(finder, target, source);

        // view with ID id/edit_text_ask_create_title mapped to field mEditTextTitle
        View view1 = (View) finder.findRequiredView(source, R.id.edit_text_ask_create_title, "field \'mEditTextTitle\'");
        target.mEditTextTitle = (EditText) finder.castView(view1, R.id.edit_text_ask_create_title, "field \'mEditTextTitle\'");

        // view with ID id/edit_text_ask_create_content mapped to field mEditTextContent
        View view2 = (View) finder.findRequiredView(source, R.id.edit_text_ask_create_content, "field \'mEditTextContent\'");
        target.mEditTextContent = (CountEditTextView) finder.castView(view2, R.id.edit_text_ask_create_content, "field \'mEditTextContent\'");

        // view with ID id/toggle_button_ask_anony mapped to field mToggleButtonAnony
        View view3 = (View) finder.findRequiredView(source, R.id.toggle_button_ask_anony, "field \'mToggleButtonAnony\'");
        target.mToggleButtonAnony = (ToggleButton) finder.castView(view3, R.id.toggle_button_ask_anony, "field \'mToggleButtonAnony\'");

        // view with ID id/grid_view_select_photos mapped to field mRecyclerViewSelectedPhotos
        View view4 = (View) finder.findRequiredView(source, R.id.grid_view_select_photos, "field \'mRecyclerViewSelectedPhotos\'");
        // The field is named mRecyclerViewSelectedPhotos but holds a CustomGridView, which is the
        // type the activity declares.
        target.mRecyclerViewSelectedPhotos = (CustomGridView) finder.castView(view4, R.id.grid_view_select_photos, "field \'mRecyclerViewSelectedPhotos\'");

    }

    @Override
    public void unbind(T target) {
        // Nulling each bound field after the parent unbinds leaves the activity holding no
        // references to the old view tree.
        super.unbind(target);

        target.mEditTextTitle = null;
        target.mEditTextContent = null;
        target.mToggleButtonAnony = null;
        target.mRecyclerViewSelectedPhotos = null;

    }
}
