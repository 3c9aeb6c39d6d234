/*
 * Shows a user's business card. onCreate loads the locally stored current user, reads the card
 * owner's server id from the intent, and asks the presenter to load that user's details. showData
 * stores the result and calls initView, which fills the avatar, company, location, position, name,
 * experience lists and follow button. When the owner is someone other than the current user, the
 * screen also gets a toolbar menu with a report item and a bottom bar holding the follow button.
 * followResource and onClick read the stored detail, so they depend on showData having run first.
 */
package com.norverio.xiangkes.main.resource.businesscard.normal;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.bean.PopupMenuItem;
import com.norverio.xiangkes.base.bean.User;
import com.norverio.xiangkes.base.bean.UserDetail;
import com.norverio.xiangkes.base.mvp.lce.MvpLceActivity;
import com.norverio.xiangkes.base.ui.GenderTextView;
import com.norverio.xiangkes.base.ui.UserInfoExperienceView;
import com.norverio.xiangkes.base.ui.VerifyCompanyTextView;
import com.norverio.xiangkes.base.ui.VerifyImageView;
import com.norverio.xiangkes.base.ui.ninegridlayout.PhotoGalleryActivity;
import com.norverio.xiangkes.base.ui.ninegridlayout.PhotoImageViewInfo;
import com.norverio.xiangkes.main.resource.businesscard.company.CompanyDetailActivity;
import com.norverio.xiangkes.report.ReportActivity;
import com.norverio.xiangkes.useractivity.UserActivityActivity;
import com.raizlabs.android.dbflow.sql.language.Select;

import java.util.ArrayList;
import java.util.List;

public class NormalBusinessCardActivity
        extends MvpLceActivity<UserDetail, NormalBusinessCardView, NormalBusinessCardPresenter>
        implements NormalBusinessCardView {

    /**
     * This intent extra key carries the card owner's server id.
     */
    public static final String USER_ID = "user_id";
    @Bind(R.id.relative_layout_company)
    RelativeLayout mRelativeLayoutCompany;
    @Bind(R.id.linear_layout_location)
    LinearLayout mLinearLayoutLocation;
    @Bind(R.id.text_view_user_company)
    VerifyCompanyTextView mTextViewCompany;
    @Bind(R.id.text_view_user_name)
    GenderTextView mTextViewUserName;
    @Bind(R.id.image_view_user_img)
    VerifyImageView mImageViewUserImage;
    @Bind(R.id.text_view_user_position)
    TextView mTextViewUserPosition;
    @Bind(R.id.text_view_user_location)
    TextView mTextViewUserLocation;
    @Bind(R.id.linear_layout_bottom_view)
    LinearLayout mLinearLayoutBottomView;
    @Bind(R.id.button_follow)
    Button mButtonFollow;
    @Bind(R.id.user_info_experience_view_job)
    UserInfoExperienceView mUserInfoExperienceViewJob;
    @Bind(R.id.user_info_experience_view_education)
    UserInfoExperienceView mUserInfoExperienceViewEducation;
    /**
     * mUser is the single User row read from the local database; its server id is compared with
     * mUserId to decide whether the card is the viewer's own.
     */
    private User mUser;
    private String mUserId;
    /**
     * This field is set in showData and read by followResource and onClick; it stays null until a
     * load succeeds.
     */
    private UserDetail mUserDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_normal_business_card);
        setUpToolBar(R.string.title_business_card, true);

        // querySingle returns one row of the User table, and the comparison below needs that row
        // to exist.
        mUser = new Select().from(User.class).querySingle();
        mUserId = getIntent().getStringExtra(USER_ID);
        // Only another user's card gets the menu button and the report entry; the viewer's own
        // card has no right toolbar action.
        if (!mUser.getServerId().equals(mUserId)) {
            setToolbarRightTextImage(R.drawable.ic_menu_blue);
            setToolbarRightClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPopupMenu();
                }
            });

            List<PopupMenuItem> popupMenuItemList = new ArrayList<>();
            PopupMenuItem popupMenuItem = new PopupMenuItem("举报", R.drawable.ic_report);
            popupMenuItemList.add(popupMenuItem);
            initPopupMenus(popupMenuItemList);
        }

        getPresenter().getNormalBusinessCard(mUserId);
    }

    /**
     * The menu built in onCreate has one entry, so any item opens the report screen with the card
     * owner's id as DATA_ID and report type 4.
     */
    @Override
    public void onMenuItemClick(View view, int position, String text) {
        super.onMenuItemClick(view, position, text);
        Intent intent = new Intent(this, ReportActivity.class);
        intent.putExtra("DATA_ID", mUserId);
        intent.putExtra("REPORT_TYPE", 4);
        startActivity(intent);
    }

    @Override
    public void showData(UserDetail data) {
        super.showData(data);
        mUserDetail = data;
        // initView then sets the bar's final visibility from the two ids.
        mLinearLayoutBottomView.setVisibility(View.VISIBLE);
        initView(data);
    }

    private void initView(final UserDetail data) {
        // GONE takes the bar out of the layout on the viewer's own card; other cards show it.
        if (mUser.getServerId().equals(mUserId)) {
            mLinearLayoutBottomView.setVisibility(View.GONE);
        } else {
            mLinearLayoutBottomView.setVisibility(View.VISIBLE);
        }

        // The placeholder drawable is shown while the logo loads.
        Glide.with(this)
             .load(data.getLogoUrl())
             .placeholder(R.drawable.ic_default_user_place_holder)
             .into(mImageViewUserImage);

        // A new listener is set on each showData call, replacing the previous one and capturing
        // this call's data.
        mImageViewUserImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<PhotoImageViewInfo> photoImageViewInfoList = new ArrayList();

                View childrenView = mImageViewUserImage;

                // getLocationOnScreen writes the avatar's top-left screen position into location
                // as [x, y]; that position and the view's size go into the info sent to the
                // gallery.
                int[] location = new int[2];
                childrenView.getLocationOnScreen(location);

                PhotoImageViewInfo photoImageViewInfo = new PhotoImageViewInfo();
                photoImageViewInfo.setLeft(location[0]);
                photoImageViewInfo.setTop(location[1]);
                photoImageViewInfo.setWidth(childrenView.getWidth());
                photoImageViewInfo.setHeight(childrenView.getHeight());

                // TextUtils.isEmpty is true for both null and "", and in that case the gallery
                // gets the local placeholder resource instead of a URL, matching what Glide shows.
                if (!TextUtils.isEmpty(data.getLogoUrl())) {
                    photoImageViewInfo.setUrl(data.getLogoUrl());
                } else {
                    photoImageViewInfo.setLocalDrawable(true);
                    photoImageViewInfo.setLocalDrawableRes(R.drawable.ic_default_user_place_holder);
                }

                photoImageViewInfoList.add(photoImageViewInfo);

                Intent intent = new Intent();
                intent.setClass(NormalBusinessCardActivity.this, PhotoGalleryActivity.class);
                // The gallery gets a one-item list and starts at index 0.
                intent.putExtra("pic_info", photoImageViewInfoList);
                intent.putExtra("index", 0);
                startActivity(intent);

                // Passing 0 for both animations turns off the window transition when the gallery
                // opens.
                overridePendingTransition(0, 0);
            }
        });

        mImageViewUserImage.setIsVerify(data.getIsVerify());

        // A null or empty company hides the whole row. Otherwise the row shows the name and
        // verification mark, and a tap opens company details with the organization id under "org".
        if (TextUtils.isEmpty(data.getCompany())) {
            mRelativeLayoutCompany.setVisibility(View.GONE);
        } else {
            mRelativeLayoutCompany.setVisibility(View.VISIBLE);
            mTextViewCompany.setText(data.getCompany());
            mTextViewCompany.setVerify(data.getOrgIsVerify());
            mRelativeLayoutCompany.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(NormalBusinessCardActivity.this,
                            CompanyDetailActivity.class);
                    intent.putExtra("org", data.getOrganizationId());
                    startActivity(intent);
                }
            });
        }

        // The location row follows the same rule: it is hidden when the text is null or empty.
        if (TextUtils.isEmpty(data.getLocation())) {
            mLinearLayoutLocation.setVisibility(View.GONE);
        } else {
            mLinearLayoutLocation.setVisibility(View.VISIBLE);
            mTextViewUserLocation.setText(data.getLocation());
        }

        // INVISIBLE keeps the position line's space in the layout, unlike the GONE used for the
        // company and location rows.
        if (TextUtils.isEmpty(data.getPosition())) {
            mTextViewUserPosition.setVisibility(View.INVISIBLE);
            mTextViewUserPosition.setText(data.getPosition());
        } else {
            mTextViewUserPosition.setVisibility(View.VISIBLE);
            mTextViewUserPosition.setText(data.getPosition());
        }

        mTextViewUserName.setText(data.getRealName());
        mTextViewUserName.setGender(data.getGender());
        mUserInfoExperienceViewJob.updateExperienceList(data.getWorkExperiences());

        mUserInfoExperienceViewEducation.updateExperienceList(data.getEducationExperiences());

        // setCompoundDrawablesWithIntrinsicBounds(0, id, 0, 0) puts the icon above the text.
        // Followed cards show the followed icon, the unfollow label and color_7; others show the
        // follow icon, the follow label and color_1.
        if (data.getIsFollow()) {
            mButtonFollow.setCompoundDrawablesWithIntrinsicBounds(0,
                    R.drawable.ic_resource_followed, 0, 0);
            mButtonFollow.setText("取消关注");
            mButtonFollow.setTextColor(getResources().getColor(R.color.color_7));
        } else {
            mButtonFollow.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_resource_follow,
                    0, 0);
            mButtonFollow.setText("加关注");
            mButtonFollow.setTextColor(getResources().getColor(R.color.color_1));
        }
    }

    @OnClick(R.id.button_follow)
    public void followResource() {
        // The stored follow state picks the call; both calls pass the viewer's id first and the
        // card owner's id second.
        if (mUserDetail.getIsFollow()) {
            getPresenter().removeFollowUser(mUser.getServerId(), mUserId);
        } else {
            getPresenter().followUser(mUser.getServerId(), mUserId);
        }
    }

    @Override
    public void showErrorView() {
        super.showErrorView();
        // The bar holding the follow button becomes INVISIBLE on error, so it takes no taps while
        // no detail is loaded.
        mLinearLayoutBottomView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showNoDataView() {
        super.showNoDataView();
        // The no-data case hides the bar in the same way.
        mLinearLayoutBottomView.setVisibility(View.INVISIBLE);
    }

    @Override
    public NormalBusinessCardPresenter createPresenter() {
        return new NormalBusinessCardPresenterImpl();
    }

    /**
     * Opens the shown user's activity list, with the shown user's sex.
     */
    @OnClick(R.id.custom_info_item_activity)
    public void onClick() {
        // The owner's id goes under the extra key "use_id", and the gender comes from mUserDetail.
        Intent intent = new Intent(this, UserActivityActivity.class);
        intent.putExtra("use_id", mUserId);
        intent.putExtra("sex", mUserDetail.getGender());
        startActivity(intent);
    }
}
