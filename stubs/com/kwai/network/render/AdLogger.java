// Stand-in for the ad logger of the Kwai render SDK (not served by any registry): messages go to
// the Android log at debug level.
package com.kwai.network.render;

import android.util.Log;

public final class AdLogger {
    private AdLogger() {
    }

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
