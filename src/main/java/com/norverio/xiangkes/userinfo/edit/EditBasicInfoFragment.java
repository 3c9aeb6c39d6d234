/*
 * Shows a user's avatar and basic profile fields and lets each field be edited in place. onCreate
 * takes the UserDetail from the hosting EditMyInfoActivity and a User row from the local DBFlow
 * database, and onViewCreated fills the rows from them. Each row's click opens an input dialog, a
 * list dialog, a date popup or a picker activity, and the result is written both to the row's sub
 * text and into mUserInfo. Picker activities report back through onActivityResult, which routes by
 * request code. Avatar changes are the only edit handed on here: the chosen image URL goes to the
 * presenter, and onUserAvatarUploadSuccess broadcasts the updated user and redraws.
 */
package com.norverio.xiangkes.userinfo.edit;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.bean.EditUserPostBean;
import com.norverio.xiangkes.base.bean.User;
import com.norverio.xiangkes.base.bean.UserDetail;
import com.norverio.xiangkes.base.eventbus.EventBusManager;
import com.norverio.xiangkes.base.eventbus.UpdateUserAvatarEvent;
import com.norverio.xiangkes.base.mvp.MvpFragment;
import com.norverio.xiangkes.base.ui.dialog.DialogConfirmCallback;
import com.norverio.xiangkes.base.ui.dialog.DialogContent;
import com.norverio.xiangkes.base.ui.dialog.DialogFactory;
import com.norverio.xiangkes.base.ui.dialog.DialogInputCallback;
import com.norverio.xiangkes.base.ui.dialog.DialogInputListener;
import com.norverio.xiangkes.base.ui.wheelpicker.DatePickerWindow;
import com.norverio.xiangkes.base.ui.wheelpicker.WorkYearPickerWindow;
import com.norverio.xiangkes.base.util.StringUtils;
import com.norverio.xiangkes.base.util.ToastUtils;
import com.norverio.xiangkes.base.util.Utils;
import com.norverio.xiangkes.choosecity.ChooseCityActivity;
import com.norverio.xiangkes.main.OnTabSelectedListener;
import com.norverio.xiangkes.main.my.ChooseImageActivity;
import com.norverio.xiangkes.main.my.CustomInfoItemView;
import com.raizlabs.android.dbflow.sql.language.Select;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Fragment显示头像等基本信息，可供编辑
 */
public class EditBasicInfoFragment extends MvpFragment<EditBasicInfoView, EditBasicInfoPresenter> implements
        EditBasicInfoView, OnTabSelectedListener, DatePickerWindow.OnDatePickerListener, WorkYearPickerWindow
        .OnWorkYearSelectedListener {

    /**
     * Request codes for the three picker activities; onActivityResult switches on them, so they
     * must stay distinct.
     */
    private static final int REQUEST_CODE_CHOOSE_CITY = 10001;
    private static final int REQUEST_CODE_CHOOSE_COMPANY = 10003;
    private static final int REQUEST_CODE_CHOOSE_AVATAR = 10005;
    @Bind(R.id.image_view_user_avatar)
    ImageView mImageViewAvatar;
    @Bind(R.id.custom_info_item_real_name)
    CustomInfoItemView mItemViewRealName;
    @Bind(R.id.custom_info_item_gender)
    CustomInfoItemView mItemVIewGender;
    @Bind(R.id.custom_info_item_birth_date)
    CustomInfoItemView mItemViewBirthDate;
    @Bind(R.id.custom_info_item_location)
    CustomInfoItemView mItemViewLocation;
    @Bind(R.id.custom_info_item_company)
    CustomInfoItemView mItemViewCompany;
    @Bind(R.id.custom_info_item_position)
    CustomInfoItemView mItemViewPosition;
    @Bind(R.id.custom_info_item_phone)
    CustomInfoItemView mItemViewPhone;
    @Bind(R.id.custom_info_item_email)
    CustomInfoItemView mItemViewEmail;
    /**
     * Profile object every edit is written into; set in onCreate from the activity and replaced
     * whenever showUserInfo is called.
     */
    private UserDetail mUserInfo;
    /**
     * User whose avatar is shown; it goes to the presenter with a new avatar URL and is swapped
     * for the user passed to showUserAvatar.
     */
    private User mUser;
    private DatePickerWindow mDatePickerWindow;
    /**
     * Worked out once in onCreate, so a change in verify status during this fragment's life is not
     * seen. While it is true, real name, company and position only show a toast.
     */
    private boolean isPending;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before onViewCreated, which reads mUserInfo for the rows and for the date
        // picker's initial date. The cast requires the host activity to be EditMyInfoActivity.
        mUserInfo = ((EditMyInfoActivity) getBaseActivity()).getUserDetail();
        mUser = new Select().from(User.class).querySingle();
        // True when either the user verify status or the res verify status equals 1.
        isPending = mUser.getUserVerifyStatus() == 1 || mUser.getResVerifyStatus() == 1;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_edit_basic_onfo;
    }

    @Override
    public EditBasicInfoPresenter createPresenter() {
        return new EditBasicInfoPresenterImpl();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both calls depend on the fields set in onCreate, and they run before the date picker is
        // built from mUserInfo.
        showUserAvatar(mUser);
        showUserInfo(mUserInfo);
        // The picker starts at the stored birth date string, offers years from 1945 and includes a
        // day column. Its "yyyy.MM.dd" pattern matches the one onDatePickFinish uses to write the
        // chosen date back.
        mDatePickerWindow = new DatePickerWindow.DatePickerBuilder()
                .setContext(getBaseActivity()).setDateFormat("yyyy.MM.dd").setInitDate(mUserInfo.getBirthDate())
                .setStartYear(1945).setNeedDay(true).build();
        mDatePickerWindow.setDatePickerListener(this);
        // Only the labels are set here; the values beside them come from showUserInfo above.
        mItemViewRealName.setMainText(getResources().getString(R.string.edit_info_item_real_name));
        mItemVIewGender.setMainText(getResources().getString(R.string.edit_info_item_gender));
        mItemViewLocation.setMainText(getResources().getString(R.string.edit_info_item_location));
        mItemViewCompany.setMainText(getResources().getString(R.string.edit_info_item_organization));
        mItemViewPosition.setMainText(getResources().getString(R.string.edit_info_item_position));
        mItemViewPhone.setMainText(getResources().getString(R.string.edit_info_item_phone));
    }

    @Override
    public void onTabSelected() {

    }

    @OnClick(R.id.relative_layout_edit_avatar)
    public void clickEditAvatar() {
        Intent intent = new Intent();
        intent.setClass(getBaseActivity(), ChooseImageActivity.class);
        // The "type" extra of 10 goes to ChooseImageActivity, and the chosen image comes back
        // under REQUEST_CODE_CHOOSE_AVATAR.
        intent.putExtra("type", 10);
        startActivityForResult(intent, REQUEST_CODE_CHOOSE_AVATAR);
        // Called right after starting the activity so the given enter and exit animations apply to
        // this switch.
        getBaseActivity().overridePendingTransition(R.anim.anim_activity_stay_enter, R.anim.anim_activity_in_from_bottom);
    }

    @OnClick(R.id.custom_info_item_real_name)
    public void clickEditRealName() {
        if (isPending) {
            showToast("您的身份认证还在审核中，等审核结束后再修改。");
        } else {
            DialogContent dialogContent = new DialogContent.DialogContentBuilder()
                    .setActivity(getBaseActivity())
                    .setTitleRes(R.string.dialog_input_real_name)
                    .setInputType(InputType.TYPE_CLASS_TEXT)
                    .setInputContent(mUserInfo.getRealName())
                    .setDialogInputListener(new DialogInputListener() {
                        @Override
                        public void onInputChange(EditText editText, CharSequence charSequence) {
                            // Each text change passes a limit of 20 to StringUtils.limitInputText.
                            StringUtils.limitInputText(editText, 20);
                        }
                    })
                    .setLeftButtonClickListener(new DialogConfirmCallback() {
                        @Override
                        public void onButtonClick(MaterialDialog dialog, Button buttonView) {
                            dialog.dismiss();
                        }
                    })
                    .setDialogInputCallback(new DialogInputCallback() {
                        @Override
                        public void onButtonClick(MaterialDialog dialog, EditText editTextInput) {
                            // Blank or whitespace-only input keeps the dialog open with a toast.
                            // Otherwise the row shows the trimmed name while setRealName gets the
                            // text as typed, so "  Ann " shows "Ann" and stores "  Ann ".
                            if (TextUtils.isEmpty(editTextInput.getText().toString().trim())) {
                                showToast("姓名不能为空");
                            } else {
                                dialog.dismiss();
                                mItemViewRealName.setSubText(editTextInput.getText().toString().trim());
                                mUserInfo.setRealName(editTextInput.getText().toString());
                            }
                        }
                    })
                    .build();
            DialogFactory.getInstance().getInputDialog(dialogContent).show();
        }
    }

    @OnClick(R.id.custom_info_item_gender)
    public void clickEditGender() {
        // The current gender value is the preselected item index in R.array.gender, so stored
        // genders must follow the array's order.
        final MaterialDialog materialDialog = new MaterialDialog.Builder(getBaseActivity())
                .contentColorRes(R.color.color_3)
                .titleColorRes(R.color.color_3)
                .negativeColorRes(R.color.color_8)
                .positiveColorRes(R.color.color_2)
                .backgroundColor(Color.WHITE)
                .items(R.array.gender)
                .itemsCallbackSingleChoice(mUserInfo.getGender(), new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        // which is the chosen item's index and becomes the new gender, so picking
                        // the second entry stores 1, while the row shows that entry's text.
                        // Returning true lets the selection stand.
                        mItemVIewGender.setSubText(text.toString());
                        mUserInfo.setGender(which);
                        return true;
                    }
                })
                .build();
        materialDialog.show();
    }

    @OnClick(R.id.custom_info_item_birth_date)
    public void clickEditBirthDate() {
        // Shows the date popup at the bottom of the activity's content root with no offset; the
        // chosen date arrives in onDatePickFinish(Date).
        mDatePickerWindow.showAtLocation(getBaseActivity().findViewById(android.R.id.content),
                Gravity.BOTTOM, 0, 0);
    }

    @OnClick(R.id.custom_info_item_location)
    public void clickEditLocation() {
        Intent intent = new Intent();
        intent.setClass(getBaseActivity(), ChooseCityActivity.class);
        // false tells the city picker to leave out its all-city entry; the result comes back under
        // REQUEST_CODE_CHOOSE_CITY.
        intent.putExtra(ChooseCityActivity.KEY_SHOULD_ADD_ALL_CITY, false);
        startActivityForResult(intent, REQUEST_CODE_CHOOSE_CITY);
    }

    @OnClick(R.id.custom_info_item_company)
    public void clickEditCompany() {
        if (isPending) {
            ToastUtils.show(getContext(), "您的身份认证还在审核中，等审核结束后再修改。");
        } else {
            Intent intent = new Intent(getBaseActivity(), ChooseCompanyActivity.class);
            // The current company is passed as "companyName" only when it is non-empty, so a blank
            // company sends no extra at all.
            if (!TextUtils.isEmpty(mUserInfo.getCompany())) {
                intent.putExtra("companyName", mUserInfo.getCompany());
            }
            startActivityForResult(intent, REQUEST_CODE_CHOOSE_COMPANY);
        }


    }

    @OnClick(R.id.custom_info_item_position)
    public void clickEditPosition() {
        if (isPending) {
            ToastUtils.show(getContext(), "您的身份认证还在审核中，等审核结束后再修改。");
        } else {
            DialogContent dialogContent = new DialogContent.DialogContentBuilder()
                    .setActivity(getBaseActivity())
                    .setTitleRes(R.string.dialog_input_position)
                    .setDialogInputListener(new DialogInputListener() {
                        @Override
                        public void onInputChange(EditText editText, CharSequence charSequence) {
                            // Each text change passes a limit of 30 to StringUtils.limitInputText.
                            StringUtils.limitInputText(editText, 30);
                        }
                    })
                    .setInputType(InputType.TYPE_CLASS_TEXT)
                    .setInputContent(mUserInfo.getPostion())
                    .setLeftButtonClickListener(new DialogConfirmCallback() {
                        @Override
                        public void onButtonClick(MaterialDialog dialog, Button buttonView) {
                            dialog.dismiss();
                        }
                    })
                    .setDialogInputCallback(new DialogInputCallback() {
                        @Override
                        public void onButtonClick(MaterialDialog dialog, EditText editTextInput) {
                            // Same blank check as the real name: the row shows the trimmed text
                            // while setPostion gets the text as typed.
                            if (TextUtils.isEmpty(editTextInput.getText().toString().trim())) {
                                showToast("职位不能为空");
                            } else {
                                dialog.dismiss();
                                mItemViewPosition.setSubText(editTextInput.getText().toString().trim());
                                mUserInfo.setPostion(editTextInput.getText().toString());
                            }
                        }
                    })
                    .build();
            DialogFactory.getInstance().getInputDialog(dialogContent).show();
        }

    }

    @OnClick(R.id.custom_info_item_phone)
    public void clickEditPhone() {
        // Phone editing is not gated by isPending, and the dialog asks for a numeric keyboard.
        DialogContent dialogContent = new DialogContent.DialogContentBuilder()
                .setActivity(getBaseActivity())
                .setTitleRes(R.string.dialog_input_phone)
                .setInputType(InputType.TYPE_CLASS_NUMBER)
                .setInputContent(mUserInfo.getPhone())
                .setLeftButtonClickListener(new DialogConfirmCallback() {
                    @Override
                    public void onButtonClick(MaterialDialog dialog, Button buttonView) {
                        dialog.dismiss();
                    }
                })
                .setDialogInputCallback(new DialogInputCallback() {
                    @Override
                    public void onButtonClick(MaterialDialog dialog, EditText editTextInput) {
                        // Validity rests only on Utils.isPhoneNumber over the untrimmed text. On
                        // failure the dialog stays open with a toast; on success the same text is
                        // shown and stored.
                        if (!Utils.isPhoneNumber(editTextInput.getText().toString())) {
                            showToast("请输入正确的手机号码");
                        } else {
                            dialog.dismiss();
                            mItemViewPhone.setSubText(editTextInput.getText().toString());
                            mUserInfo.setPhone(editTextInput.getText().toString());
                        }
                    }
                })
                .build();
        DialogFactory.getInstance().getInputDialog(dialogContent).show();
    }

    @OnClick(R.id.custom_info_item_email)
    public void clickEditEmail() {
        DialogContent dialogContent = new DialogContent.DialogContentBuilder()
                .setActivity(getBaseActivity())
                .setTitleRes(R.string.dialog_input_email)
                .setInputType(InputType.TYPE_CLASS_TEXT)
                .setInputContent(mUserInfo.getEmail())
                .setLeftButtonClickListener(new DialogConfirmCallback() {
                    @Override
                    public void onButtonClick(MaterialDialog dialog, Button buttonView) {
                        dialog.dismiss();
                    }
                })
                .setDialogInputCallback(new DialogInputCallback() {
                    @Override
                    public void onButtonClick(MaterialDialog dialog, EditText editTextInput) {
                        // Checks run in order: blank input first, then the trimmed text against
                        // StringUtils.isEmailAddress. Only when both pass is the dialog closed and
                        // the untrimmed text shown and stored through setEmai.
                        if (TextUtils.isEmpty(editTextInput.getText().toString().trim())) {
                            showToast("输入不允许为空");
                        } else if (!StringUtils.isEmailAddress(editTextInput.getText().toString().trim())) {
                            showToast("邮箱格式不正确");
                        } else {
                            dialog.dismiss();
                            mItemViewEmail.setSubText(editTextInput.getText().toString());
                            mUserInfo.setEmai(editTextInput.getText().toString());
                        }
                    }
                })
                .build();
        DialogFactory.getInstance().getInputDialog(dialogContent).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getBaseActivity();
        // Cancelled or failed picker results return here, before the request code is looked at, so
        // no handler sees them.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        // Each code maps to one handler; any other code is ignored.
        switch (requestCode) {
            case REQUEST_CODE_CHOOSE_CITY:
                handleChooseCityResult(data);
                break;
            case REQUEST_CODE_CHOOSE_COMPANY:
                handleChooseCompanyResult(data);
                break;
            case REQUEST_CODE_CHOOSE_AVATAR:
                handleChooseAvatarResult(data);
                break;
            default:
                break;
        }
    }

    private void handleChooseCompanyResult(Intent data) {
        if (data != null) {
            String companyName = data.getStringExtra("companyName");
            String companyId = data.getStringExtra("companyId");
            // The row shows the full company name, while mUserInfo keeps the id and the name
            // passed through StringUtils.omitString with a limit of 32. A null intent leaves all
            // of them unchanged.
            mItemViewCompany.setSubText(companyName);
            mUserInfo.setOrganizationId(companyId);
            mUserInfo.setCompany(StringUtils.omitString(companyName, 32));
        }
    }

    private void handleChooseAvatarResult(Intent data) {
        // A missing result intent is reported with a toast. Otherwise the "url" extra and the
        // current user go to the presenter, and nothing changes on screen until
        // onUserAvatarUploadSuccess runs.
        if (data != null) {
            String url = data.getStringExtra("url");
            getPresenter().updateUserAvatar(url, mUser);
        } else {
            showToast(R.string.toast_error_cannot_get_img);
        }
    }

    private void handleChooseCityResult(Intent data) {
        if (data != null) {
            // Both the id and the name are stored, and the name is also what the row shows. A null
            // intent leaves the location unchanged.
            String cityId = data.getStringExtra(ChooseCityActivity.KEY_CITY_ID);
            String cityName = data.getStringExtra(ChooseCityActivity.KEY_CITY_NAME);
            mItemViewLocation.setSubText(cityName);
            mUserInfo.setCityId(cityId);
            mUserInfo.setLocation(cityName);
        }
    }

    @Override
    public void onDatePickFinish(Date date) {
        // Uses the same pattern the picker was built with, so 5 March 1990 becomes "1990.03.05",
        // which is both shown and stored as the birth date.
        String birthDate = new SimpleDateFormat("yyyy.MM.dd").format(date);
        mItemViewBirthDate.setSubText(birthDate);
        mUserInfo.setBirthDate(birthDate);
    }

    @Override
    public void onDatePickFinish(String data) {

    }

    @Override
    public void onWorkYearSelected(String selectedWorkYear, int index) {
        EditUserPostBean editUserPostBean = EditUserPostBean.copyFromUserInfo(mUserInfo);
        editUserPostBean.setWorkYear(index);
    }

    @Override
    public void showUserInfo(UserDetail userInfo) {
        // Replaces mUserInfo with the given object before filling all eight rows, so later edits
        // go into this object. Gender is shown through getGenderString rather than as its raw
        // index.
        mUserInfo = userInfo;
        mItemViewRealName.setSubText(mUserInfo.getRealName());
        mItemVIewGender.setSubText(mUserInfo.getGenderString(getContext()));
        mItemViewBirthDate.setSubText(mUserInfo.getBirthDate());
        mItemViewLocation.setSubText(mUserInfo.getLocation());
        mItemViewCompany.setSubText(mUserInfo.getCompany());
        mItemViewPosition.setSubText(mUserInfo.getPostion());
        mItemViewPhone.setSubText(mUserInfo.getPhone());
        mItemViewEmail.setSubText(mUserInfo.getEmail());
    }

    @Override
    public void onUserAvatarUploadSuccess(User user) {
        // Posts the updated user on the shared event bus first, then copies its avatar URL into
        // mUserInfo's logo so the profile object matches the new avatar.
        EventBusManager.getEventBus().post(new UpdateUserAvatarEvent(user));
        mUserInfo.setLogo(user.getAvatarUrl());
        showUserAvatar(user);
    }

    /**
     * Also replaces mUser, so a later avatar upload sends the user shown last.
     */
    public void showUserAvatar(User user) {
        mUser = user;
        // A null URL shows the default drawable directly. Otherwise Glide loads the URL into the
        // image, with the same drawable as placeholder and the request tied to this fragment's
        // lifecycle.
        if (mUser.getAvatarUrl() == null) {
            mImageViewAvatar.setImageResource(R.drawable.ic_default_user_place_holder);
        } else {
            Glide.with(this)
                    .load(mUser.getAvatarUrl())
                    .placeholder(R.drawable.ic_default_user_place_holder)
                    .into(mImageViewAvatar);
        }
    }
}
