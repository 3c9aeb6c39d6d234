/*
 * Shared form for adding, editing and deleting one experience entry with a place, a role and a
 * month range. Subclasses supply labels, field checks and what saving or deleting does. onCreate
 * reads an optional Experience from the launch intent: if none is present the entry is new,
 * otherwise the form is filled and the delete button shown. The toolbar save action first runs the
 * time check here and then hands over to the subclass's onCompleteClick. Two month pickers fill
 * the time labels, and tapping a label hides the keyboard and the text cursors before its picker
 * opens.
 */
package com.norverio.xiangkes.userinfo.edit;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.bean.Experience;
import com.norverio.xiangkes.base.mvp.MvpActivity;
import com.norverio.xiangkes.base.ui.dialog.DialogConfirmCallback;
import com.norverio.xiangkes.base.ui.dialog.DialogContent;
import com.norverio.xiangkes.base.ui.dialog.DialogFactory;
import com.norverio.xiangkes.base.ui.wheelpicker.DatePickerWindow;
import com.norverio.xiangkes.base.util.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public abstract class EditExperienceActivity extends MvpActivity<EditExperienceView, EditExperiencePresenter> implements
        EditExperienceView {

    /**
     * Intent extra key for the Serializable Experience being edited; leaving it out opens the form
     * for a new entry.
     */
    public static final String KEY_EXPERIENCE = "exp";

    @Bind(R.id.text_view_location_label)
    TextView mTextViewLocationLabel;

    @Bind(R.id.edit_text_location)
    EditText mEditTextLocation;

    @Bind(R.id.text_view_position_label)
    TextView mTextViewPositionLabel;

    @Bind(R.id.edit_text_position)
    EditText mEditTextPosition;

    @Bind(R.id.text_view_start_time)
    TextView mTextViewStartTime;

    @Bind(R.id.text_view_end_time)
    TextView mTextViewEndTime;

    @Bind(R.id.button_delete)
    Button mButtonDelete;

    protected DatePickerWindow mDatePickerWindowStartTime;
    protected DatePickerWindow mDatePickerWindowEndTime;

    protected Experience mExperience;

    /**
     * True when no Experience came with the intent; stays false if getIntent() returned null.
     */
    protected boolean mIsNewExperience;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before anything below touches the bound fields.
        setContentView(R.layout.activity_edit_experience);
        setToolbarRightText(R.string.save);
        setToolbarRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Save proceeds only when both times are set and in order; checking the text
                // fields is left to the subclass.
                if (checkTimeValid()) {
                    onCompleteClick();
                }
            }
        });

        if (getIntent() != null) {
            mExperience = (Experience) getIntent().getSerializableExtra(KEY_EXPERIENCE);
            if (mExperience == null) {
                mIsNewExperience = true;
                mButtonDelete.setVisibility(View.GONE);
            } else {
                // The stored location is passed through omitString with 32 before display, and the
                // cursor goes to the end of the text actually shown.
                String companyName = StringUtils.omitString(mExperience.getLocation(), 32);
                mEditTextLocation.setText(companyName);
                mEditTextLocation.setSelection(companyName.length());
                mEditTextPosition.setText(mExperience.getPosition());
                mTextViewStartTime.setText(mExperience.getStartTime());
                // An empty stored end time is shown as "至今", the same label checkTimeValid accepts
                // without parsing and the subclasses store back as empty.
                mTextViewEndTime.setText(TextUtils.isEmpty(mExperience.getEndTime()) ? "至今" : mExperience.getEndTime());
                mButtonDelete.setVisibility(View.VISIBLE);
            }
        }

        mEditTextLocation.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit and calls limitInputText with 50 for the location; the
                // position watcher below does the same with 30.
                StringUtils.limitInputText(mEditTextLocation, 50);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mEditTextPosition.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                StringUtils.limitInputText(mEditTextPosition, 30);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        String startTime = null;
        if (mExperience != null) {
            startTime = mExperience.getStartTime();
        }
        // Month-only picker starting at 1965, opened at the stored start time when editing. It
        // offers no open-ended choice, so its String callback is left empty.
        mDatePickerWindowStartTime = new DatePickerWindow.DatePickerBuilder()
                .setContext(this)
                .setDateFormat("yyyy.MM")
                .setStartYear(1965)
                .setNeedDay(false)
                .setInitDate(startTime)
                .setNeedHitherto(false)
                .build();
        mDatePickerWindowStartTime.setDatePickerListener(new DatePickerWindow.OnDatePickerListener() {
            @Override
            public void onDatePickFinish(Date date) {
                // Writes the pick back in the picker's own pattern, so March 2019 becomes
                // "2019.03", which checkTimeValid later parses.
                String result = new SimpleDateFormat("yyyy.MM").format(date);
                mTextViewStartTime.setText(result);
            }

            @Override
            public void onDatePickFinish(String data) {

            }
        });

        String endTime = mExperience == null ? null : mExperience.getEndTime();
        // Unlike the start picker, this one offers an open-ended choice, which arrives as text
        // through the String callback and is shown as is.
        mDatePickerWindowEndTime = new DatePickerWindow.DatePickerBuilder()
                .setContext(this)
                .setStartYear(1965)
                .setDateFormat("yyyy.MM")
                .setNeedDay(false)
                .setNeedHitherto(true)
                .setInitDate(endTime)
                .build();
        mDatePickerWindowEndTime.setDatePickerListener(new DatePickerWindow.OnDatePickerListener() {
            @Override
            public void onDatePickFinish(Date date) {
                String result = new SimpleDateFormat("yyyy.MM").format(date);
                mTextViewEndTime.setText(result);
            }

            @Override
            public void onDatePickFinish(String data) {
                mTextViewEndTime.setText(data);
            }

        });

        // A tap brings the cursor back, since opening a date picker hides both cursors.
        mEditTextLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEditTextLocation.setCursorVisible(true);
            }
        });
        mEditTextPosition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEditTextPosition.setCursorVisible(true);
            }
        });
        showSoftInput();
    }

    /**
     * Returns true when both time labels are filled and the start is not after the end; each
     * failing case shows a toast. An end of "至今" passes without parsing. Otherwise both are parsed
     * as yyyy.MM, so start "2018.05" with end "2017.12" fails. Equal months pass, because only a
     * strictly later start is rejected.
     */
    private boolean checkTimeValid() {
        boolean isValid = false;

        if (TextUtils.isEmpty(mTextViewStartTime.getText())) {
            showToast("请选择开始时间");
        } else if (TextUtils.isEmpty(mTextViewEndTime.getText())) {
            showToast("请选择结束时间");
        } else {
            String startTime = mTextViewStartTime.getText().toString();
            String endTime = mTextViewEndTime.getText().toString();
            if (endTime.equals("至今")) {
                isValid = true;
            } else {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM");
                try {
                    Date startDate = simpleDateFormat.parse(startTime);
                    Date endDate = simpleDateFormat.parse(endTime);
                    if (startDate.getTime() > endDate.getTime()) {
                        showToast("开始时间不能大于结束时间");
                    } else {
                        isValid = true;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                    isValid = true;
                }
            }
        }
        return isValid;
    }

    /**
     * Deletion needs confirmation: the left button only closes the dialog, and the right one
     * closes it and then calls the subclass's deleteExperience.
     */
    @OnClick(R.id.button_delete)
    public void clickDeleteButton() {
        DialogContent dialogContent = new DialogContent.DialogContentBuilder()
                .setActivity(this)
                .setContent("确认删除经历？")
                .setLeftButtonClickListener(new DialogConfirmCallback() {
                    @Override
                    public void onButtonClick(MaterialDialog materialDialog, Button button) {
                        materialDialog.dismiss();
                    }
                })
                .setRightButtonClickListener(new DialogConfirmCallback() {
                    @Override
                    public void onButtonClick(MaterialDialog materialDialog, Button button) {
                        materialDialog.dismiss();
                        deleteExperience();
                    }
                })
                .build();
        DialogFactory.getInstance().getConfirmDialog(dialogContent).show();
    }


    @OnClick(R.id.text_view_start_time)
    public void clickStartTime() {
        // The keyboard and cursors are hidden first, so the picker anchored at the bottom of the
        // content root opens with no field in edit state.
        hideSoftInput();
        clearEditTextCursor();
        mDatePickerWindowStartTime.showAtLocation(findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
    }

    @OnClick(R.id.text_view_end_time)
    public void clickEndTime() {
        hideSoftInput();
        clearEditTextCursor();
        mDatePickerWindowEndTime.showAtLocation(findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
    }

    private void clearEditTextCursor() {
        mEditTextLocation.setCursorVisible(false);
        mEditTextPosition.setCursorVisible(false);
    }

    /**
     * Called only after checkTimeValid passes; subclasses check the text fields and save through
     * the presenter.
     */
    public abstract void onCompleteClick();

    /**
     * Called only after the user confirms in the delete dialog.
     */
    public abstract void deleteExperience();
}
