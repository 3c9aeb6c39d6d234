/*
 * Shows the registration form, checks the name, phone, password, verification code and invite code
 * locally, and hands a RegisterEntity to the presenter. Four flags record whether each required
 * field is non-empty. The text watchers and the agree checkbox update these flags and call
 * setBackgroundColor, which dims the register button's text until all four are set and the box is
 * ticked. Tapping the count-down view asks the presenter for a code. The presenter answers through
 * showCountDown and resetCountDown, and through onRegisterComplete, which starts the IM service
 * and push setup and then opens the guide or main screen.
 */
package com.norverio.xiangkes.account.register;

import android.content.Intent;
import com.norverio.xiangkes.base.network.XKUrl;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.account.login.LoginActivity;
import com.norverio.xiangkes.base.bean.GlobalConfig;
import com.norverio.xiangkes.base.bean.RegisterEntity;
import com.norverio.xiangkes.base.mvp.MvpActivity;
import com.norverio.xiangkes.base.ui.CountDownTextView;
import com.norverio.xiangkes.base.util.IntentUtils;
import com.norverio.xiangkes.base.util.SharedPreferencesManager;
import com.norverio.xiangkes.base.util.StringUtils;
import com.norverio.xiangkes.base.util.Utils;
import com.norverio.xiangkes.im.service.IMConnectService;
import com.norverio.xiangkes.jpush.PushManager;
import com.norverio.xiangkes.main.MainActivity;
import com.norverio.xiangkes.splash.GuideActivity;
import com.norverio.xiangkes.web.WebViewActivity;

/**
 * Acts as the RegisterView for its presenter, which calls showCountDown, resetCountDown and
 * onRegisterComplete as well as the loading and toast methods of BaseLoadingView.
 */
public class RegisterActivity extends MvpActivity<RegisterView, RegisterPresenter> implements RegisterView {

    @Bind(R.id.edit_text_real_name)
    EditText mEditTextRealName;
    @Bind(R.id.edit_text_phone_number)
    EditText mEditTextPhoneNumber;
    @Bind(R.id.edit_text_password)
    EditText mEditTextPassword;
    @Bind(R.id.edit_text_validate_code)
    EditText mEditTextValidateCode;
    @Bind(R.id.edit_text_invite_code)
    EditText mEditTextInviteCode;
    @Bind(R.id.text_view_count_down)
    CountDownTextView mTextViewCountDown;
    @Bind(R.id.text_view_tip)
    TextView mTextViewTip;
    @Bind(R.id.button_register)
    Button mButtonRegister;
    @Bind(R.id.checkbox_agree)
    CheckBox mCheckBoxAgree;
    @Bind(R.id.text_view_info)
    TextView mTextViewInfo;

    /**
     * Read once in onCreate; isInvite decides both the invite-code hint and whether register
     * rejects an empty invite code.
     */
    GlobalConfig mGlobalConfig;

    /**
     * Each flag is true while its field is non-empty and changes only in that field's
     * afterTextChanged; the invite code has no flag, so it never affects the button colour.
     */
    boolean hasInputName = false;
    boolean hasInputPhone = false;
    boolean hasInputPassword = false;
    boolean hasInputValidateCode = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before the bound views are used below.
        setContentView(R.layout.activity_regist);

        setUpToolBar(R.string.title_register, true);
        getToolBar().setBackgroundColor(Color.TRANSPARENT);
        getToolbarCenterTextView().setTextColor(Color.WHITE);
        setToolbarLeftTextImage(R.drawable.ic_back);

        mGlobalConfig = SharedPreferencesManager.getInstance().getGlobalConfig();

        if (mGlobalConfig.isInvite()) {
            mEditTextInviteCode.setHint(getString(R.string.edit_text_hint_input_need_invite_code));
        } else {
            mEditTextInviteCode.setHint(getString(R.string.edit_text_hint_input_no_need_invite_code));
        }
        // Pressing the keyboard's done action in the invite field submits the form just like the
        // register button; other actions return false so the system handles them as usual.
        mEditTextInviteCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    register();
                    handled = true;
                }
                return handled;
            }
        });

        // The agreement text is shown underlined; tapping it opens the agreement page through
        // userNeedKnow.
        mTextViewInfo.setText(Html.fromHtml("<u>《示例应用用户协议》</u>"));
        initEvent();
    }

    private void initEvent() {
        mEditTextRealName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // StringUtils.limitInputText is applied on every change, with a limit of 20.
                StringUtils.limitInputText(mEditTextRealName, 20);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The flag follows the field's current text, so emptying the field turns it back
                // off.
                if (TextUtils.isEmpty(mEditTextRealName.getText())) {
                    hasInputName = false;
                } else {
                    hasInputName = true;
                }
                setBackgroundColor();
            }
        });

        mEditTextPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(mEditTextPassword.getText())) {
                    hasInputPassword = false;
                } else {
                    hasInputPassword = true;
                }
                setBackgroundColor();
            }
        });

        mEditTextPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(mEditTextPhoneNumber.getText())) {
                    hasInputPhone = false;
                } else {
                    hasInputPhone = true;
                }
                setBackgroundColor();
            }
        });

        mEditTextValidateCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(mEditTextValidateCode.getText())) {
                    hasInputValidateCode = false;
                } else {
                    hasInputValidateCode = true;
                }
                setBackgroundColor();
            }
        });

        // Ticking or unticking the box re-checks whether the button should look active.
        mCheckBoxAgree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setBackgroundColor();
            }
        });

    }

    /**
     * Only the button's text colour changes, and register still runs its own checks, so a dimmed
     * button can still be tapped. Clearing the tip on every call means any edit or checkbox change
     * erases the last error message. #80ffffff is white at about half opacity.
     */
    public void setBackgroundColor() {
        mTextViewTip.setText("");
        if (hasInputName && hasInputPassword && hasInputPhone && hasInputValidateCode && mCheckBoxAgree.isChecked()) {
            mButtonRegister.setTextColor(Color.WHITE);
        } else {
            mButtonRegister.setTextColor(Color.parseColor("#80ffffff"));
        }
    }

    @Override
    public RegisterPresenter createPresenter() {
        return new RegisterPresenterImpl();
    }

    @Override
    public void showCountDown() {
        mTextViewCountDown.startCountDown();
    }

    @Override
    public void resetCountDown() {
        mTextViewCountDown.reset();
    }

    @OnClick(R.id.text_view_count_down)
    public void onCountDownTextViewClick() {
        // Sends the raw phone text; the presenter checks that it is present and valid before it
        // asks for a code.
        getPresenter().getValidateCode(mEditTextPhoneNumber.getText().toString());
    }

    @Override
    public void onRegisterComplete() {
        hideSoftInput();
        loginIm();
        PushManager.getInstance().initPushService();
        PushManager.getInstance().setUpAlias();
        if (SharedPreferencesManager.getInstance().getGlobalConfig().isGuideEnable()) {
            Intent intent = IntentUtils.getClearStackActivityIntent();
            intent.setClass(RegisterActivity.this, GuideActivity.class);
            startActivity(intent);
            finish();
        } else {
            Intent intent = IntentUtils.getClearStackActivityIntent();
            intent.setClass(RegisterActivity.this, MainActivity.class);
            startActivity(intent);
            finish();
        }
    }

    private void loginIm() {
        Intent intent = new Intent();
        intent.setClass(this, IMConnectService.class);
        startService(intent);
    }

    @OnClick(R.id.button_register)
    public void register() {
        // The entity is filled before any check runs, and its password is the MD5 string from
        // StringUtils rather than the typed text. The checks run in order, and only the first
        // failure is shown in the tip. For example, a valid name and phone with the password
        // "abc12" stop at the length check, because 5 is under 6. A password of six spaces passes
        // the empty check but trims to 0, so it is too short as well.
        RegisterEntity registerEntity = new RegisterEntity();
        registerEntity.setName(mEditTextRealName.getText().toString());
        registerEntity.setMobile(mEditTextPhoneNumber.getText().toString());
        registerEntity.setInvite(mEditTextInviteCode.getText().toString());
        registerEntity.setPassword(StringUtils.getMD5String(mEditTextPassword.getText().toString()));
        registerEntity.setVerify(mEditTextValidateCode.getText().toString());
        if (registerEntity.getName() == null || TextUtils.isEmpty(registerEntity.getName())) {
            mTextViewTip.setText(R.string.toast_error_name_cannot_be_empty);
        } else if (TextUtils.isEmpty(registerEntity.getMobile())) {
            mTextViewTip.setText(R.string.toast_error_phone_cannot_be_empty);
        } else if (!Utils.isPhoneNumber(registerEntity.getMobile())) {
            mTextViewTip.setText(R.string.toast_error_phone_length_error);
        } else if (TextUtils.isEmpty(mEditTextPassword.getText().toString())) {
            // the entity holds the hash, so the raw input is validated
            mTextViewTip.setText(R.string.toast_error_password_cannot_be_empty);
        } else if (mEditTextPassword.getText().toString().trim().length() < 6) {
            mTextViewTip.setText(R.string.toast_error_password_too_short);
        } else if (TextUtils.isEmpty(registerEntity.getVerify())) {
            mTextViewTip.setText(R.string.toast_error_validate_code_cannot_be_empty);
        } else if (mGlobalConfig.isInvite() && TextUtils.isEmpty(registerEntity.getInvite())) {
            mTextViewTip.setText(R.string.toast_error_invite_code_cannot_be_empty);
        } else if (!mCheckBoxAgree.isChecked()) {
            mTextViewTip.setText(R.string.toast_error_check_box_cannot_be_false);
        } else {
            // This is reached only when every check above passes.
            getPresenter().register(registerEntity, mGlobalConfig.isInvite());
        }
    }

    @OnClick(R.id.text_view_info)
    public void userNeedKnow() {
        // The web screen receives the agreement URL and title as the "url" and "title" extras.
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("url", XKUrl.USER_PROTOCOL_URL);
        intent.putExtra("title", "用户协议");
        startActivity(intent);
    }

    @OnClick(R.id.text_view_login)
    public void startLoginActivity() {
        // Finishing here removes the register screen, so the login screen replaces it.
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }
}
