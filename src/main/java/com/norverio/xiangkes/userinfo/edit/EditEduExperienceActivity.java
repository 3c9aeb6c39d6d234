/*
 * Education variant of the shared experience form: it relabels and hints the fields, checks the
 * school and major entries, and reports results. Saving builds a fresh Experience from the form.
 * That Experience is either added or, for an existing entry, modified under the original id. Each
 * presenter success posts an EDUCATION event on the event bus with the matching action and then
 * closes the screen, so listening screens can update their lists.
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

public class EditEduExperienceActivity extends EditExperienceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base onCreate must run first: it sets the layout and mIsNewExperience, which the
        // code below reads.
        super.onCreate(savedInstanceState);
        setUpToolBar(R.string.title_edit_edu_experience, true);

        mTextViewLocationLabel.setText(R.string.experience_item_edu_location);
        mTextViewPositionLabel.setText(R.string.experience_item_edu_position);
        // setFilters replaces the whole filter array, so each field keeps this length cap as its
        // only input filter.
        mEditTextLocation.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        mEditTextPosition.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});

        // Hints are set only for new entries; an existing entry already shows its stored values.
        if (mIsNewExperience) {
            mEditTextLocation.setHint("输入您毕业的院校");
            mEditTextPosition.setHint("输入您毕业的专业");
            mTextViewStartTime.setHint("选择开始时间");
            mTextViewEndTime.setHint("选择结束时间");
        }
    }

    @Override
    public EditExperiencePresenter createPresenter() {
        return new EditExperiencePresenterImpl(1);
    }

    @Override
    public void deleteExperience() {
        // Uses the entry passed in at launch; the base class hides the delete button when no entry
        // was passed in.
        getPresenter().deleteExperience(mExperience);
    }

    @Override
    public void onCompleteClick() {
        // Position is checked before location, so with both empty only the position toast appears.
        // Both checks run only after the base class has accepted the times.
        if (TextUtils.isEmpty(mEditTextPosition.getText().toString())) {
            ToastUtils.show(getApplicationContext(), R.string.toast_error_edu_position_is_empty);
        } else if (TextUtils.isEmpty(mEditTextLocation.getText().toString())) {
            ToastUtils.show(getApplicationContext(), R.string.toast_error_edu_location_is_empty);
        } else {
            final Experience experience = new Experience();
            experience.setLocation(mEditTextLocation.getText().toString());
            experience.setPosition(mEditTextPosition.getText().toString());
            experience.setStartTime(mTextViewStartTime.getText().toString());
            experience.setEndTime(mTextViewEndTime.getText().toString());
            // The end-time label "至今" is stored as an empty end time, matching how the base class
            // shows an empty stored end time as that label. Any other text, such as "2020.06", is
            // stored as is.
            if ("至今".equals(mTextViewEndTime.getText().toString())) {
                experience.setEndTime("");
            } else {
                experience.setEndTime(mTextViewEndTime.getText().toString());
            }
            if (mIsNewExperience) {
                getPresenter().addExperience(experience);
            } else {
                // Carries over the original id so the presenter targets the stored entry instead
                // of creating a new one.
                experience.setId(mExperience.getId());
                getPresenter().modifyExperience(experience);
            }
        }
    }

    @Override
    public void onModifySuccess(Experience experience) {
        // Listeners tell the screen kind apart by Type and the change by Action; the activity
        // closes right after posting.
        EditExperienceEvent editExperienceEvent = new EditExperienceEvent();
        editExperienceEvent.setType(EditExperienceEvent.Type.EDUCATION);
        editExperienceEvent.setAction(EditExperienceEvent.Action.MODIFY);
        editExperienceEvent.setExperience(experience);
        EventBusManager.getEventBus().post(editExperienceEvent);

        finish();
    }

    @Override
    public void onDeleteSuccess(Experience experience) {
        EditExperienceEvent editExperienceEvent = new EditExperienceEvent();
        editExperienceEvent.setType(EditExperienceEvent.Type.EDUCATION);
        editExperienceEvent.setAction(EditExperienceEvent.Action.DELETE);
        editExperienceEvent.setExperience(experience);
        EventBusManager.getEventBus().post(editExperienceEvent);

        finish();
    }

    @Override
    public void onAddSuccess(Experience experience) {
        EditExperienceEvent editExperienceEvent = new EditExperienceEvent();
        editExperienceEvent.setType(EditExperienceEvent.Type.EDUCATION);
        editExperienceEvent.setAction(EditExperienceEvent.Action.ADD);
        editExperienceEvent.setExperience(experience);
        EventBusManager.getEventBus().post(editExperienceEvent);

        finish();
    }

}
