package com.norverio.xiangkes.report;

import com.norverio.xiangkes.base.mvp.lce.BaseLoadingView;

/**
 * Project: Xiangkes
 * Package: com.norverio.xiangkes.report
 * <p>
 * 类名描述：举报View
 */
public interface ReportView extends BaseLoadingView {
  /**
   * Called after a report request succeeds, from either submit path.
   */
  void onReportSuccess();
}
