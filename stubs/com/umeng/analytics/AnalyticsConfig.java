// Stand-in for Umeng analytics' AnalyticsConfig, not a rebuild: the channel is accepted and
// reported nowhere.
package com.umeng.analytics;

public class AnalyticsConfig {

    public static void setChannel(String channel) {
    }
}
