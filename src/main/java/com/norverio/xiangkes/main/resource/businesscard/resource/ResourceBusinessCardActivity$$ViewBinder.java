/*
 * Binds the activity's annotated view fields and click handlers by resource id, and clears those
 * fields again on unbind. The parent binder runs first in both directions, so the fields declared
 * by MvpLceActivity are handled as well. Each of the three buttons gets a debouncing listener that
 * forwards to the activity's follow, message or call method.
 */
package com.norverio.xiangkes.main.resource.businesscard.resource;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.mvp.lce.MvpLceActivity$$ViewBinder;

public class ResourceBusinessCardActivity$$ViewBinder<T extends ResourceBusinessCardActivity> extends MvpLceActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The parent must bind first so that the fields inherited from MvpLceActivity are set
        // before this class adds its own.
        super.bind(finder, target, source);
        View view;
        // findRequiredView fails with the quoted description if the id is missing from the
        // inflated layout, so removing any of these ids from the layout breaks binding at runtime.
        view = finder.findRequiredView(source, R.id.recycler_view_loading_more, "field 'mLoadingMoreRecyclerView'");
        target.mLoadingMoreRecyclerView = finder.castView(view, R.id.recycler_view_loading_more, "field 'mLoadingMoreRecyclerView'");
        view = finder.findRequiredView(source, R.id.linear_layout_bottom_view, "field 'mLinearLayoutBottomView'");
        target.mLinearLayoutBottomView = finder.castView(view, R.id.linear_layout_bottom_view, "field 'mLinearLayoutBottomView'");
        view = finder.findRequiredView(source, R.id.view_divider, "field 'mViewDivider'");
        // The divider is stored as a plain View, so it needs no cast.
        target.mViewDivider = view;
        view = finder.findRequiredView(source, R.id.button_follow, "field 'mButtonFollow' and method 'followResource'");
        target.mButtonFollow = finder.castView(view, R.id.button_follow, "field 'mButtonFollow'");
        // The debouncing listener ignores a second click that arrives before the first has been
        // handled, so a double tap cannot call followResource twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.followResource();
            }
        });
        view = finder.findRequiredView(source, R.id.button_send_message, "field 'mButtonSendMessage' and method 'sendMessageToResource'");
        target.mButtonSendMessage = finder.castView(view, R.id.button_send_message, "field 'mButtonSendMessage'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sendMessageToResource();
            }
        });
        view = finder.findRequiredView(source, R.id.button_call, "field 'mButtonCall' and method 'callToResource'");
        target.mButtonCall = finder.castView(view, R.id.button_call, "field 'mButtonCall'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.callToResource();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields after the parent unbind drops the references to the destroyed views.
        super.unbind(target);
        target.mLoadingMoreRecyclerView = null;
        target.mLinearLayoutBottomView = null;
        target.mViewDivider = null;
        target.mButtonFollow = null;
        target.mButtonSendMessage = null;
        target.mButtonCall = null;
    }
}
