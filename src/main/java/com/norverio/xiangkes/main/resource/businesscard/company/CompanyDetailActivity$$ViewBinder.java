/*
 * Runs the base activity's bindings first, then finds the view with id lce_content and casts it
 * into mLoadingMoreRecyclerView. Unbind clears the base fields first and then this reference.
 */
package com.norverio.xiangkes.main.resource.businesscard.company;

import android.view.View;

import butterknife.ButterKnife;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.mvp.lce.MvpLceActivity$$ViewBinder;
import com.norverio.xiangkes.base.ui.loadmore.LoadingMoreRecyclerView;

public class CompanyDetailActivity$$ViewBinder<T extends CompanyDetailActivity> extends MvpLceActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);
        View view;
        // findRequiredView fails with the quoted field name when the layout lacks this id, so the
        // layout must provide lce_content as a LoadingMoreRecyclerView.
        view = (View) finder.findRequiredView(source, R.id.lce_content, "field 'mLoadingMoreRecyclerView'");
        target.mLoadingMoreRecyclerView = (LoadingMoreRecyclerView) finder.castView(view, R.id.lce_content, "field 'mLoadingMoreRecyclerView'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.mLoadingMoreRecyclerView = null;
    }
}
