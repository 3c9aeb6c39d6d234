/*
 * Binds the evaluation screen's views to the activity's fields, and its send button to
 * evaluateResource, after the parent binder has bound the shared loading, content and error parts.
 * Each lookup uses findRequiredView, which fails with the quoted field name when the layout lacks
 * that id; castView then converts the view to the field's type. unbind runs the parent's unbind
 * and then clears the six fields bound here.
 */
package com.norverio.xiangkes.record.evaluateresource;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.mvp.lce.MvpLceActivity$$ViewBinder;
import com.norverio.xiangkes.base.ui.CountEditTextView;
import com.norverio.xiangkes.base.ui.ResourcePersonView;
import com.norverio.xiangkes.base.ui.StarRatingView;

public class EvaluateResourceActivity$$ViewBinder<T extends com.norverio.xiangkes.record.evaluateresource.EvaluateResourceActivity> extends MvpLceActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.resource_person_view, "field 'mResourcePersonView'");
    target.mResourcePersonView = finder.castView(view, R.id.resource_person_view, "field 'mResourcePersonView'");
    view = finder.findRequiredView(source, R.id.rating_view_service, "field 'mStarRatingViewService'");
    target.mStarRatingViewService = finder.castView(view, R.id.rating_view_service, "field 'mStarRatingViewService'");
    view = finder.findRequiredView(source, R.id.rating_view_speed, "field 'mStarRatingViewSpeed'");
    target.mStarRatingViewSpeed = finder.castView(view, R.id.rating_view_speed, "field 'mStarRatingViewSpeed'");
    view = finder.findRequiredView(source, R.id.rating_view_truth, "field 'mStarRatingViewTruth'");
    target.mStarRatingViewTruth = finder.castView(view, R.id.rating_view_truth, "field 'mStarRatingViewTruth'");
    view = finder.findRequiredView(source, R.id.rating_view_quality, "field 'mStarRatingViewQuality'");
    target.mStarRatingViewQuality = finder.castView(view, R.id.rating_view_quality, "field 'mStarRatingViewQuality'");
    view = finder.findRequiredView(source, R.id.edit_text_evaluate_content, "field 'mEditTextEvaluateContent'");
    target.mEditTextEvaluateContent = finder.castView(view, R.id.edit_text_evaluate_content, "field 'mEditTextEvaluateContent'");
    view = finder.findRequiredView(source, R.id.button_send, "method 'evaluateResource'");
    // The debouncing listener ignores a second click that arrives right after the first, so a
    // double tap sends one evaluation rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.evaluateResource();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mResourcePersonView = null;
    target.mStarRatingViewService = null;
    target.mStarRatingViewSpeed = null;
    target.mStarRatingViewTruth = null;
    target.mStarRatingViewQuality = null;
    target.mEditTextEvaluateContent = null;
  }
}
