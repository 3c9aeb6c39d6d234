/*
 * Binds the three views of a contact result row into a ContactPersonViewHolder: the name text, the
 * upload check box and the row layout. Each lookup is required, so a row layout missing any of
 * these ids makes bind fail with that field named in the message.
 */
package com.norverio.xiangkes.search.contact;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norverio.xiangkes.R;

public class ContactSearchResultAdapter$ContactPersonViewHolder$$ViewBinder<T extends ContactSearchResultAdapter.ContactPersonViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.text_view_person_name, "field 'mTextViewPersonName'");
    target.mTextViewPersonName = finder.castView(view, R.id.text_view_person_name, "field 'mTextViewPersonName'");
    view = finder.findRequiredView(source, R.id.check_box_upload_contact, "field 'mCheckBoxUpload'");
    target.mCheckBoxUpload = finder.castView(view, R.id.check_box_upload_contact, "field 'mCheckBoxUpload'");
    view = finder.findRequiredView(source, R.id.linear_layout_contact_person, "field 'mLinearLayoutContactPerson'");
    target.mLinearLayoutContactPerson = finder.castView(view, R.id.linear_layout_contact_person, "field 'mLinearLayoutContactPerson'");
  }

  /**
   * Drops all three view references, so the holder keeps no views of the row after unbinding.
   */
  @Override public void unbind(T target) {
    target.mTextViewPersonName = null;
    target.mCheckBoxUpload = null;
    target.mLinearLayoutContactPerson = null;
  }
}
