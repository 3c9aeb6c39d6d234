/*
 * Binds the intro text field of EditIntroActivity after its base binder runs, and clears the field
 * again on unbind. The view is required, so a layout without that id makes binding fail.
 */
package com.norverio.xiangkes.userinfo.edit;

import android.view.View;

import butterknife.ButterKnife;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.mvp.MosbyActivity$$ViewBinder;

public class EditIntroActivity$$ViewBinder<T extends EditIntroActivity> extends MosbyActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.edit_text_intro, "field 'mEditTextIntro'");
    target.mEditTextIntro = finder.castView(view, R.id.edit_text_intro, "field 'mEditTextIntro'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mEditTextIntro = null;
  }
}
