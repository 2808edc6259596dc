/*
 * Starts the Moloco SDK for all Moloco adapters and applies privacy settings to it. initSDK takes
 * the app key and name from the server extras, answers at once if that key is already initialized,
 * and stops when hasInit reports true. Otherwise it calls Moloco.initialize and passes the outcome
 * to sendResult. suportGDPR turns the consent, COPPA and CCPA values found in the local extras
 * into one MolocoPrivacy setting, which is applied after each successful init.
 */
package com.tradplus.ads.moloco;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.moloco.sdk.publisher.Initialization;
import com.moloco.sdk.publisher.MediationInfo;
import com.moloco.sdk.publisher.Moloco;
import com.moloco.sdk.publisher.MolocoInitStatus;
import com.moloco.sdk.publisher.MolocoInitializationListener;
import com.moloco.sdk.publisher.init.MolocoInitParams;
import com.moloco.sdk.publisher.privacy.MolocoPrivacy;
import com.tradplus.ads.base.adapter.TPInitMediation;

import java.util.Map;

/**
 *  moloco init
 */
public class MolocoInitManager extends TPInitMediation {
    private static final String TAG = "Moloco";
    private String mAppKey, mName;

    /**
     * Created lazily by the synchronized getInstance, so every adapter shares one key, name and
     * init state.
     */
    private static MolocoInitManager sInstance;

    public static synchronized MolocoInitManager getInstance() {

        if(sInstance == null)
            sInstance= new MolocoInitManager();

        return sInstance;
    }

    @Override
    public void initSDK(Context context, Map<String, Object> localExtras, Map<String, String> serverExtras, InitCallback initCallback) {
        // Null or empty server extras keep the key and name from the previous call.
        if (serverExtras != null && serverExtras.size() > 0) {
            mAppKey = serverExtras.get("AppKey");
            if (serverExtras.containsKey("name")) {
                mName = serverExtras.get("name");
            }
        }

        if (isInited(mAppKey)) {
            initCallback.onSuccess();
            return;
        }

        // When hasInit returns true this call ends here without invoking the callback itself.
        if(hasInit(mAppKey,initCallback)) return;

        // If the SDK is already running, privacy is applied and success reported without a second
        // initialize.
        if (Moloco.isInitialized()) {
            suportGDPR(context, localExtras);
            sendResult(mAppKey, true);
            return;
        }

        MolocoInitParams params = new MolocoInitParams(context, mAppKey, new MediationInfo("TRADPLUS"));
        // The key is kept for the listener, so a later initSDK with another key does not take
        // this result.
        final String initKey = mAppKey;
        Moloco.initialize(params, new MolocoInitializationListener()  {

            @Override
            public void onMolocoInitializationStatus(MolocoInitStatus molocoInitStatus) {
                // A null status counts as failure, while a status that is neither SUCCESS nor
                // FAILURE sends no result at all.
                if (molocoInitStatus != null) {
                    Initialization initialization = molocoInitStatus.getInitialization();
                    if (initialization == Initialization.SUCCESS) {
                        Log.i(TAG, "Moloco SDK initialized: ");
                        suportGDPR(context, localExtras);
                        sendResult(initKey, true);
                    }else if(initialization ==  Initialization.FAILURE){
                        String description = molocoInitStatus.getDescription();
                        Log.i(TAG, "Moloco SDK failed to initialize with error: "+description);
                        sendResult(initKey, false,"",description);
                    }
                }else {
                    Log.i(TAG, "onMolocoInitializationStatus FAILURE: ");
                    sendResult(initKey, false,"","Initialization.FAILURE");
                }
            }

        });
    }

    /**
     * Returns true when the local map has no TC string or an empty one, and false when a non-empty
     * TC string is present.
     */
    private boolean checkGoogleUMP(Map<String, Object> mapObject){
        boolean baseSetConsent = true;
        if (mapObject.containsKey("IABTCF_TCString")) {
            String tcString = (String) mapObject.get("IABTCF_TCString");
            Log.i("privacylaws", "Moloco TCString: " + tcString);
            if (TextUtils.isEmpty(tcString)) {
                baseSetConsent = true;
            } else {
                baseSetConsent = false;
            }
        }

        return baseSetConsent;
    }

    @Override
    public void suportGDPR(Context context, Map<String, Object> mapObject) {
        // With null or empty local extras no privacy settings are passed to the SDK.
        if (mapObject != null && mapObject.size() > 0) {
            // Consent defaults to true; it becomes false when the user declines
            Boolean baseSetConsent = true;
            // updateUserConsent is consulted only when no non-empty TC string is set, and a null
            // answer counts as consent; with a TC string consent stays true.
            if (checkGoogleUMP(mapObject)) {
                baseSetConsent = updateUserConsent(mapObject);
                if (baseSetConsent == null) {
                    baseSetConsent = true;
                }
            }

            MolocoPrivacy.PrivacySettings settings;
            // Defaults to false; it becomes true for child-directed users
            boolean isChildren = false;

            Boolean coppa = updateCOPPA(mapObject);
            if (coppa != null) {
                isChildren = coppa;
            }

            Boolean isDoNotSell = true;

            // A null CCPA value is treated as true, so the third settings argument, which is its
            // negation, becomes false; only an explicit false makes that argument true.
            isDoNotSell = updateCCPA(mapObject);

            if (isDoNotSell == null) {
                isDoNotSell = true;
            }

            settings = new MolocoPrivacy.PrivacySettings(baseSetConsent, isChildren, isDoNotSell != true);
            MolocoPrivacy.setPrivacy(settings);
        }
    }

    @Override
    public String getNetworkVersionCode() {
        return getVersionString(com.moloco.sdk.BuildConfig.class, "SDK_VERSION_NAME");
    }

    @Override
    public String getNetworkVersionName() {
        // Returns the name from the last server extras, not a version string.
        return mName;
    }
}
