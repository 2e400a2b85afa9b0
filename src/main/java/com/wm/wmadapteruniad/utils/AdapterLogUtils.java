/*
 * A static wrapper over android.util.Log in which only the d and i levels depend on one
 * process-wide flag, and initLog sets that flag from the host app's debuggable bit.
 */
package com.wm.wmadapteruniad.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

/**
 * Adapter logging over android.util.Log. Errors, warnings and release_d always log; d and i log
 * only while showLog is on.
 */
public class AdapterLogUtils {
    /**
     * Mutable and shared by every caller. initLog only ever sets it to true, so once on it stays
     * on unless code assigns it directly.
     */
    public static boolean showLog = false;

    /**
     * Turns showLog on when the app that hosts the adapter is debuggable.
     */
    public static void initLog(Context context) {
        // Masks the flags so that only the debuggable bit decides.
        if ((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            showLog = true;
        }
    }

    public static void d(String tag, String message) {
        if (showLog) {
            Log.d(tag, message);
        }
    }

    public static void i(String tag, String message) {
        if (showLog) {
            Log.i(tag, message);
        }
    }

    public static void w(String tag, String message) {
        Log.w(tag, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }

    public static void release_d(String tag, String message) {
        Log.d(tag, message);
    }
}
