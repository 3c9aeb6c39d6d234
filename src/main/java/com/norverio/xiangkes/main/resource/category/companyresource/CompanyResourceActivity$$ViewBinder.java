/*
 * ButterKnife view binder for the company resource screen: after the parent binder runs, it looks
 * up the required R.id.lce_content view and casts it into the activity's recycler view field, and
 * on unbind it clears that field after the parent's unbind.
 */
package com.norverio.xiangkes.main.resource.category.companyresource;

import android.view.View;

import butterknife.ButterKnife;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.mvp.lce.MvpLceActivity$$ViewBinder;
import com.norverio.xiangkes.base.ui.loadmore.LoadingMoreRecyclerView;

public class CompanyResourceActivity$$ViewBinder<T extends CompanyResourceActivity>
        extends MvpLceActivity$$ViewBinder<T> {

    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;

        view = finder.findRequiredView(source, R.id.lce_content, "field 'mLoadingMoreRecyclerView'");
        target.mLoadingMoreRecyclerView = finder.castView(view, R.id.lce_content, "field 'mLoadingMoreRecyclerView'");
    }

    @Override public void unbind(T target) {
        super.unbind(target);
        target.mLoadingMoreRecyclerView = null;
    }
}
