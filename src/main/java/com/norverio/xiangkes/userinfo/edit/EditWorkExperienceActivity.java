/*
 * Work-experience variant of the shared experience editor. It relabels the location field as the
 * company name with a 25-character limit and the position field with a 15-character limit. It
 * validates the form, builds an Experience from it and sends it to a presenter created with
 * argument 0 to add or modify; delete sends the loaded entry. Each success callback posts an
 * EditExperienceEvent tagged WORK with the matching action and closes the screen.
 */
package com.norverio.xiangkes.userinfo.edit;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.bean.Experience;
import com.norverio.xiangkes.base.eventbus.EditExperienceEvent;
import com.norverio.xiangkes.base.eventbus.EventBusManager;
import com.norverio.xiangkes.base.util.ToastUtils;

/**
 * 编辑用户的某段工作经历的屏幕
 */
public class EditWorkExperienceActivity extends EditExperienceActivity {



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The views and mIsNewExperience used below are read right after this call, so the base
        // class must have set them up by then.
        super.onCreate(savedInstanceState);

        setUpToolBar(R.string.title_edit_work_experience, true);

        mTextViewLocationLabel.setText(R.string.experience_item_work_location);
        mTextViewPositionLabel.setText(R.string.experience_item_work_position);
        // Replaces any earlier filters on these fields and cuts input off at 25 and 15 characters.
        mEditTextLocation.setFilters(new InputFilter[]{new InputFilter.LengthFilter(25)});
        mEditTextPosition.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
        // Placeholder hints are set only when adding a new entry.
        if (mIsNewExperience) {
            mEditTextLocation.setHint("输入您所在公司的名称");
            mEditTextPosition.setHint("输入您所在的工作岗位");
            mTextViewStartTime.setHint("选择开始时间");
            mTextViewEndTime.setHint("选择结束时间");
        }
    }

    /**
     * 删除用户的某段工作经历
     */
    @Override
    public void deleteExperience() {
        // Sends the entry this screen was opened with; the result arrives in onDeleteSuccess.
        getPresenter().deleteExperience(mExperience);
    }

    @Override
    public void onCompleteClick() {
        // Position is checked before location, so with both empty only the position error is
        // shown.
        if (TextUtils.isEmpty(mEditTextPosition.getText().toString())) {
            ToastUtils.show(getApplicationContext(), R.string.toast_error_work_position_is_empty);
        } else if (TextUtils.isEmpty(mEditTextLocation.getText().toString())) {
            ToastUtils.show(getApplicationContext(), R.string.toast_error_work_location_is_empty);
        } else {
            Experience experience = new Experience();
            experience.setLocation(mEditTextLocation.getText().toString());
            experience.setPosition(mEditTextPosition.getText().toString());
            // Start and end times are sent as the text currently shown in their views.
            experience.setStartTime(mTextViewStartTime.getText().toString());
            // The open-ended label "至今" is stored as an empty end time; any other shown text is
            // sent unchanged.
            if ("至今".equals(mTextViewEndTime.getText().toString())) {
                experience.setEndTime("");
            } else {
                experience.setEndTime(mTextViewEndTime.getText().toString());
            }
            if (mIsNewExperience) {
                getPresenter().addExperience(experience);

            } else {
                // Builds a fresh object but reuses the edited entry's id so the presenter modifies
                // the right record.
                experience.setId(mExperience.getId());
                getPresenter().modifyExperience(experience);
            }
        }

    }

    @Override
    public EditExperiencePresenter createPresenter() {
        return new EditExperiencePresenterImpl(0);
    }


    @Override
    public void onModifySuccess(Experience experience) {
        // Lets subscribers update their work-experience lists with the modified entry before this
        // screen closes.
        EditExperienceEvent editExperienceEvent = new EditExperienceEvent();
        editExperienceEvent.setType(EditExperienceEvent.Type.WORK);
        editExperienceEvent.setAction(EditExperienceEvent.Action.MODIFY);
        editExperienceEvent.setExperience(experience);
        EventBusManager.getEventBus().post(editExperienceEvent);
        finish();
    }

    @Override
    public void onDeleteSuccess(Experience experience) {
        // Same pattern as modify, with the DELETE action and the entry the presenter returned.
        EditExperienceEvent editExperienceEvent = new EditExperienceEvent();
        editExperienceEvent.setType(EditExperienceEvent.Type.WORK);
        editExperienceEvent.setAction(EditExperienceEvent.Action.DELETE);
        editExperienceEvent.setExperience(experience);
        EventBusManager.getEventBus().post(editExperienceEvent);
        finish();
    }

    @Override
    public void onAddSuccess(Experience experience) {
        // Carries the entry returned by the presenter so subscribers can add it as a new WORK
        // item.
        EditExperienceEvent editExperienceEvent = new EditExperienceEvent();
        editExperienceEvent.setType(EditExperienceEvent.Type.WORK);
        editExperienceEvent.setAction(EditExperienceEvent.Action.ADD);
        editExperienceEvent.setExperience(experience);
        EventBusManager.getEventBus().post(editExperienceEvent);
        finish();
    }
}
