/*
 * Adapts Kwai interstitial ads to the TradPlus interstitial adapter, both for ordinary loads and
 * for client-side (C2S) bidding. Both entry points go through loadCustomAd, which initializes the
 * SDK via KwaiInitManager. On success, request() builds a loader wired to adAdLoadListener for
 * load results and adListener for show events. In bidding mode a successful load reports the ad's
 * price as ecpm instead of a load success, and a later loadCustomAd on the same instance finds
 * isBiddingLoaded set and reports the held ad as loaded without fetching again. loadFailed routes
 * every failure to the bidding listener or the load listener by mode, and the stored ad serves
 * isReady, showAd and the win and loss reports.
 */
package com.tradplus.ads.kwai;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.kwai.network.sdk.KwaiAdSDK;
import com.kwai.network.sdk.api.KwaiAdLoaderManager;
import com.kwai.network.sdk.constant.KwaiError;
import com.kwai.network.sdk.loader.business.interstitial.data.KwaiInterstitialAd;
import com.kwai.network.sdk.loader.business.interstitial.data.KwaiInterstitialAdConfig;
import com.kwai.network.sdk.loader.business.interstitial.data.KwaiInterstitialAdRequest;
import com.kwai.network.sdk.loader.business.interstitial.interf.IKwaiInterstitialAdListener;
import com.kwai.network.sdk.loader.common.interf.AdLoadListener;
import com.kwai.network.sdk.loader.common.interf.IKwaiAdLoader;
import com.kwai.network.sdk.loader.common.interf.IKwaiBidController;
import com.tradplus.ads.base.GlobalTradPlus;
import com.tradplus.ads.base.adapter.TPBaseAdapter;
import com.tradplus.ads.base.adapter.TPInitMediation;
import com.tradplus.ads.base.adapter.interstitial.TPInterstitialAdapter;
import com.tradplus.ads.base.common.TPError;

import java.util.HashMap;
import java.util.Map;

public class KwaiInterstitial extends TPInterstitialAdapter {

    private static final String TAG = "KwaiInterstitial";

    /**
     * Set only by a successful load; read by isReady, showAd, mockBidWin and setLossNotifications.
     */
    private KwaiInterstitialAd mKwaiInterstitialAd;
    private IKwaiAdLoader<KwaiInterstitialAdRequest> mKwaiInterstitialAdLoader = null;
    private String mPlacementId;
    /**
     * Request id from the last load that had a non-empty trackId; passed on at show time as
     * "network_requestId".
     */
    private String mTrackId;
    /**
     * Set by getC2SBidding and not cleared here, so every later load on this instance runs in
     * bidding mode.
     */
    private boolean isC2SBidding;
    private TPBaseAdapter.OnC2STokenListener onC2STokenListener;
    /**
     * Price string of the loaded ad, parsed for the ecpm result and later sent as the win price.
     */
    private String ecpmLevel;
    /**
     * Marks that a bidding load already holds an ad, so request() skips the network fetch.
     */
    private boolean isBiddingLoaded;
    private String mName;

    private final AdLoadListener<KwaiInterstitialAd> adAdLoadListener = new AdLoadListener<KwaiInterstitialAd>() {
        @Override
        public void onAdLoadStart(String trackId) {

        }

        @Override
        public void onAdLoadSuccess(String trackId, KwaiInterstitialAd kwaiInterstitialAd) {
            Log.i(TAG, "onAdLoadSuccess: ");
            // A success callback without an ad object counts as a load failure.
            if (kwaiInterstitialAd == null){
                loadFailed(new TPError("Third-party network failed to provide an ad."), "", "onAdLoadSuccess,but kwaiInterstitialAd == null");
                return;
            }
            mKwaiInterstitialAd = kwaiInterstitialAd;

            setNetworkObjectAd(mKwaiInterstitialAd);

            if (!TextUtils.isEmpty(trackId)) {
                mTrackId = trackId;
            }
            // In bidding mode success is reported only as a price; with no bidding listener
            // nothing is reported at all.
            if (isC2SBidding) {
                if (onC2STokenListener != null){
                    ecpmLevel = kwaiInterstitialAd.getPrice();
                    // The null TPError is harmless here, because loadFailed in bidding mode
                    // forwards only the code and message.
                    if (TextUtils.isEmpty(ecpmLevel)){
                        loadFailed(null, "","ecpmLevel is Empty");
                        return;
                    }
                    isBiddingLoaded = true;
                    Map<String, Object> result = new HashMap<>();
                    // The price string becomes a number, e.g. "1.25" gives ecpm 1.25.
                    result.put("ecpm", Double.parseDouble(ecpmLevel));
                    onC2STokenListener.onC2SBiddingResult(result);
                }
                return;
            }

            if (mLoadAdapterListener != null){
                mLoadAdapterListener.loadAdapterLoaded(null);
            }
        }

        @Override
        public void onAdLoadFailed(String trackId, KwaiError kwaiError) {
            Log.i(TAG, "onAdLoadFailed: ");

            TPError tpError = new TPError("Third-party network failed to provide an ad.");

            // The Kwai code is sent as text, e.g. code 5 becomes "5"; with no error object both
            // code and message are empty.
            if (kwaiError != null){
                int code = kwaiError.getCode();
                String msg = kwaiError.getMsg();

                loadFailed(tpError, code + "", msg);

                Log.i(TAG, "KwaiError code: " + code + ", msg :" + msg);
            } else {
                loadFailed(tpError, "", "");
            }
        }
    };

    /**
     * Reports a win at the ad's own price; it is called from onAdShow, so the win goes out when
     * the ad is shown, and nothing is sent if the price is empty.
     */
    private void mockBidWin() {
        if (mKwaiInterstitialAd != null) {
            IKwaiBidController reportTool = mKwaiInterstitialAd.getBidController();
            if (reportTool != null) {
                if (!TextUtils.isEmpty(ecpmLevel)) {
                    reportTool.sendBidWin(ecpmLevel);
                    Log.i(TAG, "sendBidWin: ");
                }
            }
        }
    }

    @Override
    public void loadCustomAd(Context context, Map<String, Object> localExtras, Map<String, String> serverExtras) {
        // Continues only when a result has a receiver: a load listener, or bidding mode with its
        // own listener.
        if (!(mLoadAdapterListener != null || isC2SBidding)) {
            return;
        }

        // With null or empty params the placement id and name from earlier calls stay; "name" is
        // replaced only when present.
        if (serverExtras != null && serverExtras.size() > 0){
            mPlacementId = serverExtras.get("placementId");

            if (serverExtras.containsKey("name")){
                mName = serverExtras.get("name");
            }
        }


        // The full server params go to the init manager, whose own rejection of empty params comes
        // back through onFailed into loadFailed.
        KwaiInitManager.getInstance().initSDK(context, localExtras, serverExtras, new TPInitMediation.InitCallback() {
            @Override
            public void onSuccess() {
                request();
            }

            @Override
            public void onFailed(String error, String msg) {


                loadFailed(new TPError("Third-party network SDK failed to init"), error, msg);
            }
        });
    }

    private void request() {
        // A C2S bid already loaded the ad; just report it as loaded
        if (isC2SBidding && isBiddingLoaded) {
            if (mLoadAdapterListener != null){
                mLoadAdapterListener.loadAdapterLoaded(null);
            }
            return;
        }
        KwaiAdLoaderManager loaderManager = KwaiAdSDK.getKwaiAdLoaderManager();

        // A null loader manager is reported as an init failure.
        if (loaderManager == null){
            loadFailed(new TPError("Third-party network SDK failed to init"), "", "loaderManager == null");
            return;
        }

        // One config carries both listeners, so show events for the loaded ad reach adListener.
        KwaiInterstitialAdConfig config = new KwaiInterstitialAdConfig.Builder(adAdLoadListener)
                .withKwaiInterstitialAdListener(adListener)
                .build();

        // Each request builds a new loader and replaces the field; clean() releases only the
        // latest one.
        mKwaiInterstitialAdLoader = loaderManager.buildInterstitialAdLoader(config);

        KwaiInterstitialAdRequest request = new KwaiInterstitialAdRequest(mPlacementId);
        request.extParams.put("knMediationType", String.valueOf(3));

        mKwaiInterstitialAdLoader.loadAd(request);
    }

    /**
     * In bidding mode tpError is ignored and only the code and message go out; otherwise nothing
     * is reported when tpError or the load listener is null.
     */
    private void loadFailed(TPError tpError, String errorCode, String errorMsg) {
        if (isC2SBidding) {
            if (onC2STokenListener != null){
                onC2STokenListener.onC2SBiddingFailed(errorCode, errorMsg);
            }
            return;
        }

        if (tpError != null && mLoadAdapterListener != null){
            tpError.setErrorCode(errorCode);
            tpError.setErrorMessage(errorMsg);

            mLoadAdapterListener.loadAdapterLoadFailed(tpError);
        }
    }

    @Override
    public boolean isReady() {
        // Requires both a stored ad and the SDK's own readiness.
        return mKwaiInterstitialAd != null && mKwaiInterstitialAd.isReady();
    }

    @Override
    public void clean() {
        // Releases only the loader; the loaded ad stays referenced.
        if (mKwaiInterstitialAdLoader != null) {
            mKwaiInterstitialAdLoader.release();
            mKwaiInterstitialAdLoader = null;
        }
    }

    @Override
    public String getNetworkName() {
        return mName;
    }

    @Override
    public String getNetworkVersion() {
        return KwaiAdSDK.getSDKVersion();
    }

    @Override
    public void showAd() {
        if (mKwaiInterstitialAd == null){
            if (mShowListener != null){
                mShowListener.onAdVideoError(new TPError("Unspecified error."));
            }
            return;
        }

        // Shows on the activity tracked by GlobalTradPlus, not on the context given at load time.
        Activity activity = GlobalTradPlus.getInstance().getActivity();

        if (activity == null){
            if (mShowListener != null){
                mShowListener.onAdVideoError(new TPError("Context is not Acvitiy context"));
            }
            return;
        }
        mKwaiInterstitialAd.show(activity);
    }

    private final IKwaiInterstitialAdListener adListener = new IKwaiInterstitialAdListener() {

        @Override
        public void onAdShow() {
            Log.i(TAG, "onAdShow: ");

            // A win is reported only for ads loaded through bidding.
            if (isC2SBidding && isBiddingLoaded) {
                mockBidWin();
            }

            // The request id is attached before onAdShown fires.
            if (!TextUtils.isEmpty(mTrackId)) {
                Map<String, Object> hashMap = new HashMap<>();
                hashMap.put("network_requestId", mTrackId);
                setNetworkhashMap(hashMap);
            }

            // One SDK show event produces both the shown and the video-start callbacks.
            if (mShowListener != null) {
                mShowListener.onAdShown();
                mShowListener.onAdVideoStart();
            }
        }

        @Override
        public void onAdShowFailed(KwaiError kwaiError) {
            Log.i(TAG, "onAdShowFailed: ");

            TPError tpError = new TPError("Didn't find valid adv.Show Failed");

            if (kwaiError != null){
                int code = kwaiError.getCode();
                String msg = kwaiError.getMsg();

                tpError.setErrorCode(code + "");
                tpError.setErrorMessage(msg);
                Log.i(TAG, "KwaiError code: " + code + ", msg :" + msg);
            }
            if (mShowListener != null){
                mShowListener.onAdVideoError(tpError);
            }
        }

        @Override
        public void onAdClick() {
            Log.i(TAG, "onAdClick: ");

            if (mShowListener != null) {
                mShowListener.onAdClicked();
            }
        }

        @Override
        public void onAdClose() {
            if (mShowListener != null) {
                Log.i(TAG, "onAdClose: ");
                mShowListener.onAdClosed();
            }
        }

        @Override
        public void onAdPlayComplete() {
            Log.i(TAG, "onAdPlayComplete: ");
            if (mShowListener != null) {
                mShowListener.onAdVideoEnd();
            }
        }
    };

    @Override
    public void setLossNotifications(String auctionPrice, String auctionPriceCny, String lossReason) {
        // Reports a loss through the ad's bid controller with "0" first and the auction price
        // second; with no loaded ad nothing is sent.
        if (mKwaiInterstitialAd != null){
            IKwaiBidController reportTool = mKwaiInterstitialAd.getBidController();
            if (reportTool != null) {
                reportTool.sendBidLose("0", auctionPrice);
                Log.i(TAG, "sendBidLose: ");
            }
        }
    }

    /**
     * The listener and mode are set before loading, because loadCustomAd's guard and every result
     * path read isC2SBidding.
     */
    @Override
    public void getC2SBidding(Context context, Map<String, Object> localExtras, Map<String, String> serverExtras, TPBaseAdapter.OnC2STokenListener onC2STokenListener) {
        this.onC2STokenListener = onC2STokenListener;
        isC2SBidding = true;
        loadCustomAd(context, localExtras, serverExtras);
    }
}
