package com.norverio.xiangkes.base.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.OperationApplicationException;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.provider.ContactsContract;
import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Holds the application context for code that has none of its own, and answers questions about
 * the app: its name, version, install id, assets, and whether it is in the foreground.
 * Foreground state and the top activity are followed through the activity lifecycle callbacks.
 */
public class ContextUtils {

    private static final String PREFERENCES_NAME = "app_info";
    private static final String KEY_APP_UUID = "app_uuid";

    private static ContextUtils sContextUtils;

    private final Context mContext;
    private boolean mTrackingActivities;
    /**
     * Activities started and not yet stopped; more than 0 means the app is visible.
     */
    private int mStartedActivityCount;
    private String mTopActivityName = "";
    /**
     * Identity hash of the activity resumed last, or 0 when none. It lets a destroy clear the name
     * only for that activity.
     */
    private int mTopActivityId;

    private ContextUtils(Context context) {
        // Holding the application context keeps this static instance from holding an activity. The
        // given context is used when it has none.
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // Only an Application can report lifecycle callbacks. Without them, the top activity and
        // foreground state are asked of ActivityManager instead.
        if (mContext instanceof Application) {
            ((Application) mContext).registerActivityLifecycleCallbacks(new ActivityTracker());
            mTrackingActivities = true;
        }
    }

    /**
     * Called once from the Application; a later call replaces the instance with one for the new
     * context.
     */
    public static void init(Context context) {
        sContextUtils = new ContextUtils(context);
    }

    /**
     * Null until init has been called.
     */
    public static ContextUtils getContextUtils() {
        return sContextUtils;
    }

    /**
     * True when a process of the given package is running.
     */
    public static boolean isAppAlive(Context context, String packageName) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager != null) {
            List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
            if (processes != null) {
                for (ActivityManager.RunningAppProcessInfo processInfo : processes) {
                    // Only a process named exactly as the package matches, so processes with a
                    // suffixed name are not counted.
                    if (packageName.equals(processInfo.processName)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Starts the launcher activity of the given package in a new task, as the home screen would.
     * Nothing happens when the package has no launcher activity.
     */
    public static void doStartApplicationWithPackageName(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        Intent intent = packageManager.getLaunchIntentForPackage(packageName);
        // Fallback: look up an activity that handles MAIN and LAUNCHER in that package.
        if (intent == null) {
            Intent query = new Intent(Intent.ACTION_MAIN);
            query.addCategory(Intent.CATEGORY_LAUNCHER);
            query.setPackage(packageName);
            List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(query, 0);
            if (resolveInfos == null || resolveInfos.isEmpty()) {
                XKLog.error("no launcher activity in " + packageName);
                return;
            }
            ResolveInfo resolveInfo = resolveInfos.get(0);
            intent = query;
            // Once the class is set, the component alone picks the activity.
            intent.setPackage(null);
            intent.setClassName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name);
        }
        // A task of that app that already exists is brought to the front instead of a second one
        // being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        context.startActivity(intent);
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * Opens a file under assets/, or returns null when it cannot be opened.
     */
    public InputStream getAssetsFileInputStream(String fileName) {
        try {
            return mContext.getAssets().open(fileName);
        } catch (IOException e) {
            XKLog.error("cannot open asset " + fileName + ": " + e.getMessage());
            return null;
        }
    }

    /**
     * Adds a contact with one work number, unless the number is already among the contacts. A
     * phone without contacts or without the permission is left alone.
     */
    public void insertContact(String name, String phone) {
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        try {
            if (hasContactWithNumber(phone)) {
                return;
            }
            ArrayList<ContentProviderOperation> operations = new ArrayList<>();
            // Null account type and name give a contact that belongs to no account.
            operations.add(ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
                    .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
                    .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null)
                    .build());
            operations.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                    .withValue(ContactsContract.Data.MIMETYPE,
                            ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, name)
                    .build());
            operations.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                    .withValue(ContactsContract.Data.MIMETYPE,
                            ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, phone)
                    .withValue(ContactsContract.CommonDataKinds.Phone.TYPE,
                            ContactsContract.CommonDataKinds.Phone.TYPE_WORK)
                    .build());
            // All three rows go in one batch.
            mContext.getContentResolver().applyBatch(ContactsContract.AUTHORITY, operations);
        } catch (RemoteException | OperationApplicationException | RuntimeException e) {
            // no contacts provider, or no permission to write contacts
            XKLog.error("insert contact failed: " + e);
        }
    }

    private boolean hasContactWithNumber(String phone) {
        // The number is encoded so it forms a single path segment of the lookup URI.
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phone));
        Cursor cursor = mContext.getContentResolver().query(uri,
                new String[]{ContactsContract.PhoneLookup._ID}, null, null, null);
        if (cursor == null) {
            return false;
        }
        try {
            return cursor.getCount() > 0;
        } finally {
            cursor.close();
        }
    }

    /**
     * The app's label, or its package name when it has none.
     */
    public String getAppName() {
        CharSequence label = mContext.getApplicationInfo().loadLabel(mContext.getPackageManager());
        return TextUtils.isEmpty(label) ? mContext.getPackageName() : label.toString();
    }

    /**
     * A random id made on first use and kept for as long as the app stays installed.
     */
    public synchronized String getAppUUID() {
        // This file is separate from the one SharedPreferencesManager uses.
        SharedPreferences preferences = mContext.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        String uuid = preferences.getString(KEY_APP_UUID, null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            // The id is written in the background, but later reads in this process see it at once.
            // Being synchronized, two first calls cannot make two ids.
            preferences.edit().putString(KEY_APP_UUID, uuid).apply();
        }
        return uuid;
    }

    public ContentResolver getContentResolver() {
        return mContext.getContentResolver();
    }

    /**
     * The class name of the activity that was resumed last and is not destroyed, or "" when there
     * is none.
     */
    public String getTopActivityName() {
        if (mTrackingActivities) {
            return mTopActivityName;
        }
        ActivityManager activityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the front task is asked for; recent Android versions return just the app's own
        // tasks.
        List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(1);
        if (tasks != null && !tasks.isEmpty() && tasks.get(0).topActivity != null) {
            return tasks.get(0).topActivity.getClassName();
        }
        return "";
    }

    /**
     * True while at least one activity of the app is started, i.e. visible to the user.
     */
    public boolean isAppRunningForeground() {
        if (mTrackingActivities) {
            return mStartedActivityCount > 0;
        }
        ActivityManager activityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo processInfo : processes) {
                if (mContext.getPackageName().equals(processInfo.processName)) {
                    // The first process with the package's name decides.
                    return processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                }
            }
        }
        return false;
    }

    /**
     * The version name from the manifest, or "" when it cannot be read.
     */
    public String getVersionInfo() {
        try {
            String versionName = mContext.getPackageManager()
                    .getPackageInfo(mContext.getPackageName(), 0).versionName;
            return versionName == null ? "" : versionName;
        } catch (PackageManager.NameNotFoundException e) {
            XKLog.error("version name not found: " + e.getMessage());
            return "";
        }
    }

    public String getResString(int resId) {
        return mContext.getString(resId);
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    private class ActivityTracker implements Application.ActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            mStartedActivityCount++;
        }

        @Override
        public void onActivityResumed(Activity activity) {
            mTopActivityName = activity.getClass().getName();
            // An id rather than a reference, so the tracker holds no activity.
            mTopActivityId = System.identityHashCode(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // A stop can arrive without a counted start, for an activity started before the
            // tracker was registered. The guard keeps the count from going negative.
            if (mStartedActivityCount > 0) {
                mStartedActivityCount--;
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // When another activity has been resumed since, its id is on top and this destroy
            // changes nothing.
            if (System.identityHashCode(activity) == mTopActivityId) {
                mTopActivityName = "";
                mTopActivityId = 0;
            }
        }
    }
}
