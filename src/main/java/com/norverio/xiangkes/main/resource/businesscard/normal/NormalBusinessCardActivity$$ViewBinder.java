/*
 * Binds the business card screen's eleven view fields from the source by id, after the parent
 * binder runs. It also wires two clicks: the follow button calls followResource, and the activity
 * item calls onClick. unbind calls the parent and then nulls the same eleven fields.
 */
package com.norverio.xiangkes.main.resource.businesscard.normal;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norverio.xiangkes.base.mvp.lce.MvpLceActivity$$ViewBinder;

public class NormalBusinessCardActivity$$ViewBinder<T extends NormalBusinessCardActivity>
        extends MvpLceActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The parent binds first, so inherited fields exist before these lookups.
        super.bind(finder, target, source);

        View view;
        // Each pair works the same way: findRequiredView finds the view by id, and its description
        // names the field if the id is missing; castView then casts the view to the field's
        // declared type.
        view = (View) finder.findRequiredView(source,
                com.norverio.xiangkes.R.id.relative_layout_company,
                "field 'mRelativeLayoutCompany'");
        target.mRelativeLayoutCompany =
                (android.widget.RelativeLayout) finder.castView(view,
                        com.norverio.xiangkes.R.id.relative_layout_company,
                        "field 'mRelativeLayoutCompany'");
        view = (View) finder.findRequiredView(source,
                com.norverio.xiangkes.R.id.linear_layout_location,
                "field 'mLinearLayoutLocation'");
        target.mLinearLayoutLocation =
                (android.widget.LinearLayout) finder.castView(view,
                        com.norverio.xiangkes.R.id.linear_layout_location,
                        "field 'mLinearLayoutLocation'");
        view = (View) finder.findRequiredView(source,
                com.norverio.xiangkes.R.id.text_view_user_company, "field 'mTextViewCompany'");
        target.mTextViewCompany =
                (com.norverio.xiangkes.base.ui.VerifyCompanyTextView) finder.castView(view,
                        com.norverio.xiangkes.R.id.text_view_user_company,
                        "field 'mTextViewCompany'");
        view = (View) finder.findRequiredView(source,
                com.norverio.xiangkes.R.id.text_view_user_name, "field 'mTextViewUserName'");
        target.mTextViewUserName = (com.norverio.xiangkes.base.ui.GenderTextView) finder.castView(
                view, com.norverio.xiangkes.R.id.text_view_user_name, "field 'mTextViewUserName'");
        view = (View) finder.findRequiredView(source,
                com.norverio.xiangkes.R.id.image_view_user_img, "field 'mImageViewUserImage'");
        target.mImageViewUserImage =
                (com.norverio.xiangkes.base.ui.VerifyImageView) finder.castView(view,
                        com.norverio.xiangkes.R.id.image_view_user_img, "field 'mImageViewUserImage'");
        view = (View) finder.findRequiredView(source,
                com.norverio.xiangkes.R.id.text_view_user_position, "field 'mTextViewUserPosition'");
        target.mTextViewUserPosition = (android.widget.TextView) finder.castView(view,
                com.norverio.xiangkes.R.id.text_view_user_position, "field 'mTextViewUserPosition'");
        view = (View) finder.findRequiredView(source,
                com.norverio.xiangkes.R.id.text_view_user_location, "field 'mTextViewUserLocation'");
        target.mTextViewUserLocation = (android.widget.TextView) finder.castView(view,
                com.norverio.xiangkes.R.id.text_view_user_location, "field 'mTextViewUserLocation'");
        view = (View) finder.findRequiredView(source,
                com.norverio.xiangkes.R.id.linear_layout_bottom_view,
                "field 'mLinearLayoutBottomView'");
        target.mLinearLayoutBottomView =
                (android.widget.LinearLayout) finder.castView(view,
                        com.norverio.xiangkes.R.id.linear_layout_bottom_view,
                        "field 'mLinearLayoutBottomView'");
        // One view serves both a field and a click method, so the description names both in case
        // the lookup fails.
        view = (View) finder.findRequiredView(source, com.norverio.xiangkes.R.id.button_follow,
                "field 'mButtonFollow' and method 'followResource'");
        target.mButtonFollow = (android.widget.Button) finder.castView(view,
                com.norverio.xiangkes.R.id.button_follow, "field 'mButtonFollow'");
        // The debouncing listener ignores a click that arrives before the previous one has been
        // handled, so a fast double tap does not call followResource twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.followResource();
            }
        });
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
        // This view is looked up only to attach the click listener; no field keeps it, so unbind
        // has nothing to clear for it.
        view = (View) finder.findRequiredView(source,
                com.norverio.xiangkes.R.id.custom_info_item_activity, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        // All eleven fields bound above are cleared in the same order, after the parent's unbind.
        target.mRelativeLayoutCompany = null;
        target.mLinearLayoutLocation = null;
        target.mTextViewCompany = null;
        target.mTextViewUserName = null;
        target.mImageViewUserImage = null;
        target.mTextViewUserPosition = null;
        target.mTextViewUserLocation = null;
        target.mLinearLayoutBottomView = null;
        target.mButtonFollow = null;
        target.mUserInfoExperienceViewJob = null;
        target.mUserInfoExperienceViewEducation = null;
    }
}
