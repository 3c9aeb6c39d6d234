/*
 * Screen where the current user applies for personal verification. `onCreate` loads the single
 * stored User row into `mUser`, and `showData` renders avatar, profile, completeness and
 * certification-image state from it. The submit button is enabled only when the agreement box is
 * ticked, a certification image exists, and the user both can apply and needs verification.
 * Tapping the image area opens a picker for result; the returned url and mode go to the presenter,
 * and its `onCertificationImageUploadSuccess` callback saves the url on `mUser` and shows the
 * image. Returning from profile editing reloads `mUser` and redraws. Submitting goes through the
 * presenter, and `submitRequestSuccess` ends in a dialog that finishes the activity.
 */
package com.norverio.xiangkes.authentication;

import android.content.Intent;
import com.norverio.xiangkes.base.network.XKUrl;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.bean.User;
import com.norverio.xiangkes.base.eventbus.EventBusManager;
import com.norverio.xiangkes.base.eventbus.UpdateUserInformationEvent;
import com.norverio.xiangkes.base.mvp.MvpActivity;
import com.norverio.xiangkes.base.ui.VerifyImageView;
import com.norverio.xiangkes.base.ui.dialog.DialogConfirmCallback;
import com.norverio.xiangkes.base.ui.dialog.DialogContent;
import com.norverio.xiangkes.base.ui.dialog.DialogFactory;
import com.norverio.xiangkes.base.util.StringUtils;
import com.norverio.xiangkes.base.util.ToastUtils;
import com.norverio.xiangkes.userinfo.edit.EditMyInfoActivity;
import com.norverio.xiangkes.web.WebViewActivity;
import com.raizlabs.android.dbflow.sql.language.Select;

public class SelfAuthenticationActivity extends MvpActivity<SelfAuthenticationView, SelfAuthenticationPresenter> implements SelfAuthenticationView {
    /**
     * Request code for the image picker. `chooseImageView` passes the literal 10000, so the two
     * values must stay equal for `onActivityResult` to recognise the result.
     */
    private static final int CHOOSE_USER_CERTIFICATION_IMG = 10000;
    @Bind(R.id.image_view_authentication_icon)
    VerifyImageView mImageViewAvatar;
    @Bind(R.id.text_view_authentication_name)
    TextView mTextViewName;
    @Bind(R.id.text_view_authentication_position)
    TextView mTextViewPosition;
    @Bind(R.id.text_view_authentication_company)
    TextView mTextViewCompany;
    @Bind(R.id.image_view_info_status)
    ImageView mImageViewInfoStatus;
    @Bind(R.id.image_view_upload_image_status)
    ImageView mImageViewImageStatus;
    @Bind(R.id.relative_layout_image_area)
    RelativeLayout mRelativeLayoutImageArea;
    @Bind(R.id.image_view_info_status2)
    ImageView mImageViewInfoStatus2;
    @Bind(R.id.image_view_self_authentication_identfication)
    ImageView mImageViewSelfAuthenticationIdentfication;
    @Bind(R.id.image_view_add)
    ImageView mImageViewAdd;
    @Bind(R.id.text_view_tip)
    TextView mTextViewTip;
    @Bind(R.id.image_view_org_v_status)
    ImageView mImageViewOrgVerityStatus;
    @Bind(R.id.image_view_berry)
    ImageView mImageViewBerry;
    @Bind(R.id.button_self_authentication)
    Button mButtonSelfAuth;
    @Bind(R.id.check_box_apply)
    CheckBox mCheckBoxApply;
    /**
     * Request code for the profile editor. `onActivityResult` treats any OK result whose code is
     * not the picker's as this case.
     */
    private static final int COMPLETE_USER_INFO = 10001;

    /**
     * Loaded in `onCreate` and reloaded after profile editing. Every handler dereferences it, so a
     * missing User row fails at first use.
     */
    private User mUser;
    /**
     * Colour parsed by `Color.parseColor` whenever the submit button is shown as disabled.
     */
    private String mUnClickColor = "#8acff8";
    /**
     * Url returned by the picker, kept so the upload-success callback can load the preview from
     * it.
     */
    private String mImageUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self_authentication);
        setUpToolBar("申请认证用户", true);
        // Reads the first User row from the local database.
        mUser = new Select().from(User.class).querySingle();
        showData();
        // Recomputes the same four-part condition used at the end of `showData`, so the two checks
        // must change together.
        mCheckBoxApply.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked && !TextUtils.isEmpty(mUser.getCertificationImg()) && mUser.canApplyAddV() && mUser.userNeedV()) {
                    mButtonSelfAuth.setBackgroundResource(R.drawable.bg_button_blue);
                    mButtonSelfAuth.setClickable(true);
                } else {
                    mButtonSelfAuth.setBackgroundColor(Color.parseColor(mUnClickColor));
                    mButtonSelfAuth.setClickable(false);
                }
            }
        });
    }

    /**
     * Each block sets views for one status. Blocks without an else branch leave the view unchanged
     * when their test fails, so a later redraw does not undo an earlier setting; for example, the
     * berry image stays hidden after a reload even if the user type returns to 0.
     */
    private void showData() {
        //头像
        if (mUser.getAvatarUrl() == null) {
            mImageViewAvatar.setImageResource(R.drawable.ic_default_user_place_holder);
        } else {
            Glide.with(this)
                    .load(mUser.getAvatarUrl())
                    .placeholder(R.drawable.ic_default_user_place_holder)
                    .into(mImageViewAvatar);
        }
        //用户是否认证
        if (mUser.getUserType() != 0) {
            mImageViewAvatar.setIsVerify(true);
            mImageViewBerry.setVisibility(View.GONE);
        }
        mTextViewName.setText(mUser.getName());
        mTextViewPosition.setText(mUser.getPosition());
        // The company name is passed through `StringUtils.omitString` with a limit of 32 before
        // display.
        mTextViewCompany.setText(StringUtils.omitString(mUser.getCompany(), 32));
        if (mUser.getCompanyType() == 1) {
            mImageViewOrgVerityStatus.setImageResource(R.drawable.ic_company_verify);
        }
        //个人信息是否完善
        if (mUser.canApplyAddV()) {
            mImageViewInfoStatus.setImageResource(R.drawable.step_ok);
            mImageViewImageStatus.setImageResource(R.drawable.status_warn1);
            mRelativeLayoutImageArea.setBackgroundResource(R.drawable.bg_button_red);
            mImageViewInfoStatus2.setImageResource(R.drawable.step_bg);
        } else {
            mImageViewInfoStatus2.setImageResource(R.drawable.step_bg_warn);
            mImageViewInfoStatus.setImageResource(R.drawable.status_warn1);
        }
        //认证图片
        if (!TextUtils.isEmpty(mUser.getCertificationImg())) {
            mTextViewTip.setVisibility(View.GONE);
            mImageViewAdd.setVisibility(View.GONE);
            Glide.with(this)
                    .load(mUser.getCertificationImg())
                    .asBitmap()
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            mImageViewSelfAuthenticationIdentfication.setImageDrawable(new BitmapDrawable(resource));
                        }
                    });
            mRelativeLayoutImageArea.setBackgroundResource(R.drawable.bg_button_blue_dash);
            mImageViewImageStatus.setImageResource(R.drawable.step_ok);
        }

        //btn
        if (mCheckBoxApply.isChecked() && !TextUtils.isEmpty(mUser.getCertificationImg()) && mUser.canApplyAddV() && mUser.userNeedV()) {
            mButtonSelfAuth.setBackgroundResource(R.drawable.bg_button_blue);
            mButtonSelfAuth.setClickable(true);
        } else {
            mButtonSelfAuth.setBackgroundColor(Color.parseColor(mUnClickColor));
            mButtonSelfAuth.setClickable(false);
        }
    }

    @Override
    public SelfAuthenticationPresenter createPresenter() {
        return new SelfAuthenticationPresenterImpl();
    }

    /**
     * There are three outcomes. If the profile is incomplete, a dialog offers to open the profile
     * editor. If the verify status is 1, a one-button notice says review is in progress. Otherwise
     * the picker opens for result.
     */
    @OnClick(R.id.relative_layout_image_area)
    public void chooseImageView() {
        if (!mUser.canApplyAddV()) {
            DialogContent dialogContent = new DialogContent.DialogContentBuilder()
                    .setActivity(this)
                    .setContent("认证前请先完善个人基本资料。")
                    .setRightButtonText("去完善")
                    .setLefButtonText("暂时不")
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
                            gotoCompleteInfo();
                        }
                    })
                    .build();
            DialogFactory.getInstance().getConfirmDialog(dialogContent).show();
        } else if (mUser.getUserVerifyStatus()==1){
            DialogContent dialogContent = new DialogContent.DialogContentBuilder()
                    .setActivity(this)
                    .setContent("您的身份认证还在审核中，等审核结束后再修改。")
                    .setUseSingleConfirmButton(true)
                    .setCenterButtonClickListener(new DialogConfirmCallback() {
                        @Override
                        public void onButtonClick(MaterialDialog materialDialog, Button button) {
                            materialDialog.dismiss();
                        }
                    })
                    .build();
            DialogFactory.getInstance().getConfirmDialog(dialogContent).show();
        }else {
            Intent intent = new Intent();
            intent.setClass(this, ChooseImageModActivity.class);
            // 10000 equals `CHOOSE_USER_CERTIFICATION_IMG`, so the result is routed to the upload
            // branch.
            startActivityForResult(intent, 10000);
        }
    }


    /**
     * Results other than `RESULT_OK`, such as a cancelled picker or editor, are ignored without
     * redrawing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == CHOOSE_USER_CERTIFICATION_IMG) {
                if (data != null) {
                    // `getSerializableExtra` returns null when "mod" is absent, in which case a
                    // null mode reaches the presenter.
                    mImageUrl = data.getStringExtra("url");
                    UserVerifyImageModEnum mod = (UserVerifyImageModEnum) data.getSerializableExtra("mod");
                    getPresenter().updateUserCertificationImg(mImageUrl, mUser.getServerId(), mod);
                } else {
                    showToast(R.string.toast_error_cannot_get_img);
                }

            } else {
                // Reloading from the database picks up edits saved by the profile editor before
                // `showData` redraws.
                mUser = new Select().from(User.class).querySingle();
                showData();
            }
        }
    }

    /**
     * Called by the presenter after the image is uploaded. The server url is stored on `mUser` and
     * persisted with `save()`, but the preview is loaded from `mImageUrl`, the url the picker
     * returned.
     */
    @Override
    public void onCertificationImageUploadSuccess(String url) {
        mTextViewTip.setVisibility(View.GONE);
        mImageViewAdd.setVisibility(View.GONE);
        mUser.setCertificationImg(url);
        mUser.save();
        mRelativeLayoutImageArea.setBackgroundResource(R.drawable.bg_button_blue_dash);
        mImageViewImageStatus.setImageResource(R.drawable.step_ok);
        Glide.with(this)
                .load(mImageUrl)
                .asBitmap()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        mImageViewSelfAuthenticationIdentfication.setImageDrawable(new BitmapDrawable(resource));
                    }
                });
        // Reaching this callback required `canApplyAddV` in `chooseImageView`, and the image is
        // now set. Only the checkbox is tested here; `userNeedV` is not consulted.
        if (mCheckBoxApply.isChecked()) {
            mButtonSelfAuth.setBackgroundResource(R.drawable.bg_button_blue);
            mButtonSelfAuth.setClickable(true);
        }
    }

    @Override
    public void submitRequestSuccess() {
        // Posts `UpdateUserInformationEvent` on the shared bus before any dialog is shown.
        EventBusManager.getEventBus().post(new UpdateUserInformationEvent());
        // With companyType 0 and a nonzero company verify status, the dialog offers to continue to
        // organisation verification. Both buttons dismiss the dialog and finish this activity; the
        // right button first starts `OrgAuthenticationActivity`.
        if (mUser.getCompanyType() == 0 && mUser.getCompanyVerifyStatus() != 0) {
            DialogContent dialogContent = new DialogContent.DialogContentBuilder()
                    .setActivity(this)
                    .setContent("1至3个工作日内，我们将以短信和系统消息同步通知您审核结果。是否现在去认证机构？")
                    .setRightButtonText("去认证")
                    .setLefButtonText("暂时不")
                    .setLeftButtonClickListener(new DialogConfirmCallback() {
                        @Override
                        public void onButtonClick(MaterialDialog materialDialog, Button button) {
                            materialDialog.dismiss();
                            finish();
                        }
                    })
                    .setRightButtonClickListener(new DialogConfirmCallback() {
                        @Override
                        public void onButtonClick(MaterialDialog materialDialog, Button button) {
                            materialDialog.dismiss();
                            startActivity(new Intent(SelfAuthenticationActivity.this, OrgAuthenticationActivity.class));
                            finish();
                        }
                    })
                    .build();
            DialogFactory.getInstance().getConfirmDialog(dialogContent).show();
        } else {
            // A single-button notice that cannot be dismissed by touch; its button calls
            // `finish()` without dismissing the dialog first.
            DialogContent dialogContent = new DialogContent.DialogContentBuilder()
                    .setActivity(this)
                    .setContent("1至3个工作日内，我们将以短信和系统消息同步通知您审核结果。")
                    .setUseSingleConfirmButton(true)
                    .setTouchCancel(false)
                    .setCenterButtonClickListener(new DialogConfirmCallback() {
                        @Override
                        public void onButtonClick(MaterialDialog materialDialog, Button button) {
                            finish();
                        }

                    })
                    .build();
            DialogFactory.getInstance().getConfirmDialog(dialogContent).show();
        }

    }


    /**
     * Also reached from the "incomplete profile" dialog in `chooseImageView`. Either way, an OK
     * result triggers the reload branch in `onActivityResult`.
     */
    @OnClick(R.id.relative_layout_userinfo_area)
    public void gotoCompleteInfo() {
        Intent intent = new Intent();
        intent.setClass(this, EditMyInfoActivity.class);
        startActivityForResult(intent, COMPLETE_USER_INFO);
    }

    @OnClick(R.id.button_self_authentication)
    public void gotoAuthentication(){
        if (mUser.getUserVerifyStatus()==1){
            ToastUtils.show(getBaseContext(),"您的身份认证还在审核中，等审核结束后再修改。");
        }else {
            getPresenter().applySelfAuthentication();
        }

    }

    /**
     * Opens the agreement page in `WebViewActivity`, passing the url and title through the "url"
     * and "title" extras.
     */
    @OnClick(R.id.text_view_info)
    public void gotoInfoPage(){
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("url", XKUrl.USER_AUTH_URL);
        intent.putExtra("title", "示例平台认证协议");
        startActivity(intent);
    }
}
