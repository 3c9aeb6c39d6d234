/*
 * Shows an organization certification request awaiting review: the organization's logo, name,
 * city, memo and licence image, plus the submitter's avatar, name, position and submission time.
 * All of this comes from the OrgInfo given to setOrgInfo. onViewCreated reads the single stored
 * User row through DBFlow, then calls showData to fill the bound views. Images are loaded with
 * Glide from XKUrl.BASE_IMAGE_URL followed by a relative path.
 */
package com.norverio.xiangkes.authentication;

import android.graphics.Bitmap;
import com.norverio.xiangkes.base.network.XKUrl;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.bean.OrgInfo;
import com.norverio.xiangkes.base.bean.User;
import com.norverio.xiangkes.base.mvp.MosbyFragment;
import com.norverio.xiangkes.main.my.CustomInfoItemView;
import com.raizlabs.android.dbflow.sql.language.Select;

/**
 * 审核中
 */

public class OrgPendingFragment extends MosbyFragment {
    /**
     * ButterKnife assigns these from the layout, so they stay package-visible and are usable only
     * between binding and unbinding of the view.
     */
    @Bind(R.id.image_view_self_auth_icon) ImageView mImageViewSelfAuthIcon;
    @Bind(R.id.text_view_self_auth_name) TextView mTextViewSelfAuthName;
    @Bind(R.id.text_view_self_auth_position) TextView mTextViewSelfAuthPosition;
    @Bind(R.id.text_view_self_auth_date) TextView mTextViewSelfAuthDate;
    @Bind(R.id.image_view_authentication_icon) ImageView mImageViewOrgLogo;
    @Bind(R.id.custom_info_item_companyName) CustomInfoItemView mCustomInfoOrgName;
    @Bind(R.id.custom_info_item_city) CustomInfoItemView mCustomInfoOrgCity;
    @Bind(R.id.text_view_org_memo) TextView mTextViewMemo;
    @Bind(R.id.image_view_org_auth_identfication) ImageView mImageViewOrgAuthIdentfication;
    /**
     * Set through setOrgInfo before the fragment is shown; showData reads it in onViewCreated.
     */
    private OrgInfo mOrgInfo;

    User mUser;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_org_auth_pending;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mUser = new Select().from(User.class).querySingle();

        // showData writes straight into the bound views, so it is called here, once the view
        // exists, and not from setOrgInfo.
        showData();
    }

    public void setOrgInfo(OrgInfo orgInfo) {
        mOrgInfo = orgInfo;
    }

    /**
     * 显示认证信息
     */
    public void showData() {
        showAvatar(mOrgInfo.getCompanyLogoNew(), mImageViewOrgLogo);
        mCustomInfoOrgName.setMainText(mOrgInfo.getCompanyNameNew());
        mCustomInfoOrgCity.setMainText(mOrgInfo.getCityName());
        mTextViewMemo.setText(mOrgInfo.getCompanyMemoNew());

        showCertificationImage(mOrgInfo.getCompanyLicenceNew());
        showAvatar(mOrgInfo.getEditUserLogo(), mImageViewSelfAuthIcon);
        mTextViewSelfAuthName.setText(mOrgInfo.getEditUserName());
        mTextViewSelfAuthPosition.setText(mOrgInfo.getPosition());
        // Every T in the edit date becomes a space, so a value shaped like yyyy-MM-ddTHH:mm:ss
        // shows as yyyy-MM-dd HH:mm:ss after the label; a null date would throw here.
        mTextViewSelfAuthDate.setText("提交时间 :" + mOrgInfo.getEditDate().replace("T", " "));
    }

    /**
     * A null or empty path shows the default placeholder at once without a request. Otherwise
     * Glide shows the same placeholder until the image arrives, with the request tied to this
     * fragment's lifecycle.
     */
    public void showAvatar(String url, ImageView imageView) {
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(R.drawable.ic_default_user_place_holder);
        }
        else {
            Glide.with(this)
                    .load(XKUrl.BASE_IMAGE_URL + url)
                    .placeholder(R.drawable.ic_default_user_place_holder)
                    .into(imageView);
        }
    }

    /**
     * Decoding to a Bitmap into a SimpleTarget lets the callback also set FIT_XY, which stretches
     * the licence to fill the view regardless of aspect ratio. There is no placeholder, so the
     * view keeps its old content until then.
     */
    public void showCertificationImage(final String url) {
        Glide.with(this)
                .load(XKUrl.BASE_IMAGE_URL + url)
                .asBitmap()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        mImageViewOrgAuthIdentfication.setImageBitmap(resource);
                        mImageViewOrgAuthIdentfication.setScaleType(ImageView.ScaleType.FIT_XY);
                    }
                });
    }
}
