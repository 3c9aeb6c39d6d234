/*
 * Screen for editing the signed-in user's profile. onCreate asks the presenter to load the
 * details, and showData receives the UserDetail, snapshots it for change detection and builds two
 * tabs. Saving requires a real name. A verified user whose name, company or position changed must
 * confirm first, because saving needs re-verification. The presenter then posts the update and
 * calls onUpdateUserBaseInfoSuccess, which posts an event and finishes with RESULT_OK. Leaving
 * through the toolbar back button with unsaved changes offers the same save path.
 */
package com.norverio.xiangkes.userinfo.edit;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;

import com.afollestad.materialdialogs.MaterialDialog;
import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.bean.EditUserPostBean;
import com.norverio.xiangkes.base.bean.UserDetail;
import com.norverio.xiangkes.base.eventbus.EventBusManager;
import com.norverio.xiangkes.base.eventbus.UpdateUserInformationEvent;
import com.norverio.xiangkes.base.mvp.layout.LceLayout;
import com.norverio.xiangkes.base.mvp.lce.MvpLceActivity;
import com.norverio.xiangkes.base.ui.dialog.DialogConfirmCallback;
import com.norverio.xiangkes.base.ui.dialog.DialogContent;
import com.norverio.xiangkes.base.ui.dialog.DialogFactory;
import com.norverio.xiangkes.base.util.ToastUtils;
import com.norverio.xiangkes.main.OnTabSelectedListener;

public class EditMyInfoActivity extends MvpLceActivity<UserDetail, EditMyInfoView, EditMyInfoPresenter>
        implements EditMyInfoView {
    //region bindView
    @Bind(R.id.tab_layout_info)
    TabLayout mTabLayoutInfo;
    @Bind(R.id.view_pager_info)
    ViewPager mViewPagerInfo;
    //endregion

    private String[] mTabContent = {"基本信息", "个人经历"};

    /**
     * Created in showData, so it is null until the first successful load.
     */
    private EditInfoPagerAdapter mPagerAdapter;
    /**
     * Null until showData runs; the back button then treats the screen as unchanged. getUserDetail
     * hands out this same instance.
     */
    private UserDetail mUserInfo;
    /**
     * toString snapshot taken at load time. Edits are only detected if they change what
     * UserDetail.toString returns for mUserInfo.
     */
    private String mOldString;
    /**
     * Real name, company and position joined at load time. For example, "Wang" + "Co" + "Dev"
     * gives "WangCoDev", which the save listener compares against the same concatenation built at
     * save time.
     */
    private String mAuthInfo;
    /**
     * The toolbar save action, which runs the name and re-verification checks before saving.
     */
    private View.OnClickListener mSaveClickListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_my_info);
        setUpToolBar(R.string.title_edit_info, true);
        // Finishes at once when nothing is loaded or the toString snapshot still matches;
        // otherwise asks whether to save.
        setToolbarLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**
                 * 如果信息发生了变化，则提示用户是否保存信息
                 */
                if (mUserInfo == null || mOldString.equals(mUserInfo.toString())) {
                    finish();
                } else {
                    DialogContent dialogContent = new DialogContent.DialogContentBuilder()
                            .setActivity(EditMyInfoActivity.this)
                            .setContent("是否保存您做的修改？")
                            .setLefButtonText("暂时不")
                            .setRightButtonText("保存")
                            .setLeftButtonClickListener(new DialogConfirmCallback() {
                                @Override
                                public void onButtonClick(MaterialDialog dialog, Button button) {
                                    dialog.dismiss();
                                    finish();
                                }
                            })
                            .setRightButtonClickListener(new DialogConfirmCallback() {
                                @Override
                                public void onButtonClick(MaterialDialog dialog, Button button) {
                                    dialog.dismiss();
                                    // Runs the normal save checks; the listener ignores its view
                                    // argument, so null is fine. It was assigned in showData,
                                    // which already ran because mUserInfo is non-null here.
                                    mSaveClickListener.onClick(null);
                                }
                            })
                            .build();
                    DialogFactory.getInstance().getConfirmDialog(dialogContent).show();
                }
            }
        });
        // A tap on the error view retries the same load as onCreate.
        setErrorViewClickListener(new LceLayout.OnErrorViewClickListener() {
            @Override
            public void onErrorViewClick() {
                getPresenter().getUserInfo();
            }
        });
        getPresenter().getUserInfo();
    }

    @Override
    public EditMyInfoPresenter createPresenter() {
        return new EditMyInfoPresenterImpl();
    }

    /**
     * 更新用户信息成功之后，发送更新信息的事件
     */
    @Override
    public void onUpdateUserBaseInfoSuccess() {
        EventBusManager.getEventBus().post(new UpdateUserInformationEvent());
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showData(UserDetail userInfo) {
        super.showData(userInfo);
        // Each call resets both snapshots and rebuilds the adapter and listeners, so a second
        // successful load starts change detection afresh.
        mUserInfo = userInfo;
        mOldString = userInfo.toString();
        /**
         *如果用户已经认证，则检测更新个人信息时是否修改了认证的信息
         */
        mAuthInfo = userInfo.getRealName() + userInfo.getCompany() + userInfo.getPosition();
        mTabLayoutInfo.setTabTextColors(getResources().getColor(R.color.color_5), getResources().getColor(R.color.color_1));
        mPagerAdapter = new EditInfoPagerAdapter(getSupportFragmentManager(), mTabContent);
        mViewPagerInfo.setAdapter(mPagerAdapter);
        // A limit equal to the tab count (2) keeps both pages' fragments alive while switching
        // tabs.
        mViewPagerInfo.setOffscreenPageLimit(mTabContent.length);
        mTabLayoutInfo.setupWithViewPager(mViewPagerInfo);
        // Switches the page itself, then notifies that page's fragment. Each fragment from the
        // adapter must implement OnTabSelectedListener, or the cast throws ClassCastException.
        mTabLayoutInfo.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mViewPagerInfo.setCurrentItem(tab.getPosition());
                ((OnTabSelectedListener) mPagerAdapter.getFragment(tab.getPosition())).onTabSelected();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        setToolbarRightText("保存");
        // Kept in a field so the back-button dialog can trigger the same save.
        setToolbarRightClickListener(mSaveClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断name是否为空
                if (TextUtils.isEmpty(mUserInfo.getRealName())) {
                    ToastUtils.show(getBaseContext(), "姓名不能为空");
                    return;
                }
                // Users who are not verified save straight away without comparing the verification
                // fields.
                if (!mUserInfo.getIsVerify()) {
                    getPresenter().updateUserBasicInfo(EditUserPostBean.copyFromUserInfo(mUserInfo));

                } else {
                    //判断认证信息是否修改
                    String authInfo = mUserInfo.getRealName() + mUserInfo.getCompany() + mUserInfo.getPosition();
                    // Unchanged name, company and position mean no re-verification, so the save
                    // goes ahead without a prompt.
                    if (authInfo.equals(mAuthInfo)) {
                        getPresenter().updateUserBasicInfo(EditUserPostBean.copyFromUserInfo(mUserInfo));
                    } else {
                        DialogContent dialogContent = new DialogContent.DialogContentBuilder()
                                .setActivity(EditMyInfoActivity.this)
                                .setContent("您已修改个人信息，需要重新个人认证，是否保存修改信息？")
                                .setLefButtonText("暂时不")
                                .setRightButtonText("保存")
                                .setLeftButtonClickListener(new DialogConfirmCallback() {
                                    // Declining only closes the dialog and leaves the user on the
                                    // screen with the edits intact.
                                    @Override
                                    public void onButtonClick(MaterialDialog dialog, Button button) {
                                        dialog.dismiss();
                                    }
                                })
                                .setRightButtonClickListener(new DialogConfirmCallback() {
                                    @Override
                                    public void onButtonClick(MaterialDialog dialog, Button button) {
                                        dialog.dismiss();
                                        getPresenter().updateUserBasicInfo(EditUserPostBean.copyFromUserInfo(mUserInfo));
                                    }
                                })
                                .build();
                        DialogFactory.getInstance().getConfirmDialog(dialogContent).show();
                    }
                }
            }
        });
    }

    /**
     * Returns the live loaded object, or null before the first load.
     */
    public UserDetail getUserDetail() {
        return mUserInfo;
    }
}
