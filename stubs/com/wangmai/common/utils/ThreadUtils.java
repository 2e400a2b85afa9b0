// Stand-in for the ad SDK's thread helper, which no registry serves.
package com.wangmai.common.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadUtils {
    private static final ExecutorService POOL = Executors.newCachedThreadPool();

    public static boolean isUIThread(String tag) {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /** Runs at once on the main thread, else posts to the main looper. */
    public static void runOnUIThread(Runnable runnable) {
        if (isUIThread(null)) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }

    public static void runOnThreadPool(Runnable runnable) {
        POOL.execute(runnable);
    }
}
