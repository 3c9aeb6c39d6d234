/*
 * Shows the settings list and routes each row to its screen: change phone, change password,
 * version info and feedback each start their activity with a plain explicit intent. Logging out
 * goes through the presenter. logoutAccount asks for confirmation, and the confirm button calls
 * the presenter's logoutAccount. The presenter then calls back onLogoutComplete, which opens the
 * login screen.
 */
package com.norverio.xiangkes.setting;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.norverio.xiangkes.R;
import com.norverio.xiangkes.account.login.LoginActivity;
import com.norverio.xiangkes.account.manage.changepassword.ChangePasswordActivity;
import com.norverio.xiangkes.account.manage.changephone.ChangePhoneActivity;
import com.norverio.xiangkes.base.bean.User;
import com.norverio.xiangkes.base.mvp.MvpActivity;
import com.norverio.xiangkes.base.ui.dialog.DialogConfirmCallback;
import com.norverio.xiangkes.base.ui.dialog.DialogContent;
import com.norverio.xiangkes.base.ui.dialog.DialogFactory;
import com.norverio.xiangkes.base.util.IntentUtils;
import com.norverio.xiangkes.main.my.CustomInfoItemView;
import com.raizlabs.android.dbflow.sql.language.Select;

public class SettingActivity extends MvpActivity<SettingView, SettingPresenter>
        implements SettingView {

    @Bind(R.id.item_view_change_phone)
    CustomInfoItemView mCustomInfoItemViewPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        setUpToolBar(R.string.title_setting, true);

        // Reads the first stored User row and shows its phone number under the change-phone row.
        User user = new Select().from(User.class).querySingle();
        mCustomInfoItemViewPhone.setSubText(user.getPhone());
    }

    @Override
    public SettingPresenter createPresenter() {
        // Logout behaviour lives in SettingPresenterImpl; this screen reaches it only through
        // getPresenter().
        return new SettingPresenterImpl();
    }

    @Override
    public void onLogoutComplete() {
        // Called by the presenter after the logout flag is set; the base intent comes from
        // IntentUtils and only its target class is set here.
        Intent intent = IntentUtils.getClearStackActivityIntent();
        intent.setClass(SettingActivity.this, LoginActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.item_view_change_password)
    public void changePassword() {
        Intent intent = new Intent();
        intent.setClass(SettingActivity.this, ChangePasswordActivity.class);
        startActivity(intent);
    }

    /**
     * Bound to the same row held in mCustomInfoItemViewPhone, so that view both shows the phone
     * number and opens the change screen.
     */
    @OnClick(R.id.item_view_change_phone)
    public void changePhone() {
        Intent intent = new Intent();
        intent.setClass(SettingActivity.this, ChangePhoneActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.item_view_version_info)
    public void getVersionInfo() {
        Intent intent = new Intent();
        intent.setClass(SettingActivity.this, VersionInfoActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.item_view_advice)
    public void gotoFeekback() {
        Intent intent = new Intent();
        intent.setClass(SettingActivity.this, FeedbackActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.item_view_logout_account)
    public void logoutAccount() {
        // Nothing is logged out until the right-hand button is pressed; the left button only
        // closes the dialog.
        DialogContent dialogContent = new DialogContent.DialogContentBuilder()
                .setActivity(SettingActivity.this)
                .setContentRes(R.string.dialog_content_logout_account)
                .setLeftButtonClickListener(new DialogConfirmCallback() {
                    @Override
                    public void onButtonClick(MaterialDialog dialog, Button button) {
                        dialog.dismiss();
                    }
                })
                .setRightButtonClickListener(new DialogConfirmCallback() {
                    @Override
                    public void onButtonClick(MaterialDialog dialog, Button button) {
                        // The dialog is dismissed before the presenter runs, because the
                        // presenter's callback navigates away to the login screen.
                        dialog.dismiss();
                        getPresenter().logoutAccount();
                    }
                }).build();
        DialogFactory.getInstance().getConfirmDialog(dialogContent).show();
    }
}
