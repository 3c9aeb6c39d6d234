/*
 * Binds ExperienceActivity's two experience list views from the source by their ids, after the
 * parent binder has bound the inherited views, and clears both fields again on unbind.
 */
package com.norverio.xiangkes.main.resource.businesscard.experience;

import android.view.View;

import butterknife.ButterKnife;

import com.norverio.xiangkes.base.mvp.lce.MvpLceActivity$$ViewBinder;

public class ExperienceActivity$$ViewBinder<T extends ExperienceActivity>
        extends MvpLceActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The parent binds first, so the inherited fields are set before this class adds its own.
        super.bind(finder, target, source);

        View view;
        // The description string names the field in the error raised when the id is missing, and
        // castView then casts the found view to UserInfoExperienceView.
        view = (View) finder.findRequiredView(source,
                com.norverio.xiangkes.R.id.user_info_experience_view_job,
                "field 'mUserInfoExperienceViewJob'");
        target.mUserInfoExperienceViewJob =
                (com.norverio.xiangkes.base.ui.UserInfoExperienceView) finder.castView(view,
                        com.norverio.xiangkes.R.id.user_info_experience_view_job,
                        "field 'mUserInfoExperienceViewJob'");
        view = (View) finder.findRequiredView(source,
                com.norverio.xiangkes.R.id.user_info_experience_view_education,
                "field 'mUserInfoExperienceViewEducation'");
        target.mUserInfoExperienceViewEducation =
                (com.norverio.xiangkes.base.ui.UserInfoExperienceView) finder.castView(view,
                        com.norverio.xiangkes.R.id.user_info_experience_view_education,
                        "field 'mUserInfoExperienceViewEducation'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        // These run after the parent's unbind and drop both view references, so the activity holds
        // no views once unbound.
        target.mUserInfoExperienceViewJob = null;
        target.mUserInfoExperienceViewEducation = null;
    }
}
