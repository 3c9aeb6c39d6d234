/*
 * Shows system and information notifications and opens the screen that fits each one when it is
 * tapped. It plugs SystemMessagePresenterImpl and SystemMessageAdapter into the shared
 * notification list screen and registers itself as the adapter's click listener. OnItemClick reads
 * the message's business detail type and hands it to a helper. The helper starts an activity or
 * shows a one-button dialog; for user-related messages it first asks the presenter for the user's
 * type, then opens a business card through gotoBusinessCardActivity.
 */
package com.norverio.xiangkes.main.message.notificationmessage.system;

import android.content.Intent;
import android.widget.Button;

import com.afollestad.materialdialogs.MaterialDialog;
import com.norverio.xiangkes.R;
import com.norverio.xiangkes.apply4res.Apply4ResActivity;
import com.norverio.xiangkes.authentication.OrgAuthenticationActivity;
import com.norverio.xiangkes.authentication.OrgAuthenticationInfoActivity;
import com.norverio.xiangkes.authentication.SelfAuthenticationActivity;
import com.norverio.xiangkes.base.ui.dialog.DialogConfirmCallback;
import com.norverio.xiangkes.base.ui.dialog.DialogContent;
import com.norverio.xiangkes.base.ui.dialog.DialogFactory;
import com.norverio.xiangkes.base.util.BusinessCardUtils;
import com.norverio.xiangkes.berry.BerryActivity;
import com.norverio.xiangkes.im.bean.XKBusinessMessageType;
import com.norverio.xiangkes.im.bean.XKMessage;
import com.norverio.xiangkes.main.ask.askdetail.AskDetailActivity;
import com.norverio.xiangkes.main.message.notificationmessage.NotificationMessageListActivity;
import com.norverio.xiangkes.main.message.notificationmessage.NotificationMessageListPresenter;
import com.norverio.xiangkes.main.message.notificationmessage.OnNotificationItemClickListener;
import com.norverio.xiangkes.main.news.newsdetail.NewsDetailActivity;
import com.norverio.xiangkes.record.recorddetail.CallRecordDetailActivity;
import com.norverio.xiangkes.userinfo.edit.EditMyInfoActivity;
import com.norverio.xiangkes.wallet.detail.DetailPayActivity;

import java.util.List;

public class SystemMessageListActivity extends NotificationMessageListActivity implements OnNotificationItemClickListener {
    @Override
    public NotificationMessageListPresenter createPresenter() {
        return new SystemMessagePresenterImpl();
    }

    @Override
    public SystemMessageAdapter getAdapter(List<XKMessage> xkMessageList) {
        // The adapter gets the application context and this activity as its click listener, so
        // taps reach OnItemClick.
        SystemMessageAdapter systemMessageAdapter = new SystemMessageAdapter(getApplicationContext(), xkMessageList);
        systemMessageAdapter.setOnNotificationItemClickListener(this);
        return systemMessageAdapter;
    }

    @Override
    public int getTitleResource() {
        return R.string.title_system_message;
    }


    @Override
    public void OnItemClick(XKMessage xkMessage) {
        // The switch has no default, so a type with no case here does nothing on tap. Cases that
        // read getBusinessContent().getId() pass that id on, either as an intent extra or to the
        // presenter.
        switch (XKBusinessMessageType.getBusinessMessageType(xkMessage.getBusinessDetailType())) {
            case SystemCompleteUserInfo:
            case SystemCompleteSpecialUserInfo:
                // Both profile-completion notices open the user's own edit screen.
                gotoEditProfile();
                break;
            case SystemVerifiedUserFailed:
                gotoVerifySelf();
                break;
            case ResourceEvaluate:
                gotoRecordDetail(xkMessage.getBusinessContent().getId());
                break;
            case SystemFollowUser:
            case SystemUnFollowUser:
            case SystemFollowUserInfoChange:
                // Opening a profile is asynchronous: the presenter fetches the user's type first
                // and then calls back into gotoBusinessCardActivity.
                gotoOtherUserProfile(xkMessage.getBusinessContent().getId());
                break;
            case SystemVerifiedResourceFailed:
                gotoVerifyResource();
                break;
            case SystemVerifiedOrganizationFailed:
                gotoVerifyOrganization();
                break;
            case InformationAuditPass:
            case InformationAuditFailed:
            case InformationBonus:
            case InformationNewArticle:
            case InformationCommentReportFailed:
            case InformationCommentReportSuccessed:
            case InformationCommentReported:
                gotoArticleActivity(xkMessage.getBusinessContent().getId());
                break;
            case InformationBonusArticle:
            case InformationRewarded:
            case RequirementDelete:
            case RequirementRelease:
            case SystemWithdrawSuccess:
            case SystemWithdrawFail:
                // Reward, requirement release or delete, and withdrawal notices all open the
                // payment detail screen without passing any id.
                gotoUserWallte();
                break;
            case SystemRechargeBerry:
            case SystemInviteFriend:
                gotoBerryDetail();
                break;
            case RequirementReport:
            case ResponseReport:
            case ResponseReportFailed:
            case ResponseReportSuccessed:
            case ResponseReported:
                gotoAskDetail(xkMessage.getBusinessContent().getId());
                break;

        }
    }

    private void gotoBerryDetail() {
        Intent intent = new Intent();
        intent.setClass(this, BerryActivity.class);
        this.startActivity(intent);
    }

    private void gotoUserWallte() {
        Intent intent = new Intent();
        intent.setClass(this, DetailPayActivity.class);
        this.startActivity(intent);
    }

    private void gotoVerifySelf() {
        Intent intent = new Intent();
        intent.setClass(this, SelfAuthenticationActivity.class);
        this.startActivity(intent);
    }

    private void gotoArticleActivity(String articleId) {
        Intent intent = new Intent();
        intent.setClass(this, NewsDetailActivity.class);
        // The article id travels under the extra key "news".
        intent.putExtra("news", articleId);
        this.startActivity(intent);
    }

    /**
     * Chooses by the inherited mUser's status values. If userVerifyStatus is 1, it shows an
     * information dialog. Otherwise, with companyType 0, it opens OrgAuthenticationActivity when
     * companyVerifyStatus is not 0 and shows a different dialog when it is 0; with companyType 1
     * it opens OrgAuthenticationInfoActivity. For example, userVerifyStatus 2, companyType 0 and
     * companyVerifyStatus 0 end in the second dialog. Any other companyType does nothing.
     */
    private void gotoVerifyOrganization() {
        if (mUser.getUserVerifyStatus() == 1) {
            DialogContent dialogContent = new DialogContent.DialogContentBuilder().setActivity(this)
                    .setContent("您的身份认证还在审核中，请通过后再进行企业认证。")
                    .setUseSingleConfirmButton(true)
                    .setCenterButtonClickListener(new DialogConfirmCallback() {
                        // The single confirm button only dismisses the dialog, and no navigation
                        // follows.
                        @Override
                        public void onButtonClick(MaterialDialog dialog, Button views) {
                            dialog.dismiss();
                        }
                    })
                    .build();
            // The dialog is built with this activity, not the application context, because an
            // Android dialog needs an activity window.
            DialogFactory.getInstance().getConfirmDialog(dialogContent).show();
        } else if (mUser.getCompanyType() == 0) {
            if (mUser.getCompanyVerifyStatus() != 0) {
                startActivity(new Intent(this, OrgAuthenticationActivity.class));
            } else {
                DialogContent dialogContent = new DialogContent.DialogContentBuilder().setActivity(this)
                        .setContent("资料审核中，请耐心等待")
                        .setUseSingleConfirmButton(true)
                        .setCenterButtonClickListener(new DialogConfirmCallback() {
                            @Override
                            public void onButtonClick(MaterialDialog dialog, Button views) {
                                dialog.dismiss();
                            }
                        })
                        .build();
                DialogFactory.getInstance().getConfirmDialog(dialogContent).show();
            }
        } else if (mUser.getCompanyType() == 1) {
            startActivity(new Intent(this, OrgAuthenticationInfoActivity.class));
        }
    }

    private void gotoVerifyResource() {
        // A userVerifyStatus of 1 blocks with a dialog; any other value opens Apply4ResActivity.
        if (mUser.getUserVerifyStatus() == 1) {
            DialogContent dialogContent = new DialogContent.DialogContentBuilder().setActivity(this)
                    .setContent("您的身份认证还在审核中，\n请通过后再进行资源认证。")
                    .setUseSingleConfirmButton(true)
                    .setCenterButtonClickListener(new DialogConfirmCallback() {
                        @Override
                        public void onButtonClick(MaterialDialog dialog, Button views) {
                            dialog.dismiss();
                        }
                    })
                    .build();
            DialogFactory.getInstance().getConfirmDialog(dialogContent).show();
        } else {
            startActivity(new Intent(this, Apply4ResActivity.class));
        }
    }

    private void gotoRecordDetail(String recordId) {
        Intent intent = new Intent(this, CallRecordDetailActivity.class);
        // The record id is passed under the extra key "record".
        intent.putExtra("record", recordId);
        this.startActivity(intent);
    }

    private void gotoAskDetail(String requirementId) {
        Intent intent = new Intent();
        intent.setClass(this, AskDetailActivity.class);
        // The requirement id uses the extra key "requirementId".
        intent.putExtra("requirementId", requirementId);
        this.startActivity(intent);
    }

    private void gotoOtherUserProfile(String userId) {
        // Starts a network request. Nothing opens until it succeeds, and on error the loading
        // dialog is only dismissed.
        getPresenter().getUserType(userId);
    }

    private void gotoEditProfile() {
        Intent intent = new Intent();
        intent.setClass(this, EditMyInfoActivity.class);
        this.startActivity(intent);
    }

    /**
     * Called from the presenter's success callback with the id given to gotoOtherUserProfile and
     * the type the server returned.
     */
    @Override
    public void gotoBusinessCardActivity(String userId, Integer type) {
        BusinessCardUtils.gotoBusinessCardActivity(this, userId, type);
    }
}
