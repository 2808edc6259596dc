/*
 * Initializes the Dravivan SDK for the mediation layer and passes privacy flags to it. initSDK
 * first stores the app key and optional name from the server configuration in the shared
 * singleton. It then stops early on the inherited isInited and hasInit checks, or when the SDK is
 * already up. Otherwise it starts DravivanAds.init, whose callback reports through sendResult
 * under the key that was current when the call began. suportGDPR forwards the GDPR, CCPA and COPPA
 * values from the custom map.
 */
package com.tradplus.ads.dravivan;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.dravivan.sdk.InitConfiguration;
import com.dravivan.sdk.core.DravivanAds;
import com.tradplus.ads.base.adapter.TPInitMediation;
import com.tradplus.ads.base.util.TestDeviceUtil;
import com.zmaticoo.sdk.flow.model.ComponentError;

import java.util.HashMap;
import java.util.Map;

/**
 * Init mediation for the zDravivan SDK. appKey and mName hold whatever the most recent non-empty
 * initConfiguration supplied, shared through getInstance().
 */
public class DravivanInitManager extends TPInitMediation {

    /**
     * Created lazily by getInstance under the class lock; the public constructor builds separate
     * instances that do not share this state.
     */
    private static DravivanInitManager sInstance;
    private static final String TAG = "zDravivan";

    /**Dravivan AppKey*/
    private  String  appKey ;
    private String mName ;

    public synchronized static DravivanInitManager getInstance() {
        if (sInstance == null) {
            sInstance = new DravivanInitManager();
        }
        return sInstance;
    }

    public DravivanInitManager(){
    }

    @Override
    public void initSDK(Context context,
                        Map<String, Object> userParams,
                        Map<String, String> initConfiguration, InitCallback callback) {

        // A null or empty configuration keeps the key and name from the previous call. A non-empty
        // one without "AppKey" sets appKey to null, and mName changes only when "name" is present.
        if (initConfiguration != null && initConfiguration.size()>0){
            appKey = initConfiguration.get("AppKey");
            if(initConfiguration.containsKey("name")){
                mName= initConfiguration.get("name");
            }
        }

        if(isInited(appKey)){
            callback.onSuccess();
            return;
        }

        // When hasInit returns true, the callback has been handed to it and this call ends here.
        if (hasInit(appKey,callback)){
            return;
        }else {
            // If the SDK is already initialized, success is reported for the current key without
            // calling init again.
            if (DravivanAds.isInit()){
                sendResult(appKey, true);
                return;
            }
            boolean testModeEnable = TestDeviceUtil.getInstance().isNeedTestDevice();
            InitConfiguration initData =new InitConfiguration.Builder()
                    .appKey(appKey)
                    .localExtra(getParameters())
                    .logEnable(testModeEnable)
                    .build();

            // The key is kept for the callbacks, so a later initSDK with another key does not
            // take this result.
            final String initKey = appKey;
            DravivanAds.init(initData, new com.dravivan.sdk.core.InitCallback() {
                @Override
                public void onSuccess() {
                    Log.i(TAG, "onSuccess: ");
                    sendResult(initKey, true);
                }
                @Override
                public void onError(ComponentError error) {

                    Log.i(TAG, "onError: ");
                    if (error != null){
                        // The numeric code is sent as text, so code 1001 becomes "1001"; a null
                        // error sends an empty code instead.
                        int errorCode = error.getErrorCode();
                        String errorMsg = error.getMessage();
                        sendResult(initKey, false, errorCode+"", errorMsg);
                    }else {
                        sendResult(initKey, false, "", "Unspecified error.");
                    }

                }
            });
        }

    }

    /**
     * Builds a new map on each call with one entry, mediation set to "TradPlus", which init passes
     * to the SDK as local extras.
     */
    public Map<String, Object> getParameters(){
        Map<String, Object> localExtra = new HashMap<>();
        localExtra.put("mediation", "TradPlus");
        Log.i(TAG, "setlocalExtra: mediation :: TRADPLUS");
        return localExtra;
    }

    @Override
    public void suportGDPR(Context context, Map<String, Object> custom) {

        if(custom != null && custom.size()>0){
            Boolean isGDPR = updateUserConsent(custom);
            // A null result from updateUserConsent leaves the SDK's GDPR setting unchanged.
            if(isGDPR != null) {
                DravivanAds.setGDPRConsent(isGDPR);
            }
        }


        //CCPA
        if(custom != null && custom.containsKey("CCPA")){
            // The value must be a Boolean: another type fails the cast and a null value fails
            // unboxing. true is sent as 1, false as 0.
            boolean isCPPA = (boolean) custom.get("CCPA");
            Log.i("privacylaws", "ccpa: "+isCPPA);
            DravivanAds.setDoNotTrackStatus(context,isCPPA?1:0);
        }

        //COPPA
        if(custom != null && custom.containsKey("COPPA")){
            // Same rule as CCPA: a Boolean is required, and true maps to 1, false to 0.
            boolean isCOPPA = (boolean) custom.get("COPPA");
            Log.i("privacylaws", "coppa: "+isCOPPA);
            DravivanAds.setCoppa(context, isCOPPA?1:0);//0:false,1:true
        }
    }

    @Override
    public String getNetworkVersionCode() {
        return DravivanAds.getSDKVersion();
    }

    @Override
    public String getNetworkVersionName() {
        // Uses TAG "zDravivan" as the name when none was configured.
        return !TextUtils.isEmpty(mName)?mName:TAG;
    }
}
