/*
 * Shows the user's profile tab, with avatar, name, company, counts, a tip and the states of the
 * identity, resource and company verification rows, and opens the related screens when its rows
 * are tapped. Data comes from the presenter: lazyLoad registers the fragment on the event bus and
 * requests the local copy and then the server copy. showData stores each result in mUser and
 * updates the views from it. Pull-to-refresh, tab selection and three bus events either request
 * the server copy again or patch mUser directly. Most click handlers and event handlers read
 * mUser, so they rely on showData having run before them.
 */
package com.norverio.xiangkes.main.my;

import android.content.Intent;
import com.norverio.xiangkes.base.network.XKUrl;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.norverio.xiangkes.R;
import com.norverio.xiangkes.apply4res.Apply4ResActivity;
import com.norverio.xiangkes.article.MyArticleActivity;
import com.norverio.xiangkes.authentication.OrgAuthenticationActivity;
import com.norverio.xiangkes.authentication.OrgAuthenticationInfoActivity;
import com.norverio.xiangkes.authentication.SelfAuthenticationActivity;
import com.norverio.xiangkes.base.bean.User;
import com.norverio.xiangkes.base.eventbus.EventBusManager;
import com.norverio.xiangkes.base.eventbus.UpdateUserAvatarEvent;
import com.norverio.xiangkes.base.eventbus.UpdateUserInfoEvent;
import com.norverio.xiangkes.base.eventbus.UpdateUserInformationEvent;
import com.norverio.xiangkes.base.mvp.lce.LazyLoadMvpLceFragment;
import com.norverio.xiangkes.base.ui.VerifyImageView;
import com.norverio.xiangkes.base.ui.dialog.DialogConfirmCallback;
import com.norverio.xiangkes.base.ui.dialog.DialogContent;
import com.norverio.xiangkes.base.ui.dialog.DialogFactory;
import com.norverio.xiangkes.base.ui.pullrefresh.PullRefreshLayout;
import com.norverio.xiangkes.base.ui.pullrefresh.XKRefreshListener;
import com.norverio.xiangkes.base.util.SharedPreferencesManager;
import com.norverio.xiangkes.base.util.StringUtils;
import com.norverio.xiangkes.berry.BerryActivity;
import com.norverio.xiangkes.collect.MyCollectActivity;
import com.norverio.xiangkes.follow.fanslist.UserFansListActivity;
import com.norverio.xiangkes.follow.followlist.UserFollowListActivity;
import com.norverio.xiangkes.imhistory.ImHistoryActivity;
import com.norverio.xiangkes.invite.InviteActivity;
import com.norverio.xiangkes.main.OnTabSelectedListener;
import com.norverio.xiangkes.main.my.myask.MyAskActivity;
import com.norverio.xiangkes.record.RecordActivity;
import com.norverio.xiangkes.setting.SettingActivity;
import com.norverio.xiangkes.userinfo.edit.EditMyInfoActivity;
import com.norverio.xiangkes.wallet.WalletActivity;
import com.norverio.xiangkes.web.WebViewActivity;

import java.util.Random;

public class MyInfoFragment extends LazyLoadMvpLceFragment<User, MyInfoView, MyInfoPresenter> implements OnTabSelectedListener, MyInfoView {

    /**
     * These fields are filled by MyInfoFragment$$ViewBinder and nulled by its unbind, so they hold
     * views only while the binding is in place.
     */
    @Bind(R.id.image_view_user_icon)
    VerifyImageView mImageViewUserAvatar;
    @Bind(R.id.text_view_user_name)
    TextView mTextViewUserName;
    @Bind(R.id.text_view_user_company)
    TextView mTextViewUserCompany;
    @Bind(R.id.text_view_user_position)
    TextView mTextViewUserPosition;
    @Bind(R.id.text_view_article_count)
    TextView mTextViewArticleCount;
    @Bind(R.id.text_view_fans_count)
    TextView mTextViewFansCount;
    @Bind(R.id.text_view_follow_count)
    TextView mTextViewFollowCount;
    @Bind(R.id.custom_info_item_wallet)
    CustomInfoItemView mCustomInfoItemViewWallet;
    @Bind(R.id.lce_content)
    PullRefreshLayout mPullRefreshLayoutMyInfo;
    @Bind(R.id.custom_info_item_self_authentication)
    CustomInfoItemView mCustomInfoItemSelfAuth;
    @Bind(R.id.custom_info_item_company_authentication)
    CustomInfoItemView mCustomInfoItemCompanyAuth;
    @Bind(R.id.custom_info_item_resource)
    CustomInfoItemView mCustomInfoItemResource;
    @Bind(R.id.custom_info_item_mall)
    CustomInfoItemView mCustomInfoItemMall;
    @Bind(R.id.image_view_org_v_status)
    ImageView mImageViewOrgVerityStatus;
    @Bind(R.id.text_view_tip)
    TextView mTextViewTip;

    /**
     * The last user passed to showData. It starts null and is only assigned in showData; the bus
     * events patch this same object, and the click handlers read its ids and statuses.
     */
    private User mUser;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUpToolBar(R.string.title_my, false);
        setToolbarRightTextImage(R.drawable.topbar_setting);
        // The settings screen has no bound view of its own. It opens from this toolbar button,
        // which is why clickItemSetting carries no @OnClick.
        setToolbarRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickItemSetting();
            }
        });
        // Pull-to-refresh requests the server copy with true, the same argument the
        // UpdateUserInformationEvent path uses. Tab selection and the first load pass false.
        mPullRefreshLayoutMyInfo.setRefreshListener(new XKRefreshListener() {
            @Override
            public void onRefresh() {
                getPresenter().getServerMyInfo(true);
            }
        });
        // The mall row's visibility follows a stored preference that is read here in
        // onViewCreated. A change to the preference shows only the next time the view is created.
        if (SharedPreferencesManager.getInstance().getOpenMall()) {
            mCustomInfoItemMall.setVisibility(View.VISIBLE);
        } else {
            mCustomInfoItemMall.setVisibility(View.GONE);
        }
        setViewResourceLoaded();
        lazyLoadData();
    }

    @Override
    public void onDestroyView() {
        // Unregisters before calling super, so the bus drops this fragment before the base class
        // tears down the view. This pairs with the register call in lazyLoad.
        EventBusManager.getEventBus().unregister(this);
        super.onDestroyView();
    }

    /**
     * Patches the cached user with the new completion percentage, and changes the sex only when
     * the event says it should, then saves the user. No view is updated here, so the tip keeps
     * showing the old percentage until the next showData.
     */
    public void onEvent(UpdateUserInfoEvent event) {
        mUser.setInfoCompletePercentage(event.getCompletePercentage());
        if (event.needUpdateSex()){
            mUser.setSex(event.getSex());
        }
        mUser.save();
    }

    /**
     * Copies only the avatar from the event's user into mUser and reloads the image, with the
     * placeholder shown while it loads. Unlike the info event, this path does not save mUser.
     */
    public void onEvent(UpdateUserAvatarEvent updateUserAvatarEvent) {
        mUser.setAvatar(updateUserAvatarEvent.getUser().getAvatar());
        Glide.with(this)
                .load(mUser.getAvatarUrl()).placeholder(R.drawable.ic_default_user_place_holder)
                .into(mImageViewUserAvatar);
    }

    /**
     * Any change to the user's information triggers a server request with true, rather than
     * patching individual fields of mUser.
     */
    public void onEvent(UpdateUserInformationEvent updateUserInformationEvent) {
        getPresenter().getServerMyInfo(true);
    }

    @Override
    public void onTabSelected() {
        // Each time this tab is selected, the server copy is requested again with false.
        getPresenter().getServerMyInfo(false);
    }

    @Override
    public MyInfoPresenter createPresenter() {
        return new MyInfoPresenterImpl();
    }

    @Override
    public void showData(User user) {
        super.showData(user);
        // Stored before any view is touched, because the click handlers and bus events read this
        // field. Each new user replaces the previous object entirely.
        mUser = user;
        // A null avatar URL shows the placeholder directly instead of passing null to Glide.
        if (mUser.getAvatarUrl() != null) {
            Glide.with(this)
                    .load(mUser.getAvatarUrl()).placeholder(R.drawable.ic_default_user_place_holder)
                    .into(mImageViewUserAvatar);
        } else {
            mImageViewUserAvatar.setImageResource(R.drawable.ic_default_user_place_holder);
        }
        if (mUser.isVerify()) {
            mImageViewUserAvatar.setIsVerify(true);
        }
        mTextViewUserName.setText(StringUtils.omitString(mUser.getName()));
        // Company names are shortened with a limit of 32, while name and position use omitString's
        // default.
        mTextViewUserCompany.setText(StringUtils.omitString(mUser.getCompany(), 32));

        // Only companyType 1 shows the company badge. Any other value sets the drawable to null,
        // which removes a badge left by an earlier showData.
        if (mUser.getCompanyType() == 1) {
            mImageViewOrgVerityStatus.setImageResource(R.drawable.ic_company_verify);
        } else {
            mImageViewOrgVerityStatus.setImageDrawable(null);
        }

        mTextViewUserPosition.setText(StringUtils.omitString(mUser.getPosition()));

        mTextViewArticleCount.setText(String.valueOf("文章 " + mUser.getArticleCount()));
        mTextViewFansCount.setText(String.valueOf("粉丝 " + mUser.getFansCount()));
        mTextViewFollowCount.setText(String.valueOf("关注 " + mUser.getFollowCount()));
        // The tip has three cases, checked in order. When canApplyAddV is false, it shows the
        // completion percentage; for example, 60 gives "资料完善度60%，完善全部资料送莓果。". Otherwise, a
        // non-zero user type with userNeedV asks the user to verify again. In every other case the
        // tip is hidden.
        if (!mUser.canApplyAddV()) {
            mTextViewTip.setText("资料完善度" + mUser.getInfoCompletePercentage() + "%，完善全部资料送莓果。");
            mTextViewTip.setVisibility(View.VISIBLE);
        } else if (mUser.getUserType() != 0 && mUser.userNeedV()) {
            mTextViewTip.setText("您信息已修改请重新认证，确保他人看到更新。");
            mTextViewTip.setVisibility(View.VISIBLE);
        } else {
            mTextViewTip.setVisibility(View.GONE);
        }

        //身份认证
        if (mUser.getUserVerifyStatus() == 1) {
            // A pending identity review (status 1) takes priority over userType, so status 1 with
            // userType 2 still shows pending. Otherwise userType 0 shows not applied, and any
            // other type shows done.
            mCustomInfoItemSelfAuth.setSubText(R.string.pending);
            mCustomInfoItemSelfAuth.getAuthImageView().setImageResource(R.drawable.status_reviewing);
            mCustomInfoItemSelfAuth.getSubTextView().setTextColor(getResources().getColor(R.color.color_1));
        } else if (mUser.getUserType() == 0) {
            mCustomInfoItemSelfAuth.setSubText(R.string.not_apply);
            mCustomInfoItemSelfAuth.getSubTextView().setTextColor(getResources().getColor(R.color.color_28));
            mCustomInfoItemSelfAuth.getAuthImageView().setImageResource(R.drawable.step_warn);
        } else {
            mCustomInfoItemSelfAuth.setSubText(R.string.already);
            mCustomInfoItemSelfAuth.getSubTextView().setTextColor(getResources().getColor(R.color.color_7));
            mCustomInfoItemSelfAuth.getAuthImageView().setImageResource(R.drawable.status_ok);
        }

        //资源认证
        if (mUser.getResVerifyStatus() == 1) {
            // Resource row: status 1 shows pending. Otherwise only userType 2 counts as done, so
            // userType 1 shows not applied.
            mCustomInfoItemResource.getSubTextView().setTextColor(getResources().getColor(R.color.color_1));
            mCustomInfoItemResource.setSubText(R.string.pending);
            mCustomInfoItemResource.getAuthImageView().setImageResource(R.drawable.status_reviewing);
        } else if (mUser.getUserType() == 2) {
            mCustomInfoItemResource.setSubText(R.string.already);
            mCustomInfoItemResource.getSubTextView().setTextColor(getResources().getColor(R.color.color_7));
            mCustomInfoItemResource.getAuthImageView().setImageResource(R.drawable.status_ok);
        } else {
            mCustomInfoItemResource.setSubText(R.string.not_apply);
            mCustomInfoItemResource.getSubTextView().setTextColor(getResources().getColor(R.color.color_28));
            mCustomInfoItemResource.getAuthImageView().setImageResource(R.drawable.step_warn);
        }

        //企业认证
        if (mUser.getCompanyType() == 0) {
            //还没有企业信息
            if (mUser.getCompanyVerifyStatus() == 0) {
                //企业认证审核中
                mCustomInfoItemCompanyAuth.setSubText(R.string.pending);
                // companyType 0 with companyVerifyStatus 0 is shown as under review, even though
                // no company is attached yet.
                mCustomInfoItemCompanyAuth.getSubTextView().setTextColor(getResources().getColor(R.color.color_1));
                mCustomInfoItemCompanyAuth.getAuthImageView().setImageResource(R.drawable.status_reviewing);
            } else {
                // Reached for companyType 0 with any non-zero companyVerifyStatus. For example,
                // status 2 shows not applied.
                mCustomInfoItemCompanyAuth.setSubText(R.string.not_apply);
                mCustomInfoItemCompanyAuth.getSubTextView().setTextColor(getResources().getColor(R.color.color_28));
                mCustomInfoItemCompanyAuth.getAuthImageView().setImageResource(R.drawable.step_warn);
            }
        } else {
            //已经有企业母体了
            if (mUser.getCompanyVerifyStatus() == 0 && mUser.getServerId().equals(mUser.getOrgoperater())) {
                //我在里面，我是操作人，我在修改我的公司信息,企业是待认证状态
                mCustomInfoItemCompanyAuth.setSubText(R.string.pending);
                // With a company present, the row shows pending only when the status is 0 and this
                // user's server id equals getOrgoperater. Status 0 for any other member falls to
                // the else branch and shows done.
                mCustomInfoItemCompanyAuth.getSubTextView().setTextColor(getResources().getColor(R.color.color_1));
                mCustomInfoItemCompanyAuth.getAuthImageView().setImageResource(R.drawable.status_reviewing);
            } else {
                mCustomInfoItemCompanyAuth.setSubText(R.string.already);
                mCustomInfoItemCompanyAuth.getSubTextView().setTextColor(getResources().getColor(R.color.color_7));
                mCustomInfoItemCompanyAuth.getAuthImageView().setImageResource(R.drawable.status_ok);
                // Only this branch places the verified icon to the right of the company name.
                mTextViewUserCompany.setCompoundDrawables(null, null, getResources().getDrawable(R.drawable.ic_company_verify), null);
            }
        }

    }

    @Override
    public void showRefreshing() {
        mPullRefreshLayoutMyInfo.setRefreshing(true);
    }

    @Override
    public void dismissRefreshing() {
        mPullRefreshLayoutMyInfo.setRefreshing(false);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_my_info;
    }

    @OnClick(R.id.relative_layout_userinfo_area)
    public void clickUserImage() {
        Intent intent = new Intent();
        intent.setClass(getBaseActivity(), EditMyInfoActivity.class);
        getBaseActivity().startActivity(intent);
    }

    //个人信息中的关注点击事件
    @OnClick(R.id.text_view_follow_count)
    public void clickFollowCount() {
        Intent intent = new Intent();
        intent.setClass(getBaseActivity(), UserFollowListActivity.class);
        // The follow and fans lists both receive this user's server id under the key "id", while
        // MyAskActivity gets it under "userId".
        intent.putExtra("id", mUser.getServerId());
        getBaseActivity().startActivity(intent);
    }

    //个人信息中的粉丝点击事件
    @OnClick(R.id.text_view_fans_count)
    public void clickFansCount() {
        Intent intent = new Intent();
        intent.setClass(getBaseActivity(), UserFansListActivity.class);
        intent.putExtra("id", mUser.getServerId());
        getBaseActivity().startActivity(intent);
    }

    //我的钱包点击事件
    @OnClick(R.id.custom_info_item_wallet)
    public void clickItemWallet() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), WalletActivity.class);
        getBaseActivity().startActivity(intent);
    }

    //我的问答点击事件
    @OnClick(R.id.custom_info_item_ask)
    public void clickItemAsk() {
        Intent intent = new Intent(getBaseActivity(), MyAskActivity.class);
        intent.putExtra("userId",mUser.getServerId());
        getBaseActivity().startActivity(intent);
    }

    //我的收藏点击事件
    @OnClick(R.id.custom_info_item_collect)
    public void clickItemCollect() {
        Intent intent = new Intent();
        intent.setClass(getBaseActivity(), MyCollectActivity.class);
        getBaseActivity().startActivity(intent);
    }

    //设置点击事件
    public void clickItemSetting() {
        Intent intent = new Intent();
        intent.setClass(getBaseActivity(), SettingActivity.class);
        getBaseActivity().startActivity(intent);
    }

    @OnClick(R.id.custom_info_item_berry)
    public void clickItemBerry() {
        Intent intent = new Intent(getBaseActivity(),BerryActivity.class);
        getBaseActivity().startActivity(intent);
    }

    //我的邀请
    @OnClick(R.id.custom_info_item_invite)
    public void clickItemInvite() {
        Intent intent = new Intent(getBaseActivity(),InviteActivity.class);
        getBaseActivity().startActivity(intent);
    }

    @OnClick(R.id.custom_info_item_self_authentication)
    public void clickSelfAuthentication() {
        startActivity(new Intent(getBaseActivity(), SelfAuthenticationActivity.class));
    }

    @OnClick(R.id.custom_info_item_company_authentication)
    public void clickCompanyAuthentication() {
        //若用户此时实名认证中，则弹框到实名认证中
        if (mUser.getUserVerifyStatus() == 1) {
            // The checks run in the same order as the row's display logic. A pending identity
            // review blocks first, then a missing identity verification (userType 0) offers to
            // start one, and then the company state decides. For example, userVerifyStatus 1 with
            // userType 2 still gets this single-button dialog.
            DialogContent dialogContent = new DialogContent.DialogContentBuilder()
                    .setActivity(getBaseActivity())
                    .setContent("您的身份认证还在审核中，请通过后再进行企业认证。")
                    .setUseSingleConfirmButton(true)
                    .setCenterButtonClickListener(new DialogConfirmCallback() {
                        @Override
                        public void onButtonClick(MaterialDialog dialog, Button button) {
                            dialog.dismiss();
                        }
                    }).build();
            DialogFactory.getInstance().getConfirmDialog(dialogContent).show();
            //再判断用户有无实名认证
        } else if (mUser.getUserType() == 0) {
            // Two-button dialog: the left button only dismisses it, and the right button dismisses
            // it and opens the identity verification screen.
            DialogContent dialogContent = new DialogContent.DialogContentBuilder()
                    .setActivity(getBaseActivity())
                    .setContentRes(R.string.content_confirm_request_org_auth)
                    .setRightButtonText("去认证")
                    .setLefButtonText("暂时不")
                    .setLeftButtonClickListener(new DialogConfirmCallback() {
                        @Override
                        public void onButtonClick(MaterialDialog dialog, Button button) {
                            dialog.dismiss();
                        }
                    }).setRightButtonClickListener(new DialogConfirmCallback() {
                        @Override
                        public void onButtonClick(MaterialDialog dialog, Button button) {
                            dialog.dismiss();
                            startActivity(new Intent(getBaseActivity(), SelfAuthenticationActivity.class));
                        }
                    }).build();
            DialogFactory.getInstance().getConfirmDialog(dialogContent).show();
            //再判断有无企业信息
        } else if (mUser.getCompanyType() == 0) {
            //还没有填写过企业信息
            if (mUser.getCompanyVerifyStatus() != 0) {
                //若用户未注册企业，则跳转到企业认证界面
                startActivity(new Intent(getBaseActivity(), OrgAuthenticationActivity.class));
            } else {
                // companyType 0 with companyVerifyStatus 0 is treated as a company already under
                // review, so editing is refused. Any other status opens the company form instead.
                DialogContent dialogContent = new DialogContent.DialogContentBuilder()
                        .setActivity(getBaseActivity())
                        .setContent("该企业正在认证审核中，无法修改企业信息。")
                        .setUseSingleConfirmButton(true)
                        .setCenterButtonClickListener(new DialogConfirmCallback() {
                            @Override
                            public void onButtonClick(MaterialDialog dialog, Button button) {
                                dialog.dismiss();
                            }
                        }).build();
                DialogFactory.getInstance().getConfirmDialog(dialogContent).show();
            }
        } else if (mUser.getCompanyType() == 1) {
            // companyType 1 opens the company info screen. A companyType other than 0 or 1 matches
            // no branch, and the tap does nothing.
            startActivity(new Intent(getBaseActivity(), OrgAuthenticationInfoActivity.class));
        }
    }

    @OnClick(R.id.custom_info_item_resource)
    public void clickResource() {
        //判断是否实名认证
        if (mUser.getUserType() == 0) {
            //判断用户是否认证中来跳转
            if (mUser.getUserVerifyStatus() == 1) {
                // Resource verification needs identity verification first. For userType 0, a
                // pending identity review (status 1) gets this blocking dialog; otherwise the user
                // is offered the identity screen.
                DialogContent dialogContent = new DialogContent.DialogContentBuilder()
                        .setActivity(getBaseActivity())
                        .setContent("您的身份认证还在审核中，\n请通过后再进行资源认证。")
                        .setUseSingleConfirmButton(true)
                        .setCenterButtonClickListener(new DialogConfirmCallback() {
                            @Override
                            public void onButtonClick(MaterialDialog dialog, Button button) {
                                dialog.dismiss();
                            }
                        }).build();
                DialogFactory.getInstance().getConfirmDialog(dialogContent).show();
            } else {
                DialogContent dialogContent = new DialogContent.DialogContentBuilder()
                        .setActivity(getBaseActivity())
                        .setContent("成为资源前请先认证个人身份。")
                        .setRightButtonText("去认证")
                        .setLefButtonText("暂时不")
                        .setLeftButtonClickListener(new DialogConfirmCallback() {
                            @Override
                            public void onButtonClick(MaterialDialog dialog, Button button) {
                                dialog.dismiss();
                            }
                        }).setRightButtonClickListener(new DialogConfirmCallback() {
                            @Override
                            public void onButtonClick(MaterialDialog dialog, Button button) {
                                dialog.dismiss();
                                startActivity(new Intent(getBaseActivity(), SelfAuthenticationActivity.class));
                            }
                        }).build();
                DialogFactory.getInstance().getConfirmDialog(dialogContent).show();
            }
        } else {
            // Any non-zero userType goes straight to the resource application. resVerifyStatus is
            // not checked, so this screen opens even while a resource review is pending.
            startActivity(new Intent(getBaseActivity(), Apply4ResActivity.class));
        }
    }

    //信息记录
    @OnClick(R.id.custom_info_item_record)
    public void clickRecord() {
        startActivity(new Intent(getBaseActivity(), RecordActivity.class));
    }

    //聊天记录
    @OnClick(R.id.custom_info_item_im_history)
    public void clickImHistory() {
        startActivity(new Intent(getBaseActivity(), ImHistoryActivity.class));
    }

    //我的文章点击事件
    @OnClick(R.id.text_view_article_count)
    public void clickArticle() {
        Intent intent = new Intent();
        intent.setClass(getBaseActivity(), MyArticleActivity.class);
        getBaseActivity().startActivity(intent);
    }

    //蓝莓商城点击事件
    @OnClick(R.id.custom_info_item_mall)
    public void clickItemMall() {
        Intent intent = new Intent(getBaseActivity(), WebViewActivity.class);
        // The URL is MALL_URL, then the server id and "/", then the HTML-encoded token, then "?"
        // and a random int. For example, id 42 and random 7 give MALL_URL followed by "42/", the
        // encoded token and "?7". The random suffix makes the URL differ on each click, and
        // nextInt can return a negative number, so the suffix may start with "-".
        String url = XKUrl.MALL_URL + mUser.getServerId() + "/" + StringUtils.htmlEncode(SharedPreferencesManager.getInstance().getToken()) + "?" + new Random().nextInt();
        // WebViewActivity reads the page address under "url" and the screen title under "title".
        intent.putExtra("url", url);
        intent.putExtra("title", "蓝莓商城");
        startActivity(intent);
    }

    @Override
    protected void lazyLoad() {
        // Registration happens here rather than in onViewCreated, so bus events reach this
        // fragment only after the first lazy load; onDestroyView undoes it. The local copy is
        // requested before the server copy, and both results go through showData.
        EventBusManager.getEventBus().register(this);
        getPresenter().getLocalMyInfo();
        getPresenter().getServerMyInfo(false);
    }

}
