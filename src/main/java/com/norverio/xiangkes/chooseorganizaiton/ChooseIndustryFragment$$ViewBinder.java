/*
 * Binds the fragment's two lists. After the base binder runs, bind looks up the organization and
 * industry RecyclerViews by id in the given source and stores them in the fragment's
 * package-visible fields. unbind clears both fields after the base unbind.
 */
package com.norverio.xiangkes.chooseorganizaiton;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.mvp.MosbyFragment$$ViewBinder;

public class ChooseIndustryFragment$$ViewBinder<T extends ChooseIndustryFragment> extends MosbyFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with an error naming the field when the id is absent, so binding a
    // layout without either list stops here.
    view = finder.findRequiredView(source, R.id.recycler_view_position_parent, "field 'mRecyclerViewPositionParent'");
    target.mRecyclerViewPositionParent = finder.castView(view, R.id.recycler_view_position_parent, "field 'mRecyclerViewPositionParent'");
    view = finder.findRequiredView(source, R.id.recycler_view_position_sub, "field 'mRecyclerViewPositionSub'");
    target.mRecyclerViewPositionSub = finder.castView(view, R.id.recycler_view_position_sub, "field 'mRecyclerViewPositionSub'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Both references are nulled so the fragment holds no list views once unbound.
    target.mRecyclerViewPositionParent = null;
    target.mRecyclerViewPositionSub = null;
  }
}
