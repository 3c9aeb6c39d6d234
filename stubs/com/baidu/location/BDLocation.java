// Stand-in for Baidu location's BDLocation, not a rebuild: a result type and the city name.
package com.baidu.location;

public class BDLocation {
    /**
     * No fix could be made (for example, no positioning source is available).
     */
    public static final int TypeCriteriaException = 62;
    public static final int TypeNetWorkException = 63;
    /**
     * A successful fix from the network.
     */
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeServerError = 167;

    private final int mLocType;
    private final String mCity;

    BDLocation(int locType, String city) {
        mLocType = locType;
        mCity = city;
    }

    public int getLocType() {
        return mLocType;
    }

    /**
     * The city name, e.g. "北京市"; null without a fix or when the address was not asked for.
     */
    public String getCity() {
        return mCity;
    }
}
