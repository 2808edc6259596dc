/*
 * Takes the app key, and a name when present, from the server extras. It ends early when isInited
 * or hasInit from the base class say so. Otherwise it starts IronSourceAds.init and passes the
 * outcome to sendResult under the same key.
 */
package com.tradplus.ads.ironsource;

import android.content.Context;
import android.util.Log;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.tradplus.ads.base.adapter.TPInitMediation;
import com.unity3d.ironsourceads.IronSourceAds;

import java.util.Map;

/**
 * Initialises the IronSource SDK once per app key for the IronSource adapters.
 */
public class IronSourceInitManager extends TPInitMediation {
    private static final String TAG = "IronSource";
    private static IronSourceInitManager sInstance;
    /**
     * Kept across calls: null or empty extras reuse the previous key, while non-empty extras
     * without AppKey set it to null.
     */
    private String mAppKey, mName;

    public static synchronized IronSourceInitManager getInstance() {
        if (sInstance == null) {
            sInstance = new IronSourceInitManager();
        }
        return sInstance;
    }

    @Override
    public void initSDK(Context context, Map<String, Object> localExtras, Map<String, String> serverExtras, InitCallback initCallback) {
        if (serverExtras != null && serverExtras.size() > 0) {
            mAppKey = serverExtras.get("AppKey");
            if (serverExtras.containsKey("name")) {
                mName = serverExtras.get("name");
            }
        }

        // Copied to a final local, so the async listener reports for the key this call used, even
        // if a later call changes mAppKey.
        final String appKey = mAppKey;
        if (isInited(appKey)) {
            initCallback.onSuccess();
            return;
        }

        if (hasInit(appKey, initCallback)) return;

        IronSourceAds.init(context, appKey, new IronSourceAds.InitListener() {
            @Override
            public void onInitSuccess() {
                Log.i(TAG, "onInitSuccess: ");
                sendResult(appKey, true);
            }

            @Override
            public void onInitFailed(IronSourceError error) {
                Log.i(TAG, "onInitFailed: " + error.getErrorMessage());
                sendResult(appKey, false, error.getErrorCode() + "", error.getErrorMessage());
            }
        });
    }

    @Override
    public void suportGDPR(Context context, Map<String, Object> localExtras) {

    }

    @Override
    public String getNetworkVersionCode() {
        return IronSourceAds.getSdkVersion();
    }

    @Override
    public String getNetworkVersionName() {
        // Null until some extras carry "name".
        return mName;
    }
}
