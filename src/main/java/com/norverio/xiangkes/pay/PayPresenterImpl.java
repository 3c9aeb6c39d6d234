/*
 * Runs the payment screen's logic by talking to the payment server and to the Alipay and WeChat
 * SDKs, and reports each outcome to the PayView returned by getView(). Balance payments and the
 * password check finish inside one network callback. Third-party payments first get order data
 * from the same PAYMENT endpoint and then hand it to an SDK. Alipay results come back from a
 * worker thread through mHandler. WeChat results arrive later as a WeChatPayResultEvent, which is
 * received only between registerEventBus and unregisterEventBus.
 */
package com.norverio.xiangkes.pay;

import android.app.Activity;
import com.norverio.xiangkes.base.network.XKUrl;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.bean.PaymentData;
import com.norverio.xiangkes.base.eventbus.EventBusManager;
import com.norverio.xiangkes.base.eventbus.WeChatPayResultEvent;
import com.norverio.xiangkes.base.network.XKNetwork;
import com.norverio.xiangkes.base.network.XKNetworkMethod;
import com.norverio.xiangkes.base.network.XKRequest;
import com.norverio.xiangkes.base.network.XKResponse;
import com.norverio.xiangkes.base.network.XKResponseListener;
import com.norverio.xiangkes.base.util.StringUtils;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

public class PayPresenterImpl extends PayPresenter {
    /**
     * The what code that the Alipay worker thread puts on its result Message, so handleMessage can
     * pick out that result.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * A no-argument Handler binds to the looper of the thread that builds the presenter, so the
     * Alipay result, which is produced on a worker thread, reaches the view on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj holds the raw string returned by PayTask.pay, and PayResult extracts
                    // the status code from it.
                    PayResult payResult = new PayResult((String) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        getView().onPaySuccess();
                    } else {
                        // 8000 表示支付结果确认中
                        if (TextUtils.equals(resultStatus, "8000")) {
                            getView().showToast("支付结果确认中");
                        } else {
                            // 其他值均视为支付失败
                            getView().showToast("支付失败");
                        }
                    }
                }
                break;
                default:
                    break;
            }
        }

        ;
    };

    private IWXAPI mWXApi;

    /**
     * Reads mActivity from the superclass, so the WeChat API can only be built after
     * super(context) has run; it is given the application context rather than the activity.
     */
    public PayPresenterImpl(Activity context) {
        super(context);

        mWXApi = WXAPIFactory.createWXAPI(mActivity.getApplicationContext(), null);
        mWXApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    @Override
    public void getBalance(final float requireBalance) {
        // Example: with requireBalance 50 and a returned "30", the view gets
        // showBalanceLoadedNoEnough(30); with "50" or more it gets showBalanceLoadedEnough,
        // because an equal balance counts as enough.
        getView().showBalanceLoading();
        XKRequest getBalanceRequest = new XKRequest.XKRequestBuilder()
                .setUrl(XKUrl.GET_USER_BALANCE)
                .setXkNetworkMethod(XKNetworkMethod.POST)
                .setExpectKey("message")
                .setNeedUserData(true)
                .build();
        XKNetwork.getInstance().sendRequest(getBalanceRequest, new XKResponseListener<String>() {
            @Override
            public void onSuccess(XKResponse xkResponse, String entity) {
                try {
                    float balance = Float.parseFloat(entity);
                    if (requireBalance > balance) {
                        getView().showBalanceLoadedNoEnough(balance);
                    } else {
                        getView().showBalanceLoadedEnough(balance);
                    }
                } catch (Exception e) {
                    getView().showBalanceLoadingError();
                }

            }

            @Override
            public void onError(XKResponse xkResponse) {
                getView().showBalanceLoadingError();
            }
        });
    }

    @Override
    public void thirdPartyPay(float money, String dataId, PaymentData.PayMethod payMethod, PaymentData.PayBusiness payBusiness) {
        // No password is set here, unlike balancePay; the SDK, not the server, takes the user's
        // confirmation.
        PaymentData paymentData = new PaymentData();
        paymentData.setPayMethod(payMethod);
        paymentData.setPayBusiness(payBusiness);
        paymentData.setDataid(dataId);
        paymentData.setPrice(money);

        // A pay method other than AliPay or WeChat matches no case, so nothing is sent and the
        // view gets no callback.
        switch (payMethod) {
            case AliPay:
                payByAliPay(paymentData);
                break;
            case WeChat:
                payByWeChat(paymentData);
                break;
        }
    }

    private void payByWeChat(PaymentData paymentData) {
        // The two checks run before any server request, so no order is created when WeChat is
        // missing or its supported API level is too low.
        boolean isWeChatInstall = mWXApi.isWXAppInstalled();
        if (!isWeChatInstall) {
            getView().showToast("使用微信支付请先安装微信");
        } else {
            // 微信支付所需的最低 SDK 版本
            boolean isPaySupported = mWXApi.getWXAppSupportAPI() >= 570425345;
            if (!isPaySupported) {
                getView().showToast("此版本微信暂不支持微信支付");
            } else {
                getView().showLoadingDialog();
                XKRequest xkRequest = new XKRequest.XKRequestBuilder()
                        .setXkNetworkMethod(XKNetworkMethod.POST)
                        .setUrl(XKUrl.PAYMENT)
                        .setExpectKey("result")
                        .setNeedUserData(true)
                        .addBody("paymentData", paymentData)
                        .build();
                XKNetwork.getInstance().sendRequest(xkRequest, new XKResponseListener<String>() {
                    @Override
                    public void onSuccess(XKResponse xkResponse, String entity) {
                        getView().dismissLoadingDialog();
                        try {
                            // optString returns an empty string for a missing key, so a partial
                            // response still reaches sendReq; only text that is not valid JSON
                            // goes to the catch block.
                            JSONObject jsonObject = new JSONObject(entity);
                            PayReq payReq = new PayReq();
                            payReq.appId = jsonObject.optString("appid");
                            payReq.partnerId = jsonObject.optString("partnerid");
                            payReq.prepayId = jsonObject.optString("prepayid");
                            payReq.nonceStr = jsonObject.optString("noncestr");
                            payReq.timeStamp = jsonObject.optString("timestamp");
                            payReq.packageValue = jsonObject.optString("package");
                            payReq.sign = jsonObject.optString("sign");

                            // sendReq only launches WeChat; the payment outcome comes back later
                            // through onEventMainThread.
                            mWXApi.sendReq(payReq);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            getView().showToast(R.string.toast_error_network_error);
                        }
                    }

                    @Override
                    public void onError(XKResponse xkResponse) {
                        getView().dismissLoadingDialog();
                        getView().showToast(R.string.toast_error_network_error);
                    }
                });
            }
        }
    }

    private void payByAliPay(PaymentData paymentData) {
        getView().showLoadingDialog();
        XKRequest xkRequest = new XKRequest.XKRequestBuilder()
                .setXkNetworkMethod(XKNetworkMethod.POST)
                .setUrl(XKUrl.PAYMENT)
                .setExpectKey("result")
                .setNeedUserData(true)
                .addBody("paymentData", paymentData)
                .build();
        XKNetwork.getInstance().sendRequest(xkRequest, new XKResponseListener<String>() {
            @Override
            public void onSuccess(XKResponse xkResponse, final String entity) {
                getView().dismissLoadingDialog();
                // entity is the order string the server prepared for the Alipay SDK; an empty or
                // null value is treated as a network failure.
                if (!TextUtils.isEmpty(entity)) {
                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            // PayTask.pay blocks until the user finishes in the Alipay UI, which
                            // is why it runs on the separate thread started below and posts its
                            // result to mHandler.
                            PayTask alipay = new PayTask(mActivity);
                            String result = alipay.pay(entity, true);

                            Message msg = new Message();
                            msg.what = SDK_PAY_FLAG;
                            msg.obj = result;
                            mHandler.sendMessage(msg);
                        }
                    };
                    // 在子线程中调用支付宝支付
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                } else {
                    getView().showToast(R.string.toast_error_network_error);
                }
            }

            @Override
            public void onError(XKResponse xkResponse) {
                getView().dismissLoadingDialog();
                getView().showToast(R.string.toast_error_network_error);
            }
        });
    }

    @Override
    public void checkPasswordExist() {
        getView().showLoadingDialog();
        XKRequest xkRequest = new XKRequest.XKRequestBuilder()
                .setUrl(XKUrl.GET_USER_SET_PAY_PASSWORD)
                .setXkNetworkMethod(XKNetworkMethod.POST)
                .setExpectKey("message")
                .setNeedUserData(true)
                .build();
        XKNetwork.getInstance().sendRequest(xkRequest, new XKResponseListener<String>() {
            @Override
            public void onSuccess(XKResponse xkResponse, String entity) {
                getView().dismissLoadingDialog();
                boolean hasSetPassword = "1".equals(entity);
                if (hasSetPassword) {
                    getView().showPayPasswordView();
                } else {
                    getView().onPasswordNoSet();
                }
            }

            @Override
            public void onError(XKResponse xkResponse) {
                getView().dismissLoadingDialog();
                getView().showToast(R.string.toast_error_network_error);
            }
        });
    }

    @Override
    public void balancePay(float money, String password, String dataId, PaymentData.PayMethod payMethod, PaymentData.PayBusiness payBusiness) {
        getView().showLoadingDialog();
        PaymentData paymentData = new PaymentData();
        paymentData.setPayMethod(payMethod);
        paymentData.setPayBusiness(payBusiness);
        paymentData.setDataid(dataId);
        // Only the MD5 digest of the password goes into the request body, never the plain text.
        paymentData.setPassword(StringUtils.getMD5String(password));
        paymentData.setPrice(money);

        XKRequest xkRequest = new XKRequest.XKRequestBuilder()
                .setXkNetworkMethod(XKNetworkMethod.POST)
                .setUrl(XKUrl.PAYMENT)
                .setExpectKey("result")
                .setNeedUserData(true)
                .addBody("paymentData", paymentData)
                .build();
        XKNetwork.getInstance().sendRequest(xkRequest, new XKResponseListener<String>() {
            @Override
            public void onSuccess(XKResponse xkResponse, String entity) {
                // Any successful response counts as a completed payment; entity is not inspected.
                getView().dismissLoadingDialog();
                getView().onPaySuccess();
            }

            @Override
            public void onError(XKResponse xkResponse) {
                getView().dismissLoadingDialog();
                // Only codes 1, 97 and 98 get a message; any other error just closes the loading
                // dialog.
                if (xkResponse.getErrorCode() == 1) {
                    getView().showToast("余额不足");
                } else if (xkResponse.getErrorCode() == 97) {
                    getView().showToast("没有支付密码");
                } else if (xkResponse.getErrorCode() == 98) {
                    getView().showToast("支付密码错误，请重新输入");
                }
            }
        });
    }

    /**
     * EventBus delivers this on the main thread by its method name, and only while the presenter
     * is registered; 0 means paid, -1 failed, -2 cancelled, and any other code is ignored.
     */
    public void onEventMainThread(WeChatPayResultEvent event) {
        if (event.getErrorCode() == 0) {
            getView().onPaySuccess();
        } else if (event.getErrorCode() == -1) {
            getView().showToast("微信支付失败");
        } else if (event.getErrorCode() == -2) {
            getView().showToast("取消支付");
        }
    }

    @Override
    public void registerEventBus() {
        EventBusManager.getEventBus().register(this);
    }

    @Override
    public void unregisterEventBus() {
        EventBusManager.getEventBus().unregister(this);
    }
}
