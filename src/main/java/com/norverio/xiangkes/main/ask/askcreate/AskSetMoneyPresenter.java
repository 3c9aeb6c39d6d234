/*
 * Base presenter for the money screen; it declares the operations the activity calls and ties
 * itself to AskSetMoneyView through getViewInterfaceClass.
 */
package com.norverio.xiangkes.main.ask.askcreate;

import com.norverio.xiangkes.base.bean.RequirementData;
import com.norverio.xiangkes.base.mvp.MvpBasePresenter;

public abstract class AskSetMoneyPresenter extends MvpBasePresenter<AskSetMoneyView> {
    @Override
    public Class getViewInterfaceClass() {
        return AskSetMoneyView.class;
    }

    /**
     * The activity passes giveBeer as its NEED_GIVE_BEERY (1) or NEED_NOT_GIVE_BEERY (0) constant.
     */
    public abstract void completeCreateRequirement(String requirementId,int giveBeer);

    public abstract void updateRequirement(RequirementData requirementData, boolean isAddNewImage, String requirementId);


    public abstract void setRequirementstatus(String requirementId, boolean status);

}
