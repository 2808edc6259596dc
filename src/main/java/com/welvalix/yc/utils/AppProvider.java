/*
 * getAContext() returns null until init has been called; the last init wins.
 */
package com.welvalix.yc.utils;

import android.content.Context;

/**
 * Holds the application context, set by the Application at start.
 */
public class AppProvider {
    private static Context context;

    public static void init(Context appContext) {
        context = appContext;
    }

    public static Context getAContext() {
        return context;
    }
}
