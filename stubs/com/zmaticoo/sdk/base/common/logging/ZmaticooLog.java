// Stand-in for the zMaticoo ad SDK's logger (an ad service: not rebuilt).
package com.zmaticoo.sdk.base.common.logging;

import android.util.Log;

public class ZmaticooLog {
    public enum AdLogEvent {
        CUSTOM, CUSTOM_WITH_THROWABLE
    }

    public static void log(AdLogEvent event, String message) {
        Log.i("zMaticoo", event + ": " + message);
    }

    public static void log(AdLogEvent event, String message, Throwable throwable) {
        Log.w("zMaticoo", event + ": " + message, throwable);
    }
}
