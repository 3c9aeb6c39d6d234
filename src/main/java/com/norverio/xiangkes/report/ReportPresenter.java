/*
 * Declares the two report submissions a report screen can ask for, and ties the presenter to the
 * ReportView interface for the base MVP classes.
 */
package com.norverio.xiangkes.report;

import com.norverio.xiangkes.base.bean.ReportData;
import com.norverio.xiangkes.base.mvp.MvpBasePresenter;

import java.util.List;

/**
 * Project: Xiangkes
 * Package: com.norverio.xiangkes.report
 * <p>
 * 类名描述：举报Presenter
 */
public abstract class ReportPresenter extends MvpBasePresenter<ReportView> {
  /**
   * 举报个人
   *
   * @param reportData 举报类型需要
   */
  public abstract void reportPerson(ReportData reportData);

  /**
   * Same as reportPerson, but also uploads the given image paths.
   */
  public abstract void reportPersonWithImg(ReportData reportData, List<String> images);

  @Override
  public Class getViewInterfaceClass() {
    return ReportView.class;
  }
}
