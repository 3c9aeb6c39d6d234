package com.norverio.xiangkes.base.mvp.lce;

import android.view.View;

import butterknife.ButterKnife;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.mvp.MosbyActivity$$ViewBinder;

/**
 * Binds the optional LceLayout after the toolbar views of MosbyActivity; a layout without
 * R.id.layout_lce leaves the field null.
 */
public class MvpLceActivity$$ViewBinder<T extends com.norverio.xiangkes.base.mvp.lce.MvpLceActivity> extends MosbyActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The superclass binds its views first, so the toolbar fields are set before this one.
    super.bind(finder, target, source);

    View view;
    // Returns null instead of throwing when the layout has no such id.
    view = finder.findOptionalView(source, R.id.layout_lce, null);
    target.mLceLayout = finder.castView(view, R.id.layout_lce, "field 'mLceLayout'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    // Cleared so the activity holds no view; the state methods then do nothing.
    target.mLceLayout = null;
  }
}
