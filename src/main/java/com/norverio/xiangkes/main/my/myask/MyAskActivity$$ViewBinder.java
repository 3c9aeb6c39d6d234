/*
 * Binds MyAskActivity's view pager and tab layout to their views after the base activity binder
 * runs, and nulls both on unbind. Both lookups are required, so the layout set in onCreate must
 * contain both ids or bind fails.
 */
package com.norverio.xiangkes.main.my.myask;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.mvp.MosbyActivity$$ViewBinder;

public class MyAskActivity$$ViewBinder<T extends com.norverio.xiangkes.main.my.myask.MyAskActivity> extends MosbyActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The superclass binds the inherited fields first, and unbind likewise calls super before
        // clearing this class's two fields.
        super.bind(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.view_pager_myask, "field 'mViewPager'");
        target.mViewPager = finder.castView(view, R.id.view_pager_myask, "field 'mViewPager'");
        view = finder.findRequiredView(source, R.id.tab_layout_myask, "field 'mTabLayoutMyAsk'");
        target.mTabLayoutMyAsk = finder.castView(view, R.id.tab_layout_myask, "field 'mTabLayoutMyAsk'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.mViewPager = null;
        target.mTabLayoutMyAsk = null;
    }
}
