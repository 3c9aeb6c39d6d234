/*
 * Shows the splash layout, starts the config and catalog services, and after an 800 ms delay
 * decides which screen comes next. The delayed handler message compares the installed version code
 * with the stored one. On a change it saves the new code and opens WelcomeActivity. Otherwise a
 * user who is still logged in gets the IM service started and then goes to the guide or the main
 * screen, and anyone else goes to login. Every branch finishes the splash.
 */
package com.norverio.xiangkes.splash;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.account.login.LoginActivity;
import com.norverio.xiangkes.base.bean.User;
import com.norverio.xiangkes.base.util.SharedPreferencesManager;
import com.norverio.xiangkes.base.util.XKLog;
import com.norverio.xiangkes.im.service.IMConnectService;
import com.norverio.xiangkes.main.MainActivity;
import com.norverio.xiangkes.main.resource.category.filter.ResourceCatalogInitService;
import com.raizlabs.android.dbflow.sql.language.Select;

/**
 * 闪屏幕
 */
public class SplashActivity extends AppCompatActivity {

    private static final long SPLASH_DELAY = 800;

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // 1.判断是否有更新过版本，如果需要跳转到欢迎界面
            int code = SharedPreferencesManager.getInstance().getVersionCode();
            // mVersionCode is read in onCreate after this message is queued, but the message runs
            // later on the main thread, so it is set by then; if the lookup failed it stays -2.
            // For example, stored 5 with installed 6 takes the else branch and saves 6, so the
            // next launch matches.
            if (mVersionCode == code) {
                // 2.判断是否登录过，如果没有则进入登录界面
                if (hasLoginBefore()) {

                    // 4.如果登录过，则直接在这里登录IM
                    loginIM();

                    // 5.如果开启广告页，就跳转到广告页吧
                    if (SharedPreferencesManager.getInstance().getGlobalConfig().isGuideEnable()) {
                        gotoGuideActivity();
                    } else {
                        // 3.否则跳转到MainActivity
                        gotoMainActivity();
                    }
                } else {
                    // 4,跳转到登录界面
                    gotoLoginActivity();
                }
            } else {
                SharedPreferencesManager.getInstance().saveVersionCode(mVersionCode);
                startActivity(new Intent(SplashActivity.this, WelcomeActivity.class));
                XKLog.error("newCode" + SharedPreferencesManager.getInstance().getVersionCode());
            }

            SplashActivity.this.finish();
        }
    };


    private void gotoLoginActivity() {
        Intent intent = new Intent();
        intent.setClass(this, LoginActivity.class);
        startActivity(intent);
    }

    private void gotoGuideActivity() {
        Intent intent = new Intent();
        intent.setClass(this, GuideActivity.class);
        startActivity(intent);
    }

    private void gotoMainActivity() {
        Intent intent = new Intent();
        intent.setClass(this, MainActivity.class);
        startActivity(intent);
    }

    private void loginIM() {
        Intent intent = new Intent();
        intent.setClass(this, IMConnectService.class);
        startService(intent);
    }

    private int mVersionCode = -2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);

        // 1.启动获取配置文件的Service
        startGlobalConfigService();

        // 2.启动更新本地目录资源的Service
        startInitCatalogResourceService();

        // The decision waits 800 ms while the two services start.
        mHandler.sendEmptyMessageDelayed(0, SPLASH_DELAY);

        try {
            mVersionCode = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            XKLog.error("获取版本号出错");
        }
    }

    private void startInitCatalogResourceService() {

        Intent intent = new Intent();
        intent.setClass(this, ResourceCatalogInitService.class);
        startService(intent);
    }

    private void startGlobalConfigService() {
        Intent intent = new Intent();
        intent.setClass(this, GlobalConfigService.class);
        startService(intent);
    }

    /**
     * 判断是否有者登录过
     *
     * @return 登录过返回 true 否则返回 false
     */
    private boolean hasLoginBefore() {

        // 已退出登录，返回false
        boolean isHaveLogout = SharedPreferencesManager.getInstance().getIsLogout();
        // True only when the user has not logged out and a User row is stored; querySingle gives
        // null when the table is empty.
        if (!isHaveLogout) {
            // 登录过，但是没有退出，返回true
            User user = new Select().from(User.class).querySingle();
            return user != null;
        } else {
            return false;
        }
    }
}
