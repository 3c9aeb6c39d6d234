/*
 * Declares the five requirement operations AskCreateActivity calls: create, update, delete, and
 * create or update with a list of local image paths to upload. It binds the presenter to the
 * AskCreateView interface.
 */
package com.norverio.xiangkes.main.ask.askcreate;

import com.norverio.xiangkes.base.bean.RequirementData;
import com.norverio.xiangkes.base.mvp.MvpBasePresenter;

import java.util.List;

public abstract class AskCreatePresenter extends MvpBasePresenter<AskCreateView> {
    @Override
    public Class getViewInterfaceClass() {
        return AskCreateView.class;
    }

    public abstract void createRequirement(RequirementData requirementData);

    /**
     * The plain update takes the id separately. updateRequirementWithImage relies on the id that
     * the activity sets inside requirementData.
     */
    public abstract void updateRequirement(RequirementData requirementData, String requirementId);

    public abstract void deleteRequirement(String requirementId);

    public abstract void createRequirementWithImage(RequirementData requirementData, List<String> images);

    public abstract void updateRequirementWithImage(RequirementData requirementData, List<String> images);
}
