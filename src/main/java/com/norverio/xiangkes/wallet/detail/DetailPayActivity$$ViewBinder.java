/*
 * Generated ButterKnife binder for DetailPayActivity. After the parent binder binds its own views,
 * it finds the required view with id lce_content, casts it to LoadingMoreRecyclerView and stores
 * it in the activity's list field. On unbind the parent clears its fields first, and then this
 * field is set to null.
 */
package com.norverio.xiangkes.wallet.detail;

import android.view.View;

import butterknife.ButterKnife;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.mvp.lce.MvpLceActivity$$ViewBinder;
import com.norverio.xiangkes.base.ui.loadmore.LoadingMoreRecyclerView;

public class DetailPayActivity$$ViewBinder<T extends com.norverio.xiangkes.wallet.detail.DetailPayActivity> extends
        MvpLceActivity$$ViewBinder<T> {

    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);
        View view;
        view = (View) finder.findRequiredView(source, R.id.lce_content, "field 'mRecyclerViewDetailPay'");
        target.mRecyclerViewDetailPay = (LoadingMoreRecyclerView) finder.castView(view, R.id.lce_content, "field 'mRecyclerViewDetailPay'");
    }

    @Override public void unbind(T target) {
        super.unbind(target);
        target.mRecyclerViewDetailPay = null;
    }
}
