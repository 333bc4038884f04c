package com.prirara.app.reader02.utils;

import android.content.Context;

/**
 * Keeps the application context for helpers that are called without one.
 */
public class AppUtils {

    private static Context context;

    public static void init(Context context) {
        // The application context outlives any activity, so keeping it holds no screen in memory.
        AppUtils.context = context.getApplicationContext();
    }

    /**
     * Null until init has run.
     */
    public static Context getContext() {
        return context;
    }
}
