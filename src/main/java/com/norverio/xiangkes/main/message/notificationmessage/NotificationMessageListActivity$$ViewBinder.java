/*
 * Extends the loading, content and error base binder by also binding the content view as the
 * loading-more recycler list.
 */
package com.norverio.xiangkes.main.message.notificationmessage;

import android.view.View;

import butterknife.ButterKnife;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.mvp.lce.MvpLceActivity$$ViewBinder;
import com.norverio.xiangkes.base.ui.loadmore.LoadingMoreRecyclerView;

public class NotificationMessageListActivity$$ViewBinder<T extends NotificationMessageListActivity> extends MvpLceActivity$$ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // The super call binds the base class's views first, and the same lce_content id is then cast
    // into the recycler field.
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.lce_content, "field 'mLoadingMoreRecyclerView'");
    target.mLoadingMoreRecyclerView = (LoadingMoreRecyclerView) finder.castView(view, R.id.lce_content, "field 'mLoadingMoreRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    // The base fields are cleared first, then the recycler reference.
    super.unbind(target);

    target.mLoadingMoreRecyclerView = null;
  }
}
