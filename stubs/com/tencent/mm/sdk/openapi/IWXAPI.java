// Stand-in for the WeChat SDK's IWXAPI: the calls the app makes to the WeChat client.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelpay.PayReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    /**
     * The API level of the installed WeChat client; 0 when none is installed.
     */
    int getWXAppSupportAPI();

    boolean sendReq(PayReq req);
}
