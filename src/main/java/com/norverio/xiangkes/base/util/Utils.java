package com.norverio.xiangkes.base.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import java.util.List;
import java.util.regex.Pattern;

public class Utils {

    /**
     * Mainland mobile numbers: 11 digits starting with 1.
     */
    private static final Pattern PHONE_NUMBER_PATTERN = Pattern.compile("^1\\d{10}$");

    private Utils() {
    }

    public static boolean isPhoneNumber(String phone) {
        // Surrounding spaces are trimmed away, but separators or a country prefix inside the
        // number fail the match.
        return phone != null && PHONE_NUMBER_PATTERN.matcher(phone.trim()).matches();
    }

    /**
     * The name of the process this code runs in, looked up by pid. When the system gives no match
     * the package name is returned, which is the name of the app's main process.
     */
    public static String getCurrentProcessName(Context context) {
        int pid = Process.myPid();
        // getSystemService can return null, which falls through to the package name.
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager != null) {
            List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
            if (processes != null) {
                for (ActivityManager.RunningAppProcessInfo processInfo : processes) {
                    // Entries without a process name are skipped, so the package name is used
                    // instead of returning null.
                    if (processInfo.pid == pid && processInfo.processName != null) {
                        return processInfo.processName;
                    }
                }
            }
        }
        return context.getPackageName();
    }

    /**
     * True for the primitive types and their boxed classes. String is not one of them: request
     * bodies pass it through on its own branch.
     */
    public static boolean isPrimitiveType(Class clazz) {
        if (clazz == null) {
            return false;
        }
        // void.class counts through isPrimitive(); Void.class does not.
        return clazz.isPrimitive()
                || clazz == Integer.class
                || clazz == Long.class
                || clazz == Short.class
                || clazz == Byte.class
                || clazz == Float.class
                || clazz == Double.class
                || clazz == Boolean.class
                || clazz == Character.class;
    }
}
