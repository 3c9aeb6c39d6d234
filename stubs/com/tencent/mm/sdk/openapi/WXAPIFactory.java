// Stand-in for the WeChat SDK's WXAPIFactory, not a rebuild: its IWXAPI reports no WeChat client
// installed (unless a test says otherwise) and accepts pay requests without paying anything.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.util.Log;

import com.tencent.mm.sdk.modelpay.PayReq;

public class WXAPIFactory {
    private static final String TAG = "WXAPI";
    /**
     * The API level reported by an installed client: recent enough for WeChat Pay.
     */
    private static final int INSTALLED_API_LEVEL = 0x22000001;

    private static volatile boolean sWXAppInstalledForTest;

    /**
     * Test-only: whether the WeChat client counts as installed.
     */
    public static void setWXAppInstalledForTest(boolean installed) {
        sWXAppInstalledForTest = installed;
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new StandInWXAPI(appId);
    }

    private static class StandInWXAPI implements IWXAPI {
        private String mAppId;

        StandInWXAPI(String appId) {
            mAppId = appId;
        }

        @Override
        public boolean registerApp(String appId) {
            mAppId = appId;
            return true;
        }

        @Override
        public boolean isWXAppInstalled() {
            return sWXAppInstalledForTest;
        }

        @Override
        public int getWXAppSupportAPI() {
            return sWXAppInstalledForTest ? INSTALLED_API_LEVEL : 0;
        }

        /**
         * Accepted but not carried out: no WeChat client is there to pay, so no result follows.
         */
        @Override
        public boolean sendReq(PayReq req) {
            Log.d(TAG, "pay request for app " + mAppId + ", prepay id " + req.prepayId + " (not paid)");
            return true;
        }
    }
}
