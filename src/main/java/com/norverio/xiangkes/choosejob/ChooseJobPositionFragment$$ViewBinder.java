/*
 * Binds this fragment's two RecyclerView fields to their views in the inflated layout and clears
 * them on unbind, on top of whatever the MosbyFragment binder handles.
 */
package com.norverio.xiangkes.choosejob;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.mvp.MosbyFragment$$ViewBinder;

public class ChooseJobPositionFragment$$ViewBinder<T extends com.norverio.xiangkes.choosejob.ChooseJobPositionFragment> extends MosbyFragment$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The base binder runs first, so inherited fields are bound before this class's own.
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.recycler_view_position_parent, "field 'mRecyclerViewPosition'");
        // The cast type is inferred from the field, RecyclerView, the same type the explicit type
        // argument below names.
        target.mRecyclerViewPosition = finder.castView(view, R.id.recycler_view_position_parent, "field 'mRecyclerViewPosition'");
        view = finder.findRequiredView(source, R.id.recycler_view_position_sub, "field 'mRecyclerViewDepartment'");
        target.mRecyclerViewDepartment = finder.<RecyclerView>castView(view, R.id.recycler_view_position_sub, "field 'mRecyclerViewDepartment'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        // Nulling the fields drops the references to the destroyed view hierarchy.
        target.mRecyclerViewPosition = null;
        target.mRecyclerViewDepartment = null;
    }
}
