/*
 * Screen where a user applies for company certification by supplying a logo, a city, an
 * introduction and a business licence image. onCreate reads the locally stored User through
 * DBFlow, takes its company id and asks the presenter for the company record, which comes back
 * through showData, showOrgAvatar and showCertificationImage. The pending request lives in
 * mOrgData: showData seeds it, and the city and image results from the picker screens update it.
 * submitRequest copies in the typed introduction, checks the fields and passes the request to the
 * presenter. Four isHas flags track which items are present, but they only drive the submit button
 * colour through changeButtonColor.
 */
package com.norverio.xiangkes.authentication;

import android.content.Intent;
import com.norverio.xiangkes.base.network.XKUrl;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.bean.OrgData;
import com.norverio.xiangkes.base.bean.OrgInfo;
import com.norverio.xiangkes.base.bean.User;
import com.norverio.xiangkes.base.eventbus.EventBusManager;
import com.norverio.xiangkes.base.eventbus.UpdateUserInformationEvent;
import com.norverio.xiangkes.base.mvp.layout.LceLayout;
import com.norverio.xiangkes.base.mvp.lce.MvpLceActivity;
import com.norverio.xiangkes.base.ui.dialog.DialogConfirmCallback;
import com.norverio.xiangkes.base.ui.dialog.DialogContent;
import com.norverio.xiangkes.base.ui.dialog.DialogFactory;
import com.norverio.xiangkes.choosecity.ChooseCityActivity;
import com.norverio.xiangkes.main.my.ChooseImageActivity;
import com.raizlabs.android.dbflow.sql.language.Select;

/**
 * Desc: 企业认证Activity
 */

public class OrgAuthenticationActivity extends MvpLceActivity<OrgInfo, OrgAuthenticationView, OrgAuthenticationPresenter> implements OrgAuthenticationView {

    public static final String ORG_ID = "orgid";
    /**
     * Shadows the inherited platform constant with the same value, -1, so the comparison in
     * onActivityResult behaves exactly as with Activity.RESULT_OK.
     */
    private static final int RESULT_OK = -1;
    /**
     * Request codes for the three picker screens; each case in onActivityResult matches one of
     * them.
     */
    private static final int CHOOSE_ORG_CERTIFICATION_IMG = 1;
    private static final int CHOOSE_ORG_CITY = 2;
    private static final int CHOOSE_ORG_AVATAR = 3;
    @Bind(R.id.image_view_authentication_icon)
    ImageView mImageViewOrgLogo;
    @Bind(R.id.text_view_org_auth_name)
    TextView mTextViewOrgName;
    @Bind(R.id.text_view_org_auth_city)
    TextView mTextViewOrgCity;
    @Bind(R.id.edit_text_org_memo)
    EditText mEditTextOrgMemo;
    @Bind(R.id.text_view_tip)
    TextView mTextViewTip;
    @Bind(R.id.image_view_add)
    ImageView mImageViewAdd;
    @Bind(R.id.image_view_org_auth_identfication)
    ImageView mImageViewOrgAuthIdentfication;
    @Bind(R.id.button_org_authentication)
    Button mButtonSubmit;
    @Nullable
    @Bind(R.id.layout_lce)
    LceLayout mLceLayout;
    @Bind(R.id.scroll_view_linear_layout)
    ScrollView mScrollViewLinearLayout;

   //申请企业认证的必备条件
    private boolean isHasCity = false;
    /**
     * Each flag turns true when its item is shown or chosen; only the memo flag is ever set back
     * to false, when the introduction is cleared.
     */
    private boolean isHasMemo = false;
    private boolean isHasLogo = false;
    private boolean isHasLicence = false;

    private String mOrgId;
    /**
     * Request sent by submitRequest, created in onCreate and then filled by showData, the picker
     * results and the typed introduction.
     */
    private OrgData mOrgData;
    private OrgInfo mOrgInfo;

    User mUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_org_authentication);
        setUpToolBar("企业认证", true);


        //获取用户信息
        mUser = new Select().from(User.class).querySingle();

        //获取企业ID
        mOrgId = mUser.getCompanyId();

        mOrgData = new OrgData();

        // A company type of 1 only relabels the button as re-certify; the submit path is the same.
        if (mUser.getCompanyType() == 1) {
            mButtonSubmit.setText("重新认证");
        }

        //重新加载
        mLceLayout.setOnErrorViewClickListener(new LceLayout.OnErrorViewClickListener() {
            @Override
            public void onErrorViewClick() {
                // Retrying from the error view repeats the same fetch as the initial load.
                getPresenter().getOrganizationInformation(mOrgId);
            }
        });

        // With no company id nothing is fetched, so the form starts blank and all four flags stay
        // false.
        if (!TextUtils.isEmpty(mOrgId)) {
            getPresenter().getOrganizationInformation(mOrgId);
        }

        mEditTextOrgMemo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
               // Typing updates only the flag and the colour; mOrgData's memo is refreshed from
               // the EditText in submitRequest.
               if (TextUtils.isEmpty(s.toString())){
                   isHasMemo = false;
               }else{
                   isHasMemo = true;
               }

                changeButtonColor();
            }
        });
    }

    @Override
    public OrgAuthenticationPresenter createPresenter() {
        return new OrgAuthenticationPresenterImpl();
    }

    @Override
    public void showData(OrgInfo data) {
        super.showData(data);
        mOrgInfo = data;

        // Copies the server's company record into the request so that untouched fields are sent
        // back as they are, while id and uid come from the local user.
        mOrgData.setCid(mOrgInfo.getCityUid());
        mOrgData.setCname(mOrgInfo.getCityName());
        mOrgData.setId(mOrgId); //企业ID
        mOrgData.setUid(mUser.getServerId());
        //营业执照为空时，申请方式设为2
        if (TextUtils.isEmpty(mOrgInfo.getLicence())) {
            mOrgData.setFrom(2);
        }
        mOrgData.setLogo(mOrgInfo.getLogo());
        mOrgData.setMemo(mOrgInfo.getMemo());
        mOrgData.setOname(mOrgInfo.getCompanyName());

        // Going through showOrgAvatar updates the logo flag and button colour the same way as a
        // later avatar callback.
        showOrgAvatar(mOrgInfo.getLogo());

        //  获取公司名称
        if (!TextUtils.isEmpty(mOrgInfo.getCompanyName())) {
            mTextViewOrgName.setText(mOrgInfo.getCompanyName());
        }

        //  获取公司城市名称

        if (!TextUtils.isEmpty(mOrgInfo.getCityName())) {
            mTextViewOrgCity.setText(mOrgInfo.getCityName());
            isHasCity = true;
        }

        //获取公司介绍

        if (!TextUtils.isEmpty(mOrgInfo.getMemo())){
            // setText fires the TextWatcher, which already sets isHasMemo and recolours the
            // button; setSelection then puts the cursor after the last character.
            mEditTextOrgMemo.setText(mOrgInfo.getMemo());
            mEditTextOrgMemo.setSelection(mOrgInfo.getMemo().length());
            isHasMemo = true;
        }

        //获取公司营业执照图像在另一个方法里面
    }

    @Override
    public void showOrgAvatar(String imgurl) {
        // An empty path shows the default logo and leaves isHasLogo as it was, so a logo shown
        // earlier still counts.
        if (TextUtils.isEmpty(imgurl)) {
            mImageViewOrgLogo.setImageResource(R.drawable.ic_company_default_logo);
        } else {
            isHasLogo = true;

            // The path is appended to BASE_IMAGE_URL, and the default logo stays as a placeholder
            // while Glide loads.
            Glide.with(this)
                    .load(XKUrl.BASE_IMAGE_URL + imgurl)
                    .placeholder(R.drawable.ic_company_default_logo)
                    .into(mImageViewOrgLogo);
        }

        changeButtonColor();
    }

    @Override
    public void showCertificationImage(String url) {
        // The flag and button colour change at once, before the bitmap arrives; the add icon and
        // tip are hidden only when Glide delivers it.
        isHasLicence = true;

        Glide.with(this)
                .load(XKUrl.BASE_IMAGE_URL + url)
                .asBitmap()

                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        mImageViewAdd.setVisibility(View.GONE);
                        mTextViewTip.setVisibility(View.GONE);
                        mImageViewOrgAuthIdentfication.setImageDrawable(new BitmapDrawable(resource));
                    }
                });

        changeButtonColor();

    }


    /**
     * Example: with logo, city and memo present but no licence, the AND is false and the button
     * gets the colour parsed from the hex string; once showCertificationImage sets the last flag,
     * it switches to color_2.
     */
    private void changeButtonColor(){
        if (isHasLogo
                && isHasCity
                && isHasLicence
                && isHasMemo) {
            mButtonSubmit.setBackgroundColor(getResources().getColor(R.color.color_2));
        }else{
            mButtonSubmit.setBackgroundColor(Color.parseColor("#8acff8"));
        }

    }

    @OnClick(R.id.button_org_authentication)
    public void submitRequest() {
        // Checks run in a fixed order and stop at the first gap, so with both logo and city
        // missing only the logo toast appears; logo, city and licence are read from mOrgData, not
        // from the isHas flags.
        if (TextUtils.isEmpty(mOrgData.getLogo())) {
            showToast("未上传企业LOGO");
            return;
        }

        if (TextUtils.isEmpty(mOrgData.getCid())) {
            showToast("未选择企业所在城市");
            return;
        }

        if (TextUtils.isEmpty(mEditTextOrgMemo.getText().toString())) {
            showToast("未填写企业介绍");
            return;
        }else{
            // The typed introduction is copied here because the TextWatcher never writes it into
            // mOrgData.
            mOrgData.setMemo(mEditTextOrgMemo.getText().toString());
        }

        if (TextUtils.isEmpty(mOrgData.getLicence())) {
            showToast("未提交营业执照");
            return;
        }

        getPresenter().applyOrgAuthentication(mOrgData, 1);

    }

    @Override
    public void submitRequestSuccess() {
        //更新用户信息
        EventBusManager.getEventBus().post(new UpdateUserInformationEvent());

        // Touch-cancel is off, so a touch outside does not dismiss the dialog; its single button
        // dismisses it and then finishes this activity.
        DialogContent dialogContent = new DialogContent.DialogContentBuilder()
                .setActivity(this)
                .setContent("1至3个工作日内，我们将以短信和系统消息同步通知您审核结果。")
                .setUseSingleConfirmButton(true)
                .setTouchCancel(false)
                .setCenterButtonClickListener(new DialogConfirmCallback() {
                    @Override
                    public void onButtonClick(MaterialDialog dialog, Button button) {
                        dialog.dismiss();

                        finish();
                    }
                })
                .build();

        DialogFactory.getInstance().getConfirmDialog(dialogContent).show();

    }

    @OnClick(R.id.relative_layout_org_auth_city)
    public void changeOrgCity() {
        Intent intent = new Intent();
        intent.setClass(this, ChooseCityActivity.class);
        // Asks the city picker not to add its all-cities entry, so the result names one city.
        intent.putExtra(ChooseCityActivity.KEY_SHOULD_ADD_ALL_CITY, false);
        startActivityForResult(intent, CHOOSE_ORG_CITY);
    }

    @OnClick(R.id.relative_layout_image_area)
    public void changeOrgIdentfication() {
        Intent intent = new Intent();
        intent.setClass(this, ChooseImageActivity.class);
        // The licence and logo pickers share ChooseImageActivity and differ only by the type
        // extra, 13 here and 14 for the logo, and by request code.
        intent.putExtra("type", 13);
        startActivityForResult(intent, CHOOSE_ORG_CERTIFICATION_IMG);
        overridePendingTransition(R.anim.anim_activity_stay_enter, R.anim.anim_activity_in_from_bottom);
    }

    @OnClick(R.id.relative_layout_org_auth_logo)
    public void changeOrgLogo() {
        Intent intent = new Intent();
        intent.setClass(this, ChooseImageActivity.class);
        intent.putExtra("type", 14);
        startActivityForResult(intent, CHOOSE_ORG_AVATAR);
        overridePendingTransition(R.anim.anim_activity_stay_enter, R.anim.anim_activity_in_from_bottom);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        String url;
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CHOOSE_ORG_CERTIFICATION_IMG:
                    // The licence url goes into mOrgData and is handed to the presenter;
                    // isHasLicence and the preview change only when showCertificationImage is
                    // called.
                    if (data != null) {
                        url = data.getStringExtra("url");

                        getPresenter().updateOrgCertificationImg(url, mOrgId);
                        mOrgData.setLicence(url);
                    } else {
                        showToast(R.string.toast_error_cannot_get_img);
                    }
                    break;
                case CHOOSE_ORG_CITY:
                    // City id and name go into mOrgData and the label, and the city flag and
                    // button colour are updated at once.
                    String cityId = data.getStringExtra(ChooseCityActivity.KEY_CITY_ID);
                    String cityName = data.getStringExtra(ChooseCityActivity.KEY_CITY_NAME);

                    mOrgData.setCid(cityId);
                    mOrgData.setCname(cityName);
                    mTextViewOrgCity.setText(data.getStringExtra(ChooseCityActivity.KEY_CITY_NAME));
                    isHasCity = true;
                    changeButtonColor();
                    break;
                case CHOOSE_ORG_AVATAR:
                    if (data != null) {
                        url = data.getStringExtra("url");

                        // The logo url is stored before the presenter call; isHasLogo changes only
                        // through showOrgAvatar.
                        mOrgData.setLogo(url);

                        getPresenter().updateOrgAvatar(url, mOrgId);
                    } else {
                        showToast(R.string.toast_error_cannot_get_img);
                    }
                    break;
            }
        }
    }
}
