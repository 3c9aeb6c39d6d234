/*
 * Lets the user pick one of four proof templates and then an image for it, and hands both back to
 * the caller. Each click records the chosen UserVerifyImageModEnum in mModValue and opens
 * ChooseImageActivity for a result. When that screen returns OK, its url and the remembered
 * template are passed back with RESULT_OK and this screen closes.
 */
package com.norverio.xiangkes.authentication;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.mvp.MosbyActivity;
import com.norverio.xiangkes.main.my.ChooseImageActivity;

/**
 * Desc: 选择模板Activity
 */

public class ChooseImageModActivity extends MosbyActivity {


    /**
     * Request code for the image picker; onActivityResult never compares against it, since this
     * screen starts no other activity for a result.
     */
    private static final int CHOOSE_USER_CERTIFICATION_IMG = 10000;
    @Bind(R.id.image_view_employee_card)
    ImageView mImageViewEmloyeeCard;
    @Bind(R.id.image_view_certification)
    ImageView mImageViewCertification;
    @Bind(R.id.image_view_weibo)
    ImageView mImageViewWeibo;
    @Bind(R.id.image_view_wechat)
    ImageView mImageViewWechat;

    /**
     * Template picked by the last click; onActivityResult reads it back to tag the returned image.
     */
    UserVerifyImageModEnum mModValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_choose_mod);

        setUpToolBar("选择证明模板", true);
    }

    @OnClick(R.id.image_view_employee_card)
    public void chooseEmployeeCard() {
        gotoChooseImage(UserVerifyImageModEnum.EmployeeCard);
    }

    @OnClick(R.id.image_view_certification)
    public void chooseCertification() {
        gotoChooseImage(UserVerifyImageModEnum.Certification);
    }

    @OnClick(R.id.image_view_weibo)
    public void chooseWeibo() {
        gotoChooseImage(UserVerifyImageModEnum.WeiBo);
    }

    @OnClick(R.id.image_view_wechat)
    public void chooseWechat() {
        gotoChooseImage(UserVerifyImageModEnum.WeChat);
    }

    private void gotoChooseImage(UserVerifyImageModEnum value) {
        mModValue = value;
        Intent intent = new Intent();
        intent.setClass(this, ChooseImageActivity.class);
        // The picker gets a fixed type of 12 plus the template, which goes in as a Serializable
        // extra because every Java enum is Serializable.
        intent.putExtra("type", 12);
        intent.putExtra("mod",value);
        startActivityForResult(intent, CHOOSE_USER_CERTIFICATION_IMG);
        overridePendingTransition(R.anim.anim_activity_stay_enter, R.anim.anim_activity_in_from_bottom);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result is forwarded regardless of request code, while a cancelled picker leaves
        // this screen open so another template can be chosen.
        if (resultCode == RESULT_OK) {
            String url = data.getStringExtra("url");
            Intent intent = new Intent();
            intent.putExtra("url", url);
            intent.putExtra("mod",mModValue);
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
