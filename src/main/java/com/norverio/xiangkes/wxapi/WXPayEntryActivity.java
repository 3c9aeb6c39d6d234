/*
 * Passes each intent that starts or reaches this activity to the IWXAPI handler, which calls back
 * onReq or onResp. A pay response's errCode is posted on the event bus, and the activity finishes
 * after any response.
 */
package com.norverio.xiangkes.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.norverio.xiangkes.base.eventbus.EventBusManager;
import com.norverio.xiangkes.base.eventbus.WeChatPayResultEvent;
import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信支付回调: WeChat starts this activity with the result of a PayReq; the result is posted as a
 * WeChatPayResultEvent for the payment view (PayPresenterImpl) and the activity closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI mWXApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWXApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // handleIntent returns false when it can't handle the intent; the activity then closes at
        // once and posts nothing.
        if (!mWXApi.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest intent delivered to this running
        // instance.
        setIntent(intent);
        mWXApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only pay responses are posted; any other response just closes the screen.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            EventBusManager.getEventBus().post(new WeChatPayResultEvent(resp.errCode));
        }
        finish();
    }
}
