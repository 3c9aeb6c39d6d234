/*
 * Callbacks the ask-create presenter calls after each successful request; the loading and toast
 * methods come from BaseLoadingView.
 */
package com.norverio.xiangkes.main.ask.askcreate;

import com.norverio.xiangkes.base.bean.RequirementData;
import com.norverio.xiangkes.base.mvp.lce.BaseLoadingView;

public interface AskCreateView extends BaseLoadingView {

    void onCreateAskSuccess(String reqUid);

    void onUpdateSuccess(RequirementData requirementData);

    void onCreateAskSuccessWithImage(String requiremnetId,String sets);

    void onDeleteSuccess();
}
