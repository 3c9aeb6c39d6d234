/*
 * Sets the contract for the experience screen's presenter: it is tied to ExperienceView, and
 * subclasses load a user's experience by id.
 */
package com.norverio.xiangkes.main.resource.businesscard.experience;

import com.norverio.xiangkes.base.mvp.MvpBasePresenter;

public abstract class ExperiencePresenter extends MvpBasePresenter<ExperienceView> {
    @Override
    public Class getViewInterfaceClass() {
        return ExperienceView.class;
    }

    public abstract void getUserExperience(String userId);
}
