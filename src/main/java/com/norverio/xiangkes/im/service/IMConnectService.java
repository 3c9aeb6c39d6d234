/*
 * Keeps the IM connection alive by fetching a new IM token from the server, saving it, and then
 * connecting through XKIMManager. Each start runs one attempt in this order: onStartCommand, then
 * refreshToken, then loginIM. The static isConnecting flag blocks overlapping attempts. It is set
 * before the token request and cleared on every outcome: a request error, a parse error, a token
 * error, a connect error or success. Only a successful connection stops the service.
 */
package com.norverio.xiangkes.im.service;

import android.app.Service;
import com.norverio.xiangkes.base.network.XKUrl;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.norverio.xiangkes.base.network.XKNetwork;
import com.norverio.xiangkes.base.network.XKNetworkMethod;
import com.norverio.xiangkes.base.network.XKRequest;
import com.norverio.xiangkes.base.network.XKResponse;
import com.norverio.xiangkes.base.network.XKResponseListener;
import com.norverio.xiangkes.base.util.SharedPreferencesManager;
import com.norverio.xiangkes.base.util.XKLog;
import com.norverio.xiangkes.im.base.XKConnectCallback;
import com.norverio.xiangkes.im.base.XKIMManager;

import io.rong.imlib.RongIMClient;

import org.json.JSONException;
import org.json.JSONObject;

public class IMConnectService extends Service {

    /**
     * Static, so it is shared by every start of this service and survives from one instance to the
     * next while the process lives; a start that arrives mid-attempt sees true and does nothing.
     */
    private static boolean isConnecting = false;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A second start during a running attempt only logs and returns, so at most one token
        // request and connect runs at a time.
        if (isConnecting) {
            XKLog.error("\u6b63\u5728\u8fde\u63a5\u4e2d\uff0c\u8fd4\u56de");
            return super.onStartCommand(intent, flags, startId);
        }
        // Set before the asynchronous request so that starts arriving before the callback are also
        // rejected.
        isConnecting = true;
        refreshToken();
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Requests a fresh IM token, stores it and then connects to IM.
     */
    private void refreshToken() {
        XKLog.error("\u8bf7\u6c42Token");
        XKRequest xkRequest = new XKRequest.XKRequestBuilder()
                .setUrl(XKUrl.GET_IM_TOKEN).setXkNetworkMethod(XKNetworkMethod.POST)
                .setNeedUserData(true).setExpectKey("message").build();
        XKNetwork.getInstance().sendRequest(xkRequest, new XKResponseListener<String>() {
            @Override
            public void onSuccess(XKResponse xkResponse, String entity) {
                XKLog.error("\u8bf7\u6c42Token\u6210\u529f");
                try {
                    // The response entity is read as JSON, and only its "token" field is used.
                    JSONObject jsonObject = new JSONObject(entity);
                    String imToken = jsonObject.optString("token");
                    SharedPreferencesManager.getInstance().saveIMToken(imToken);
                    // Connecting only after saving the token keeps the order the connect step can
                    // rely on, since it reads the stored token rather than taking it as an
                    // argument.
                    loginIM();
                } catch (JSONException e) {
                    // Clearing the flag on parse failure lets a later start try again; otherwise
                    // every later start would be rejected.
                    isConnecting = false;
                    XKLog.error("\u89e3\u6790Token\u5931\u8d25");
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(XKResponse xkResponse) {
                XKLog.error("\u8bf7\u6c42Token\u5931\u8d25");
                // Clears the flag so a later start can retry; the service itself stays running.
                isConnecting = false;
            }
        });
    }

    private void loginIM() {
        XKIMManager.getInstance().connect(new XKConnectCallback() {
            @Override
            public void onConnectSuccess() {
                XKLog.error("IM \u8fde\u63a5\u6210\u529f");
                isConnecting = false;
                // Stopping here ends the service only after a confirmed connection; the failure
                // callbacks leave it running without retrying.
                IMConnectService.this.stopSelf();
            }

            @Override
            public void onTokenError() {
                // No retry is made here; the next start of the service requests a new token.
                isConnecting = false;
                XKLog.error("IM \u8fde\u63a5\u5931\u8d25 Token\u9519\u8bef \u9700\u8981\u8fdb\u884c\u91cd\u8bd5");
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                isConnecting = false;
                XKLog.error("IM \u8fde\u63a5\u5931\u8d25 " + errorCode.getMessage());
            }
        });
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so the service can only be started, not bound.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        XKLog.error("IM \u8fde\u63a5\u6210\u529f Service \u9000\u51fa");
    }
}
