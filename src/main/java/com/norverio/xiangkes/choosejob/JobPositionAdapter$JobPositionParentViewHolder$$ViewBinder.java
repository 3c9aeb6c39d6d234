/*
 * Binds a position row's layout and name label to the view holder's fields, failing with the
 * quoted field name if an id is missing, and nulls both on unbind.
 */
package com.norverio.xiangkes.choosejob;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norverio.xiangkes.R;

public class JobPositionAdapter$JobPositionParentViewHolder$$ViewBinder<T extends com.norverio.xiangkes.choosejob.JobPositionAdapter.JobPositionParentViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // The layout is the part recolored for the highlight; the label is the part that takes
        // taps.
        view = finder.findRequiredView(source, R.id.linear_layout_organization_parent, "field 'mLinearLayoutOrganizationParent'");
        target.mLinearLayoutOrganizationParent = finder.<LinearLayout>castView(view, R.id.linear_layout_organization_parent, "field 'mLinearLayoutOrganizationParent'");
        view = finder.findRequiredView(source, R.id.text_view_organization_parent_name, "field 'mTextViewOrganizationParentName'");
        target.mTextViewOrganizationParentName = finder.<TextView>castView(view, R.id.text_view_organization_parent_name, "field 'mTextViewOrganizationParentName'");
    }

    @Override
    public void unbind(T target) {

        // Nulling releases the row's views once the holder is unbound.
        target.mLinearLayoutOrganizationParent = null;
        target.mTextViewOrganizationParentName = null;
    }
}
