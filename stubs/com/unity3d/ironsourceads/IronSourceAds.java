// Stand-in for the IronSource (Unity LevelPlay) SDK's entry point (an ad service: not rebuilt, no
// network is asked): init succeeds for a non-empty app key, on the main thread.
package com.unity3d.ironsourceads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ironsource.mediationsdk.logger.IronSourceError;

public class IronSourceAds {
    private static String appKey;

    public interface InitListener {
        void onInitSuccess();

        void onInitFailed(IronSourceError error);
    }

    public static void init(Context context, String appKey, InitListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(appKey)) {
                listener.onInitFailed(new IronSourceError(IronSourceError.ERROR_CODE_INIT_FAILED, "Init failed: app key is empty"));
            } else {
                IronSourceAds.appKey = appKey;
                listener.onInitSuccess();
            }
        });
    }

    public static boolean isInitialized() {
        return appKey != null;
    }

    /**
     * Always gives this fixed string in this stub, where the SDK reports its own version.
     */
    public static String getSdkVersion() {
        return "stand-in";
    }
}
