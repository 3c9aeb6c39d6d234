// Stand-in for the WeChat SDK's WXAPIFactory, not a rebuild: its IWXAPI reports no WeChat client
// installed (unless a test says otherwise) and accepts pay requests without paying anything; only
// a result a test sets is returned, as WeChat does: by starting the app's
// <package>.wxapi.WXPayEntryActivity with the response in the intent. A paid result is also
// notified to the order's notify_url (WXPayOrders), as WeChat Pay notifies the merchant's server.
package com.tencent.mm.sdk.openapi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;
import com.tencent.mm.sdk.modelpay.WXPayOrders;

public class WXAPIFactory {
    private static final String TAG = "WXAPI";
    /**
     * The API level reported by an installed client: recent enough for WeChat Pay.
     */
    private static final int INSTALLED_API_LEVEL = 0x22000001;

    private static final String KEY_COMMAND_TYPE = "_wxapi_command_type";
    private static final String KEY_ERR_CODE = "_wxapi_baseresp_errcode";
    private static final String KEY_PREPAY_ID = "_wxapi_payresp_prepayid";

    private static volatile boolean sWXAppInstalledForTest;
    private static Integer sNextPayResultForTest;

    /**
     * Test-only: whether the WeChat client counts as installed.
     */
    public static void setWXAppInstalledForTest(boolean installed) {
        sWXAppInstalledForTest = installed;
    }

    /**
     * Test-only: the errCode the next pay request is answered with (0 paid, -1 error, -2
     * cancelled; null: none); used once.
     */
    public static synchronized void setNextPayResultForTest(Integer errCode) {
        sNextPayResultForTest = errCode;
    }

    private static synchronized Integer takeNextPayResult() {
        Integer result = sNextPayResultForTest;
        sNextPayResultForTest = null;
        return result;
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new StandInWXAPI(context.getApplicationContext(), appId);
    }

    private static class StandInWXAPI implements IWXAPI {
        private final Context mContext;
        private String mAppId;

        StandInWXAPI(Context context, String appId) {
            mContext = context;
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
         * Accepted but not carried out: no WeChat client is there to pay, so no result follows,
         * unless a test has set one.
         */
        @Override
        public boolean sendReq(PayReq req) {
            Integer result = takeNextPayResult();
            if (result == null) {
                Log.d(TAG, "pay request for app " + mAppId + ", prepay id " + req.prepayId + " (not paid)");
                return true;
            }
            if (result == 0) {
                WXPayOrders.notifyPaid(req.prepayId);
            }
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(mContext.getPackageName(),
                    mContext.getPackageName() + ".wxapi.WXPayEntryActivity"));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(KEY_COMMAND_TYPE, ConstantsAPI.COMMAND_PAY_BY_WX);
            intent.putExtra(KEY_ERR_CODE, result.intValue());
            intent.putExtra(KEY_PREPAY_ID, req.prepayId);
            mContext.startActivity(intent);
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            // Only pay responses are read here; any other command type gives false in this stub,
            // while the WeChat SDK also delivers responses of other kinds, such as login or
            // sharing.
            if (intent == null || intent.getIntExtra(KEY_COMMAND_TYPE, 0) != ConstantsAPI.COMMAND_PAY_BY_WX) {
                return false;
            }
            PayResp resp = new PayResp();
            resp.errCode = intent.getIntExtra(KEY_ERR_CODE, 0);
            resp.prepayId = intent.getStringExtra(KEY_PREPAY_ID);
            handler.onResp(resp);
            return true;
        }
    }
}
