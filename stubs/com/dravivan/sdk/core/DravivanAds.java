// Stand-in for the Dravivan (zMaticoo) ad SDK's entry point (an ad service: not rebuilt, no
// network is asked): init succeeds for a non-empty app key, on the main thread; the privacy
// settings are kept.
package com.dravivan.sdk.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.dravivan.sdk.InitConfiguration;
import com.zmaticoo.sdk.flow.model.ComponentError;

public class DravivanAds {
    public static final int ERROR_EMPTY_APP_KEY = 1000;
    private static boolean inited;
    private static Boolean gdprConsent;
    private static int doNotTrack, coppa;

    public static boolean isInit() {
        return inited;
    }

    public static void init(InitConfiguration configuration, InitCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(configuration.getAppKey())) {
                callback.onError(new ComponentError(ERROR_EMPTY_APP_KEY, "appKey is empty"));
            } else {
                inited = true;
                callback.onSuccess();
            }
        });
    }

    public static void setGDPRConsent(boolean consent) {
        gdprConsent = consent;
    }

    public static void setDoNotTrackStatus(Context context, int status) {
        doNotTrack = status;
    }

    public static void setCoppa(Context context, int status) {
        coppa = status;
    }

    public static String getSDKVersion() {
        return "stand-in";
    }
}
