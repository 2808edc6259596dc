/*
 * Initializes the Kwai ad SDK for the mediation layer through one shared instance, keyed by the
 * app id and token joined together. initSDK reads the app id, token and name from the server
 * params. It then passes through the base class checks isInited and hasInit under that key. If
 * neither ends the call, it builds an SdkConfig from optional local extras, the test-device switch
 * and a custom controller, and starts KwaiAdSDK.init. The SDK's asynchronous callback reports the
 * outcome through sendResult under the same key, and a controller stored through
 * setTTCustomController beforehand replaces the default privacy-based one.
 */
package com.tradplus.ads.kwai;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.kwai.network.sdk.KwaiAdSDK;
import com.kwai.network.sdk.api.KwaiInitCallback;
import com.kwai.network.sdk.api.SdkConfig;
import com.kwai.network.sdk.core.KwaiCustomController;
import com.tradplus.ads.base.adapter.TPInitMediation;
import com.tradplus.ads.base.util.TestDeviceUtil;

import java.util.Map;

public class KwaiInitManager extends TPInitMediation {
    private static final String TAG = "Kwai";
    /**
     * Created lazily in getInstance; the synchronized method makes concurrent first calls share
     * one instance.
     */
    private static KwaiInitManager sInstance;
    /**
     * Public and mutable; when it is non-null at initSDK time it goes to the SDK instead of a new
     * KwaiOSCustomController.
     */
    public KwaiCustomController mKsCustomController;
    private String mAppId;
    /**
     * Taken from the "name" server param on every initSDK call with non-empty params, and returned
     * by getNetworkVersionName.
     */
    private String mName;
    private String mAppToken;

    public static synchronized KwaiInitManager getInstance() {
        if (sInstance == null) {
            sInstance = new KwaiInitManager();
        }
        return sInstance;
    }

    @Override
    public void initSDK(Context context, Map<String, Object> localExtrasMap, final Map<String, String> serviceExtrasMap, final InitCallback callback) {

        // Null or empty params fail at once with an empty code, before any field is written, so
        // values from an earlier call remain.
        if (serviceExtrasMap == null || serviceExtrasMap.size() <= 0) {
            callback.onFailed("", "tpParams.size() <= 0");
            return;
        }

        // A missing key yields null, and concatenation then puts "null" into the key: appId "a1"
        // with no token gives "a1null".
        mAppId = serviceExtrasMap.get("appId");
        mAppToken= serviceExtrasMap.get("token");
        mName = serviceExtrasMap.get("name");

        // Both checks use appId+token as the key, e.g. appId "123" and token "abc" give "123abc".
        if (isInited(mAppId + mAppToken)) {
            callback.onSuccess();
            return;
        }

        // A true result from hasInit, which receives the callback, ends the call without starting
        // another SDK init.
        if (hasInit(mAppId + mAppToken, callback)) {
            return;
        }

        // Defaults are privacy agreed and empty strings, kept when local extras are null, empty,
        // or hold values of the wrong type.
        boolean privacyUserAgree = true;
        String appName = "";
        String appDomain = "";
        String appStoreUrl = "";
        if(localExtrasMap != null && localExtrasMap.size() > 0){
            if (localExtrasMap.containsKey("appName")
                    && localExtrasMap.get("appName") instanceof String) {
                appName = (String) localExtrasMap.get("appName");
            }

            if (localExtrasMap.containsKey("appDomain")
                    && localExtrasMap.get("appDomain") instanceof String) {
                appDomain = (String) localExtrasMap.get("appDomain");
            }

            if (localExtrasMap.containsKey("appStoreUrl")
                    && localExtrasMap.get("appStoreUrl") instanceof String) {
                appStoreUrl = (String) localExtrasMap.get("appStoreUrl");
            }

            // Only a Boolean value is read; a String such as "false" is ignored and the flag stays
            // true.
            if (localExtrasMap.containsKey("privacy_useragree")
                    && localExtrasMap.get("privacy_useragree") instanceof Boolean) {
                privacyUserAgree = Boolean.valueOf(String.valueOf(localExtrasMap.get("privacy_useragree")));
            }

            Log.i(TAG, "mKsCustomController == null ? " +  (mKsCustomController == null) + "，privacyUserAgree :" + privacyUserAgree);
        }

        SdkConfig.Builder configBuilder = new SdkConfig.Builder()
                .appId(mAppId)
                .token(mAppToken);


        // Empty values are left off, so the builder keeps its own setting for these fields.
        if (!TextUtils.isEmpty(appName)){
            configBuilder.appName(appName);
        }

        if (!TextUtils.isEmpty(appDomain)){
            configBuilder.appDomain(appDomain);
        }

        if (!TextUtils.isEmpty(appStoreUrl)){
            configBuilder.appStoreUrl(appStoreUrl);
        }

        if (TestDeviceUtil.getInstance().isNeedTestDevice()) {
            configBuilder.debug(true);
        }

        // Without a custom controller supplied by the app, fall back to the default one driven by the privacy flag
        configBuilder.customController(mKsCustomController == null ? new KwaiOSCustomController(privacyUserAgree) : getCustomController());

        // The key is kept for the callback, so a later initSDK with other params does not take
        // this result.
        final String initKey = mAppId + mAppToken;
        configBuilder.setInitCallback(new KwaiInitCallback() {
            @Override
            public void onSuccess() {
                Log.i(TAG, "onSuccess: ");

                sendResult(initKey, true);
            }

            @Override
            public void onFail(int code, String msg) {
                Log.i(TAG, "fail: code :" + code + ",msg :" + msg);
                sendResult(initKey, false, code + "", msg);
            }
        });

        SdkConfig sdkConfig = configBuilder.build();
        // Init is asynchronous: the log below only marks that it was started, and the outcome
        // arrives through the callback set above.
        KwaiAdSDK.init(context, sdkConfig);

        Log.i(TAG, "onInitialized: ");
    }

    @Override
    public void suportGDPR(Context context, Map<String, Object> localExtrasMap) {

    }

    /**
     * Takes effect only if called before the initSDK call that builds the config for a given key.
     */
    public void setTTCustomController(KwaiCustomController customController) {
        mKsCustomController = customController;
    }

    public KwaiCustomController getCustomController() {
        return mKsCustomController;
    }

    @Override
    public String getNetworkVersionCode() {
        return KwaiAdSDK.getSDKVersion();
    }

    @Override
    public String getNetworkVersionName() {
        // Null until initSDK has run with non-empty params, and null if those params lack "name".
        return mName;
    }
}
