// Stand-in for Umeng's UmengUpdateAgent, not a rebuild: an update check always answers "no
// update", asynchronously on the main thread; no update server is asked.
package com.umeng.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UmengUpdateAgent {
    /**
     * The status code of a check that found no newer version.
     */
    private static final int STATUS_NO_UPDATE = 1;

    private static UmengUpdateListener sUpdateListener;

    /**
     * The answer is posted, so a listener set right after this call still hears it.
     */
    public static void forceUpdate(Context context) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                UmengUpdateListener listener = sUpdateListener;
                if (listener != null) {
                    listener.onUpdateReturned(STATUS_NO_UPDATE, new UpdateResponse(false));
                }
            }
        });
    }

    public static void setUpdateListener(UmengUpdateListener listener) {
        sUpdateListener = listener;
    }
}
