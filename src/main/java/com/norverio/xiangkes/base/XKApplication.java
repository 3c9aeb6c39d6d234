/*
 * Sets up the app's SDKs and managers each time a process starts. Full setup runs only in the
 * app's own process, and the separate io.rong.push process gets just the Rong client. Inside the
 * main block the order matters: FlowManager must be ready before the User query, and FileHelper
 * must be initialized before its user id is set.
 */
package com.norverio.xiangkes.base;

import android.support.multidex.MultiDexApplication;

import cn.sharesdk.framework.ShareSDK;

import com.norverio.xiangkes.base.bean.User;
import com.norverio.xiangkes.base.network.XKNetwork;
import com.norverio.xiangkes.base.util.ContextUtils;
import com.norverio.xiangkes.base.util.SharedPreferencesManager;
import com.norverio.xiangkes.base.util.Utils;
import com.norverio.xiangkes.im.base.FileHelper;
import com.norverio.xiangkes.im.base.XKIMManager;
import com.norverio.xiangkes.jpush.PushManager;
import com.mcxiaoke.packer.helper.PackerNg;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;

import io.rong.imlib.RongIMClient;

public class XKApplication extends MultiDexApplication {


    @Override
    public void onCreate() {
        super.onCreate();
        //由于rong会开启一个独立的进程，只有在当前的app进程中才进行初始化。
        if (getApplicationInfo().packageName.equals(Utils.getCurrentProcessName(this))) {
            //获取渠道名
            String market=PackerNg.getMarket(this);
            // The channel name PackerNg reads from the installed package is handed to Umeng
            // analytics.
            AnalyticsConfig.setChannel(market);
            //初始化融云
            RongIMClient.init(this);
            XKNetwork.init(this);
            ContextUtils.init(this);
            //dbflow的初始化
            FlowManager.init(this);
            //共享文件的初始化
            SharedPreferencesManager.init(this);
            //融云消息管理类的初始化
            XKIMManager.init(this);
            //文件处理类的初始化
            FileHelper.init(this);
            //极光推送管理类的初始化
            PushManager.initPushManager(this);
            // Runs after initPushManager, so the push service starts on the manager set up just
            // above.
            PushManager.getInstance().initPushService();
            //初始化filehelper的路径
            User  user=new Select().from(User.class).querySingle();

            // If no User row is stored yet, no user id is given to FileHelper here.
            if(user!=null){
                FileHelper.getInstance().setUserId(user.getServerId());
            }

            //分享SDK的初始化
            ShareSDK.initSDK(this);

            // Turns off Umeng's automatic per-activity duration tracking.
            MobclickAgent.openActivityDurationTrack(false);

        }

        //融云进入推送进程初始化
        if("io.rong.push".equals(Utils.getCurrentProcessName(getApplicationContext()))){
            RongIMClient.init(this);
        }
    }

}
