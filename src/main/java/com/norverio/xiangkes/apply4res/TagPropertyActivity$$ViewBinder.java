/*
 * Wires TagPropertyActivity's layout into its fields and click handlers: bind looks up the tag
 * group and the add button by id and stores them on the target, attaches debounced click listeners
 * that call addTag and onSave, and unbind clears the two fields again.
 */
package com.norverio.xiangkes.apply4res;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.mvp.MosbyActivity$$ViewBinder;

public class TagPropertyActivity$$ViewBinder<T extends TagPropertyActivity> extends MosbyActivity$$ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first so the parent activity's views are bound before these;
    // findRequiredView throws when an id is absent from the layout.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tag_group, "field 'mTagGroup'");
    target.mTagGroup = finder.castView(view, R.id.tag_group, "field 'mTagGroup'");
    view = finder.findRequiredView(source, R.id.button_add_tag_property, "field 'mAddTagProperty' and method 'addTag'");
    target.mAddTagProperty = finder.castView(view, R.id.button_add_tag_property, "field 'mAddTagProperty'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.addTag();
      }
    });
    // The submit button only gets a listener and no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.button_submit, "method 'onSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onSave();
      }
    });
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.mTagGroup = null;
    target.mAddTagProperty = null;
  }
}
