/*
 * Looks up the pull-to-refresh layout, reply button area, load-more list and reply button by
 * resource id in the given source and assigns them to the activity's fields, and unbind sets the
 * same fields back to null. Each override calls the parent binder first, so inherited fields are
 * bound before these and released before these are cleared.
 */
package com.norverio.xiangkes.main.ask.askdetail;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.mvp.lce.MvpLceActivity$$ViewBinder;
import com.norverio.xiangkes.base.ui.loadmore.LoadingMoreRecyclerView;
import com.norverio.xiangkes.base.ui.pullrefresh.PullRefreshLayout;

public class AskDetailActivity$$ViewBinder<T extends AskDetailActivity> extends MvpLceActivity$$ViewBinder<T> {

    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // findRequiredView stops binding with an error naming the field when the id is absent from
        // the layout, so an id renamed in the layout must be renamed here too.
        view = finder.findRequiredView(source, R.id.pull_refresh_layout_ask_detail, "field 'mPullRefreshLayout'");
        target.mPullRefreshLayout = finder.<PullRefreshLayout>castView(view, R.id.pull_refresh_layout_ask_detail, "field 'mPullRefreshLayout'");
        view = finder.findRequiredView(source, R.id.relative_layout_button_area, "field 'mButtonArea'");
        target.mButtonArea = finder.<RelativeLayout>castView(view, R.id.relative_layout_button_area, "field 'mButtonArea'");
        view = finder.findRequiredView(source, R.id.recycler_view_list_ask_detail, "field 'mRecyclerView'");
        target.mRecyclerView = finder.<LoadingMoreRecyclerView>castView(view, R.id.recycler_view_list_ask_detail, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.button_ask_detatil_response, "field 'mButtonResponse'");
        target.mButtonResponse = finder.<Button>castView(view, R.id.button_ask_detatil_response, "field 'mButtonResponse'");
    }

    @Override public void unbind(T target) {
        super.unbind(target);

        target.mPullRefreshLayout = null;
        target.mButtonArea = null;
        target.mRecyclerView = null;
        target.mButtonResponse = null;
    }
}
