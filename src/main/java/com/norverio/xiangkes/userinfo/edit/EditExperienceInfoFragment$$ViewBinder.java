/*
 * Binds the experience fragment's two list views and its two "add" buttons to the fragment, after
 * the base binder has done its own binding. Each lookup is required, so a layout missing one of
 * these ids fails at bind time instead of leaving a null field. Clicks go through debouncing
 * listeners that forward to the fragment's add methods.
 */
package com.norverio.xiangkes.userinfo.edit;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.mvp.MosbyFragment$$ViewBinder;

public class EditExperienceInfoFragment$$ViewBinder<T extends EditExperienceInfoFragment> extends MosbyFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder runs first, so inherited fields are set before the fields of this class.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.recycler_view_work_experience, "field 'mRecyclerViewWorkExperience'");
    target.mRecyclerViewWorkExperience = finder.castView(view, R.id.recycler_view_work_experience, "field 'mRecyclerViewWorkExperience'");
    view = finder.findRequiredView(source, R.id.recycler_view_education_experience, "field 'mRecyclerViewEduExperience'");
    target.mRecyclerViewEduExperience = finder.castView(view, R.id.recycler_view_education_experience, "field 'mRecyclerViewEduExperience'");
    view = finder.findRequiredView(source, R.id.text_view_add_work_experience, "method 'addWorkExperience'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.addWorkExperience();
      }
    });
    view = finder.findRequiredView(source, R.id.text_view_add_education_experience, "method 'addEducationExperience'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.addEducationExperience();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Only the two list fields are cleared; the click listeners stay attached to their views.
    target.mRecyclerViewWorkExperience = null;
    target.mRecyclerViewEduExperience = null;
  }
}
