// Stand-in for JPush's JPushInterface: keeps the push service's stopped flag and the device alias
// in SharedPreferences; no push server is contacted. openNotification stands for the push
// service side: a push the user tapped, handed to the app as the SDK's broadcast.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class JPushInterface {
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    private static final String TAG = "JPushInterface";
    private static final String PREFS_NAME = "jpush_interface";
    private static final String KEY_STOPPED = "push_stopped";
    private static final String KEY_ALIAS = "alias";
    private static final int RESULT_OK = 0;

    private static volatile boolean sDebugMode;

    public static void init(Context context) {
        debug("init, push " + (isPushStopped(context) ? "stopped" : "running")
                + ", alias " + prefs(context).getString(KEY_ALIAS, null));
    }

    public static void setDebugMode(boolean debugMode) {
        sDebugMode = debugMode;
    }

    /**
     * True after stopPush until resumePush; the flag outlives the process.
     */
    public static boolean isPushStopped(Context context) {
        return prefs(context).getBoolean(KEY_STOPPED, false);
    }

    public static void resumePush(Context context) {
        prefs(context).edit().putBoolean(KEY_STOPPED, false).apply();
        debug("push resumed");
    }

    public static void stopPush(Context context) {
        prefs(context).edit().putBoolean(KEY_STOPPED, true).apply();
        debug("push stopped");
    }

    /**
     * Stores the alias (an empty one clears it); the callback, when given, hears the result on
     * the main thread.
     */
    public static void setAlias(Context context, final String alias, final TagAliasCallback callback) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (alias == null || alias.length() == 0) {
            editor.remove(KEY_ALIAS);
        } else {
            editor.putString(KEY_ALIAS, alias);
        }
        editor.apply();
        debug("alias set to " + alias);
        // This stub always answers 0 and contacts no server. The real SDK reports the server's
        // answer, which can be an error code.
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.gotResult(RESULT_OK, alias, null);
                }
            });
        }
    }

    /**
     * What the push service does when the user taps a push it showed: a broadcast to the app with
     * the title, the text and the push's extras JSON. Nothing arrives while push is stopped.
     */
    public static void openNotification(Context context, String title, String alert, String extras) {
        if (isPushStopped(context)) {
            return;
        }
        Intent intent = new Intent(ACTION_NOTIFICATION_OPENED);
        intent.addCategory(context.getPackageName());
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_NOTIFICATION_TITLE, title);
        intent.putExtra(EXTRA_ALERT, alert);
        intent.putExtra(EXTRA_EXTRA, extras);
        context.sendBroadcast(intent);
    }

    private static SharedPreferences prefs(Context context) {
        Context appContext = context.getApplicationContext();
        return (appContext != null ? appContext : context).getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private static void debug(String message) {
        if (sDebugMode) {
            Log.d(TAG, message);
        }
    }
}
