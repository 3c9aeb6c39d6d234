/*
 * Attaches ResExperienceActivity's view fields and click handlers to the inflated layout, and
 * clears those fields again on unbind.
 */
package com.norverio.xiangkes.apply4res;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.mvp.MosbyActivity$$ViewBinder;

public class ResExperienceActivity$$ViewBinder<T extends ResExperienceActivity> extends MosbyActivity$$ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// The parent binder runs first, so the base activity's own views are bound before these.
		super.bind(finder, target, source);

		View view;
		// findRequiredView throws if the layout has no view with this id, so a missing id fails at
		// bind time.
		view = finder.findRequiredView(source, R.id.edit_text_memo, "field 'mEditTextMemo'");
		target.mEditTextMemo = finder.castView(view, R.id.edit_text_memo, "field 'mEditTextMemo'");
		view = finder.findRequiredView(source, R.id.recycler_view_select_photos, "field 'mRecyclerViewSelectedPhotos'");
		target.mRecyclerViewSelectedPhotos = finder.castView(view, R.id.recycler_view_select_photos, "field 'mRecyclerViewSelectedPhotos'");
		view = finder.findRequiredView(source, R.id.button_experience_delete, "field 'mButtonDelete' and method 'deleteExp'");
		target.mButtonDelete = finder.castView(view, R.id.button_experience_delete, "field 'mButtonDelete'");
		// The debouncing listener drops quick repeat taps, so a double tap does not call deleteExp
		// twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.deleteExp();
			}
		});
		view = finder.findRequiredView(source, R.id.line, "field 'line'");
		target.line = view;
		// The save button gets only a click handler and no field, so unbind has nothing to clear
		// for it.
		view = finder.findRequiredView(source, R.id.button_experience_save, "method 'saveExp'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.saveExp();
			}
		});
	}

	@Override public void unbind(T target) {
		super.unbind(target);

		// Only fields are nulled here; the click listeners stay on their views.
		target.mEditTextMemo = null;
		target.mRecyclerViewSelectedPhotos = null;
		target.mButtonDelete = null;
		target.line = null;
	}
}
