// Stand-in for Alipay's PayTask, not a rebuild: no payment is made; pay() answers that the user
// cancelled, unless a test has set the next answer.
package com.alipay.sdk.app;

import android.app.Activity;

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
        synchronized (PayTask.class) {
            String result = sNextResultForTest;
            sNextResultForTest = null;
            return result != null ? result : CANCELLED_RESULT;
        }
    }
}
