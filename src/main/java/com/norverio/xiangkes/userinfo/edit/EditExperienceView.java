/*
 * Callbacks for a successful add, modify or delete, each given the affected experience, on top of
 * BaseLoadingView.
 */
package com.norverio.xiangkes.userinfo.edit;

import com.norverio.xiangkes.base.bean.Experience;
import com.norverio.xiangkes.base.mvp.lce.BaseLoadingView;

public interface EditExperienceView extends BaseLoadingView {
    void onAddSuccess(Experience experience);
    void onModifySuccess(Experience experience);
    void onDeleteSuccess(Experience experience);
}
