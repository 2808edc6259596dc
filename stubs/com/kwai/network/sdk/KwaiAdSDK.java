// Stand-in for the Kwai ad SDK's entry point (an ad service: not rebuilt, no network is asked):
// init succeeds for a non-empty app id and token, on the main thread; the loader manager is there
// once the SDK is initialised.
package com.kwai.network.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.kwai.network.sdk.api.KwaiAdLoaderManager;
import com.kwai.network.sdk.api.SdkConfig;

public class KwaiAdSDK {
    public static final int ERROR_INVALID_CONFIG = 40001;
    private static KwaiAdLoaderManager loaderManager;

    public static void init(Context context, SdkConfig config) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (config.isValid()) {
                loaderManager = new KwaiAdLoaderManager();
                config.getInitCallback().onSuccess();
            } else {
                config.getInitCallback().onFail(ERROR_INVALID_CONFIG, "appId or token is empty");
            }
        });
    }

    public static KwaiAdLoaderManager getKwaiAdLoaderManager() {
        return loaderManager;
    }

    /**
     * Returns a fixed string in this stub, whereas the SDK reports the version of the SDK in use.
     */
    public static String getSDKVersion() {
        return "stand-in";
    }
}
