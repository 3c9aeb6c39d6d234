// Stand-in for the WeChat SDK's IWXAPI: the calls the app makes to the WeChat client.
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelpay.PayReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    /**
     * The API level of the installed WeChat client; 0 when none is installed.
     */
    int getWXAppSupportAPI();

    boolean sendReq(PayReq req);

    /**
     * Reads a response WeChat started the app's entry activity with and hands it to the handler;
     * false when the intent holds none.
     */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
