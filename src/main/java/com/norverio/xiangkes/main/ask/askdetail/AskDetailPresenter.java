/*
 * Declares the operations the detail screen calls to load a request and its replies, page more
 * replies, delete, adopt and refresh, and ties the presenter to the AskDetailView interface
 * through getViewInterfaceClass.
 */
package com.norverio.xiangkes.main.ask.askdetail;

import com.norverio.xiangkes.base.mvp.MvpBasePresenter;

public abstract class AskDetailPresenter extends MvpBasePresenter<AskDetailView> {
    @Override
    public Class getViewInterfaceClass() {
        return AskDetailView.class;
    }

    /**
     * The activity passes false for the first load and error retries, and true from refreshPage.
     */
    public abstract void getRequirementDetail(String requirementId, String currUid, boolean pullToRefresh);

    public abstract void getMoreResponse(String requirementId);

    public abstract void deleteRequirement(String topicId);

    public abstract void deleteAnswer(String responseId);

    public abstract void adoptAnswer(String requirementId, String answerId, String answerUid);

    public abstract void refreshRequirement(String requirementId);

}
