/*
 * Binds a job row's container, name label and selected-mark image to the view holder's fields and
 * nulls them on unbind; unlike the fragment binder, it has no parent binder to call.
 */
package com.norverio.xiangkes.choosejob;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norverio.xiangkes.R;

public class JobDepartmentAdapter$JobPositionSubViewHolder$$ViewBinder<T extends com.norverio.xiangkes.choosejob.JobDepartmentAdapter.JobPositionSubViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // findRequiredView fails with the quoted field name if the view lacks an id, so all three
        // ids must exist in item_view_organization_sub, the layout the holder is built from.
        view = finder.findRequiredView(source, R.id.relative_organization_sub_item, "field 'mRelativeLayoutSubItem'");
        target.mRelativeLayoutSubItem = finder.<RelativeLayout>castView(view, R.id.relative_organization_sub_item, "field 'mRelativeLayoutSubItem'");
        view = finder.findRequiredView(source, R.id.text_view_organization_sub_name, "field 'mTextViewSubName'");
        target.mTextViewSubName = finder.<TextView>castView(view, R.id.text_view_organization_sub_name, "field 'mTextViewSubName'");
        view = finder.findRequiredView(source, R.id.image_view_selected, "field 'mImageViewSelected'");
        target.mImageViewSelected = finder.<ImageView>castView(view, R.id.image_view_selected, "field 'mImageViewSelected'");
    }

    @Override
    public void unbind(T target) {

        // Clearing the fields releases the row's views.
        target.mRelativeLayoutSubItem = null;
        target.mTextViewSubName = null;
        target.mImageViewSelected = null;
    }
}
