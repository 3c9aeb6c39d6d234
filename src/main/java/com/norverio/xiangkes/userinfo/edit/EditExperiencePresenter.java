/*
 * Base presenter for saving one experience entry through add, modify and delete, attached to an
 * EditExperienceView. The constructor's type, TYPE_WORK (0) or TYPE_EDUCATION (1), is kept in
 * mType for subclasses to use.
 */
package com.norverio.xiangkes.userinfo.edit;

import com.norverio.xiangkes.base.bean.Experience;
import com.norverio.xiangkes.base.mvp.MvpBasePresenter;

public abstract class EditExperiencePresenter extends MvpBasePresenter<EditExperienceView> {

    public static final int TYPE_WORK = 0;
    public static final int TYPE_EDUCATION = 1;

    protected int mType;

    public EditExperiencePresenter(int type) {
        mType = type;
    }

    @Override
    public Class getViewInterfaceClass() {
        return EditExperienceView.class;
    }

    public abstract void addExperience(Experience experience);
    public abstract void modifyExperience(Experience experience);
    public abstract void deleteExperience(Experience experience);
}
