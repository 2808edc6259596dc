// Stand-in for the public entry point of the TradPlus ad mediation SDK (not served by any
// registry; ad services are not rebuilt). It keeps the app id it was initialised with.
package com.tradplus.ads.open;

import android.content.Context;

public class TradPlusSdk {
    private static String appId = "";

    /** An empty app id leaves the SDK uninitialised. */
    public static void initSdk(Context context, String appId) {
        TradPlusSdk.appId = appId == null ? "" : appId;
    }

    public static boolean isInited() {
        return !appId.isEmpty();
    }
}
