/*
 * Shows one user's work and education history. onCreate reads the user id and a gender flag from
 * the intent, picks the toolbar title from that flag, and asks the presenter to load the user's
 * details. The presenter answers through showData, which hands the two experience lists to their
 * views. A tap on the error view sends the same request again with the stored id.
 */
package com.norverio.xiangkes.main.resource.businesscard.experience;

import android.os.Bundle;

import butterknife.Bind;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.bean.UserDetail;
import com.norverio.xiangkes.base.mvp.layout.LceLayout;
import com.norverio.xiangkes.base.mvp.lce.MvpLceActivity;
import com.norverio.xiangkes.base.ui.UserInfoExperienceView;

public class ExperienceActivity
        extends MvpLceActivity<UserDetail, ExperienceView, ExperiencePresenter> implements
        ExperienceView {

    /**
     * These are the intent extra keys: callers put the user id under USER_ID, and IS_MALE counts
     * as true when it is absent.
     */
    public static final String USER_ID = "user_id";
    public static final String IS_MALE = "is_male";
    @Bind(R.id.user_info_experience_view_job)
    UserInfoExperienceView mUserInfoExperienceViewJob;
    @Bind(R.id.user_info_experience_view_education)
    UserInfoExperienceView mUserInfoExperienceViewEducation;
    private String mUserId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_experience);
        setUpToolBar(R.string.title_user_experience,true);

        // The id is kept in a field so the error-view retry below can resend the same request.
        mUserId = getIntent().getStringExtra(USER_ID);
        boolean isMale = getIntent().getBooleanExtra(IS_MALE,true);
        // When the flag is false, the toolbar gets a fixed literal title instead of the string
        // resource.
        if(isMale) {
            setUpToolBar(R.string.title_user_experience,true);
        } else {
            setUpToolBar("她的背景",true);
        }


        setErrorViewClickListener(new LceLayout.OnErrorViewClickListener() {
            @Override
            public void onErrorViewClick() {
                getPresenter().getUserExperience(mUserId);
            }
        });

        getPresenter().getUserExperience(mUserId);
    }

    @Override
    public void showData(UserDetail data) {
        // Both list getters are called on data, so the presenter must pass a non-null detail here.
        super.showData(data);
        mUserInfoExperienceViewJob.updateExperienceList(data.getWorkExperiences());
        mUserInfoExperienceViewEducation.updateExperienceList(data.getEducationExperiences());
    }

    @Override
    public ExperiencePresenter createPresenter() {
        return new ExperiencePresenterImpl();
    }
}
