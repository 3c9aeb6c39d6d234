// Stand-in for Alipay's PayTask, not a rebuild: no payment is made; pay() answers that the user
// cancelled, unless a test has set the next answer. A paid answer ("9000") is also reported to the
// order's notify_url, as Alipay's servers notify the merchant's server.
package com.alipay.sdk.app;

import android.app.Activity;
import android.util.Log;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PayTask {
    private static final String CANCELLED_RESULT = "resultStatus={6001};memo={用户中途取消};result={}";

    private static String sNextResultForTest;

    private final Activity mActivity;

    public PayTask(Activity activity) {
        mActivity = activity;
    }

    /**
     * Test-only: the result string the next pay() returns, in Alipay's
     * "resultStatus={..};memo={..};result={..}" form; used once.
     */
    public static synchronized void setNextResultForTest(String result) {
        sNextResultForTest = result;
    }

    /**
     * Called off the main thread, as with the real SDK.
     */
    public String pay(String orderInfo, boolean isShowPayLoading) {
        // isShowPayLoading and the activity are ignored and no screen is shown, unlike Alipay's
        // PayTask, which opens its payment screen.
        String result;
        synchronized (PayTask.class) {
            result = sNextResultForTest;
            sNextResultForTest = null;
        }
        if (result == null) {
            return CANCELLED_RESULT;
        }
        if (result.startsWith("resultStatus={9000}")) {
            notifyPaid(orderInfo);
        }
        return result;
    }

    /** Posts out_trade_no and trade_status=TRADE_SUCCESS to the order's notify_url. */
    private static void notifyPaid(String orderInfo) {
        String notifyUrl = orderField(orderInfo, "notify_url");
        if (notifyUrl == null) {
            return;
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(notifyUrl).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            String body = "out_trade_no=" + URLEncoder.encode(String.valueOf(orderField(orderInfo, "out_trade_no")), "UTF-8")
                    + "&trade_status=TRADE_SUCCESS";
            OutputStream out = connection.getOutputStream();
            out.write(body.getBytes("UTF-8"));
            out.close();
            connection.getResponseCode();
            connection.disconnect();
        } catch (Exception e) {
            Log.w("PayTask", "notify failed: " + e);
        }
    }

    /** A field of the order string: key="value". */
    private static String orderField(String orderInfo, String key) {
        Matcher m = Pattern.compile("(?:^|&)" + key + "=\"([^\"]*)\"").matcher(orderInfo == null ? "" : orderInfo);
        return m.find() ? m.group(1) : null;
    }
}
