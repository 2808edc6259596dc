// Stand-in for the service registry of the Kwai SDK's commercial utilities (not served by any
// registry): it keeps the application context the SDK was initialised with, and when.
package com.kuaishou.commercial.utility.ioc;

import android.content.Context;

public final class ServiceManager {
    private static Context context;
    private static long initTime;

    private ServiceManager() {
    }

    public static void init(Context context) {
        ServiceManager.context = context.getApplicationContext();
        initTime = System.currentTimeMillis();
    }

    public static Context getContext() {
        return context;
    }

    /** Milliseconds since the epoch when init ran; 0 before it. */
    public static long getInitTime() {
        return initTime;
    }
}
