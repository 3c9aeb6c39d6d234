/*
 * Login screen that checks the phone and password locally and hands valid input to a
 * LoginPresenterImpl, which calls back onLoginSuccess. Two flags track whether each field is
 * non-empty. The text watchers update these flags and restyle the login button, which is drawn
 * fully white only when both flags are set. After login the screen starts the IM connection
 * service, sets up push, then opens either the guide or the main screen and finishes itself.
 */
package com.norverio.xiangkes.account.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.account.manage.resetpassword.ResetPasswordActivity;
import com.norverio.xiangkes.account.register.RegisterActivity;
import com.norverio.xiangkes.base.mvp.MvpActivity;
import com.norverio.xiangkes.base.util.IntentUtils;
import com.norverio.xiangkes.base.util.SharedPreferencesManager;
import com.norverio.xiangkes.base.util.Utils;
import com.norverio.xiangkes.im.service.IMConnectService;
import com.norverio.xiangkes.jpush.PushManager;
import com.norverio.xiangkes.main.MainActivity;
import com.norverio.xiangkes.splash.GuideActivity;

public class LoginActivity extends MvpActivity<LoginView, LoginPresenter> implements LoginView
{
  @Bind({R.id.edit_text_phone_number})
  EditText mEditTextPhoneNumber;
  @Bind({R.id.edit_text_password})
  EditText mEditTextPassword;
  @Bind({R.id.text_view_tip})
  TextView mTextViewTip;
  @Bind({R.id.button_login})
  Button mButtonLogin;
  /**
   * Set by the text watchers, and by onCreate when a last account is restored; both must be true
   * for the login button's full color.
   */
  boolean hasInputPhone;
  boolean hasInputPassword;
  
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_login);
    // Prefills the phone from the account last logged out, with the cursor at its end.
    // hasInputPhone is set here directly because the watchers are attached later, in initEvent,
    // and do not see this setText.
    String phone = SharedPreferencesManager.getInstance().getLastLogoutAccount();
    if (!TextUtils.isEmpty(phone))
    {
      mEditTextPhoneNumber.setText(phone);
      mEditTextPhoneNumber.setSelection(phone.length());
      hasInputPhone = true;
    }
    mEditTextPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        boolean handled = false;
        // 6 is the IME "done" action, so pressing done on the keyboard submits just like the login
        // button.
        if (actionId == 6)
        {
          handled = true;
          loginAccount();
        }
        return handled;
      }
    });
    initEvent();
  }
  private void initEvent() {
    mEditTextPassword.addTextChangedListener(new TextWatcher()
    {
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
      
      public void onTextChanged(CharSequence s, int start, int before, int count) {}
      
      public void afterTextChanged(Editable s) {
        if (TextUtils.isEmpty(mEditTextPassword.getText())) {
          hasInputPassword = false;
        }
        else {
          hasInputPassword = true;
        }
        setBackgroundColor();
      }
    });
    mEditTextPhoneNumber.addTextChangedListener(new TextWatcher()
    {
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
      
      public void onTextChanged(CharSequence s, int start, int before, int count) {}
      
      public void afterTextChanged(Editable s) {
        if (TextUtils.isEmpty(mEditTextPhoneNumber.getText())) {
          hasInputPhone = false;
        }
        else {
          hasInputPhone = true;
        }
        setBackgroundColor();
      }
    });
  }
  
  public void setBackgroundColor()
  {
    // Any edit clears the previous validation tip. The button is only recolored, never disabled:
    // -1 is opaque white and #80ffffff is half-transparent white while a field is empty.
    mTextViewTip.setText("");
    if ((hasInputPassword) && (hasInputPhone)) {
      mButtonLogin.setTextColor(-1);
    } else {
      mButtonLogin.setTextColor(Color.parseColor("#80ffffff"));
    }
  }
  
  public LoginPresenter createPresenter()
  {
    return new LoginPresenterImpl();
  }
  
  public void onLoginSuccess()
  {
    loginIm();
    PushManager.getInstance().initPushService();
    PushManager.getInstance().setUpAlias();
    // With the guide enabled the guide screen opens; otherwise MainActivity starts with the intent
    // from getClearStackActivityIntent. This screen finishes either way.
    if (SharedPreferencesManager.getInstance().getGlobalConfig().isGuideEnable()) {
      Intent intent = new Intent();
      intent.setClass(this, GuideActivity.class);
      startActivity(intent);
      finish();
    } else {
      Intent intent = IntentUtils.getClearStackActivityIntent();
      intent.setClass(this, MainActivity.class);
      startActivity(intent);
      finish();
    }
  }
  
  /**
   * Starts IMConnectService without binding to it, so the service is not tied to this activity's
   * lifetime.
   */
  private void loginIm() {
    Intent intent = new Intent();
    intent.setClass(this, IMConnectService.class);
    startService(intent);
  }
  
  @OnClick({2131558656})
  public void loginAccount()
  {
    // Checks run in order, and the first failure only sets the tip: empty phone, phone rejected by
    // Utils.isPhoneNumber, empty password, password under 6 characters. Example: a valid phone
    // with password "abc12" (5 characters) shows the too-short tip and sends nothing.
    String phone = mEditTextPhoneNumber.getText().toString();
    String password = mEditTextPassword.getText().toString();
    if (TextUtils.isEmpty(phone)) {
      mTextViewTip.setText(R.string.toast_error_phone_cannot_be_empty);
    } else if (!Utils.isPhoneNumber(phone)) {
      mTextViewTip.setText(R.string.toast_error_phone_length_error);
    } else if (TextUtils.isEmpty(password)) {
      mTextViewTip.setText(R.string.toast_error_password_cannot_be_empty);
    } else if (password.length() < 6) {
      mTextViewTip.setText(R.string.toast_error_password_too_short);
    } else {
      getPresenter().loginAccount(phone, password);
    }
  }
  
  /**
   * Opens the register screen on top, leaving this screen on the back stack.
   */
  @OnClick({2131558658})
  public void registerAccount() {
    Intent intent = new Intent();
    intent.setClass(this, RegisterActivity.class);
    startActivity(intent);
  }
  
  /**
   * Opens the reset-password screen on top, leaving this screen on the back stack.
   */
  @OnClick({2131558657})
  public void resetPassword() {
    Intent intent = new Intent();
    intent.setClass(this, ResetPasswordActivity.class);
    startActivity(intent);
  }
}
