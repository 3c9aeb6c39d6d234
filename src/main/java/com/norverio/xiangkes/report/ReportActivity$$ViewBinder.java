/*
 * Looks up the three views of the report screen in the given source, casts each to its field type
 * and stores it on the target activity, after the parent binder has bound its own views. unbind
 * clears the same three fields after the parent's unbind. findRequiredView fails at once when an
 * id is missing, and the quoted field name goes into that error message.
 */
package com.norverio.xiangkes.report;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.mvp.MosbyActivity$$ViewBinder;
import com.norverio.xiangkes.base.ui.CountEditTextView;

public class ReportActivity$$ViewBinder<T extends ReportActivity> extends MosbyActivity$$ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    super.bind(finder, target, source);

    // One holder is reused for each lookup before the view is cast and assigned.
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view_select_photos, "field 'mRecyclerViewSelectedPhotos'");
    target.mRecyclerViewSelectedPhotos = finder.castView(view, R.id.recycler_view_select_photos, "field 'mRecyclerViewSelectedPhotos'");
    view = finder.findRequiredView(source, R.id.edit_text_report_content, "field 'mEditTextReportContent'");
    target.mEditTextReportContent = finder.castView(view, R.id.edit_text_report_content, "field 'mEditTextReportContent'");
    view = finder.findRequiredView(source, R.id.radio_group_report_reason, "field 'mRadioGroupReportReason'");
    target.mRadioGroupReportReason = finder.castView(view, R.id.radio_group_report_reason, "field 'mRadioGroupReportReason'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.mRecyclerViewSelectedPhotos = null;
    target.mEditTextReportContent = null;
    target.mRadioGroupReportReason = null;
  }
}
