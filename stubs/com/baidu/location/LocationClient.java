// Stand-in for Baidu location's LocationClient, not a rebuild: a device that reports the city
// named by the system property xk.location.city (default 北京市; empty means no fix).
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private static final String CITY_PROPERTY = "xk.location.city";
    private static final String DEFAULT_CITY = "北京市";

    private final Context mContext;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> mListeners = new ArrayList<>();
    private LocationClientOption mOption = new LocationClientOption();
    private boolean mStarted;

    public LocationClient(Context context) {
        mContext = context;
    }

    public void setLocOption(LocationClientOption option) {
        mOption = option == null ? new LocationClientOption() : option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        mListeners.remove(listener);
    }

    /**
     * Posts one result to the registered listeners on the main thread, unless stop comes first.
     */
    public void start() {
        mStarted = true;
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!mStarted) {
                    return;
                }
                BDLocation location = locate();
                for (BDLocationListener listener : new ArrayList<>(mListeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    public void stop() {
        mStarted = false;
    }

    private BDLocation locate() {
        String city = System.getProperty(CITY_PROPERTY, DEFAULT_CITY);
        if (city.trim().length() == 0) {
            return new BDLocation(BDLocation.TypeCriteriaException, null);
        }
        return new BDLocation(BDLocation.TypeNetWorkLocation, mOption.isNeedAddress() ? city.trim() : null);
    }
}
