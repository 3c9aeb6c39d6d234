/*
 * Blocking notice shown when the session ends, for either a repeat login elsewhere or an account
 * error. The "style" extra selects the title and message. Every creation marks the app as logged
 * out. The screen cannot be dismissed by back or outside touch; the confirm button, bound by the
 * generated binder, opens LoginActivity.
 */
package com.norverio.xiangkes.im.base;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.account.login.LoginActivity;
import com.norverio.xiangkes.base.mvp.MosbyActivity;
import com.norverio.xiangkes.base.util.IntentUtils;
import com.norverio.xiangkes.base.util.LogoutUtils;

public class ForceQuitActivity extends MosbyActivity {

    public static final String STYLE = "style";
    public static final int STYLE_REPEAT_LOGIN = 1;
    public static final int STYLE_FORCE_QUIT = 2;

    @Bind(R.id.text_view_title)
    TextView mTextViewTitle;

    @Bind(R.id.text_view_content)
    TextView mTextViewContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repeat_login);
        setFinishOnTouchOutside(false);
        // A missing extra defaults to STYLE_FORCE_QUIT. A value other than 1 or 2 leaves whatever
        // text the layout defines.
        int style = getIntent().getIntExtra(STYLE, STYLE_FORCE_QUIT);
        if (style == STYLE_FORCE_QUIT) {
            mTextViewTitle.setText("帐号异常");
            mTextViewContent.setText("帐号出现异常，请重新登录");
        } else if (style == STYLE_REPEAT_LOGIN) {
            mTextViewTitle.setText("重复登录");
            mTextViewContent.setText("用户在其他设备上登录");
        }
        // Set on every creation, whichever style was chosen.
        LogoutUtils.setLogoutStatus(true);
    }

    @Override
    public void onBackPressed() {
        // Back is ignored so the user can leave only through the confirm button.
        return;
    }

    @OnClick(R.id.text_view_confirm)
    public void logoutAccount() {
        // The activity does not call finish() itself; it relies on the intent from IntentUtils.
        Intent intent = IntentUtils.getClearStackActivityIntent();
        intent.setClass(this, LoginActivity.class);
        startActivity(intent);
    }

}
