/*
 * Loads and reports one Moloco banner for the TradPlus mediation layer. loadCustomAd reads the
 * placement, bid payload, size code and name from the server map and sets the ad dimensions. It
 * then asks MolocoInitManager to start the SDK, and only after init succeeds does requestBanner
 * create the view for the chosen size and load the payload into it. The created view is kept in
 * adView so clean can detach and destroy it. Once loading succeeds the view is wrapped in
 * mTpBannerAd, which the shared show listener uses to forward impressions, show failures and
 * clicks; getBiddingToken runs the same init and returns a bid token.
 */
package com.tradplus.ads.moloco;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.moloco.sdk.publisher.AdLoad;
import com.moloco.sdk.publisher.Banner;
import com.moloco.sdk.publisher.BannerAdShowListener;
import com.moloco.sdk.publisher.MediationInfo;
import com.moloco.sdk.publisher.Moloco;
import com.moloco.sdk.publisher.MolocoAd;
import com.moloco.sdk.publisher.MolocoAdError;
import com.moloco.sdk.publisher.MolocoBidTokenListener;
import com.tradplus.ads.base.GlobalTradPlus;
import com.tradplus.ads.base.adapter.TPBaseAdapter;
import com.tradplus.ads.base.adapter.TPInitMediation;
import com.tradplus.ads.base.adapter.banner.TPBannerAdImpl;
import com.tradplus.ads.base.adapter.banner.TPBannerAdapter;
import com.tradplus.ads.base.common.TPError;
import com.tradplus.ads.common.util.DeviceUtils;
import com.tradplus.ads.common.util.Views;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 *  moloco banner
 */
public class MolocoBanner extends TPBannerAdapter {
    private static final String TAG = "MolocoBanner";
    /**
     * Bid payload passed as-is to Banner.load; a non-empty server map without a "Bidding-Payload"
     * entry sets it to null, while an empty map leaves the earlier value.
     */
    private String payload;
    /**
     * Set only when a load succeeds; until then the show listener has no target and drops its
     * events.
     */
    private TPBannerAdImpl mTpBannerAd;
    private Banner adView;
    /**
     * mAdSize holds the size code read for this placement, and mName is what getNetworkName
     * returns.
     */
    private String mAdSize, mPlacementId,mName;

    @Override
    public void loadCustomAd(Context context, Map<String, Object> localMap, Map<String, String> serverMap) {
        // Without a load listener there is nowhere to send a result, so nothing is parsed or
        // loaded.
        if (mLoadAdapterListener == null) {
            return;
        }

        if (serverMap != null && serverMap.size() > 0) {
            mPlacementId = serverMap.get("placementId");
            payload = serverMap.get("Bidding-Payload");
            // The size key is built from the placement id, so placement "abc" reads "ad_sizeabc",
            // and a missing placement id gives the key "ad_sizenull".
            mAdSize = serverMap.get("ad_size" + mPlacementId);
            Log.i(TAG, "AdSize: " + mAdSize);
            if (serverMap.containsKey("name")) {
                mName = serverMap.get("name");
            }
            setAdHeightAndWidthByService(mPlacementId, serverMap);
        }
        //Default size 320x50
        setDefaultAdSize(320, 50);
        // User sizes from the local map are applied last, after the server sizes and the 320x50
        // default.
        setAdHeightAndWidthByUser(localMap);

        // Loading waits for SDK init; on init failure its code and message go straight to the load
        // listener and no banner is created.
        MolocoInitManager.getInstance().initSDK(context, localMap, serverMap, new TPInitMediation.InitCallback() {

            @Override
            public void onSuccess() {
                requestBanner();
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                if (mLoadAdapterListener != null) {
                    TPError error = new TPError("Third-party network SDK failed to init");
                    error.setErrorCode(errorCode);
                    error.setErrorMessage(errorMessage);
                    mLoadAdapterListener.loadAdapterLoadFailed(error);
                }

            }
        });
    }

    private void requestBanner() {
        // One callback serves all three create calls. A null view means creation failed, and the
        // create error's code and description become the load failure. Otherwise the view is
        // stored before loading so clean can destroy it even if the load never completes.
        final Function2<Banner,MolocoAdError.AdCreateError, Unit> createCallback = (adView, error) -> {
            if (adView == null) {
                Log.i(TAG, "loadFailed: ");
                if (mLoadAdapterListener != null) {
                    TPError tpError = new TPError("Third-party network failed to provide an ad.");
                    tpError.setErrorCode(error.getErrorCode() + "");
                    tpError.setErrorMessage(error.getDescription());
                    mLoadAdapterListener.loadAdapterLoadFailed(tpError);
                }
            } else {
                MolocoBanner.this.adView = adView;
                // Attaching the shared listener here makes every created view report show success,
                // failure and clicks through mTpBannerAd.
                adView.setAdShowListener(bannerAdShowListener);
                adView.load(payload, new AdLoad.Listener() {
                    @Override
                    public void onAdLoadSuccess(MolocoAd molocoAd) {
                        Log.i(TAG, "onAdLoadSuccess: ");
                        if (mLoadAdapterListener != null) {
                            // The Moloco view is handed to TradPlus inside TPBannerAdImpl, with
                            // null as the first argument, and this wrapper later receives adShown,
                            // adClicked and show failures.
                            mTpBannerAd = new TPBannerAdImpl(null,adView);
                            mLoadAdapterListener.loadAdapterLoaded(mTpBannerAd);
                        }
                    }

                    @Override
                    public void onAdLoadFailed(MolocoAdError molocoAdError) {
                        // Code and description are taken from the error type here, not from the
                        // error itself as in the create failure path.
                        MolocoAdError.ErrorType type = molocoAdError.getErrorType();
                        String cause = type.getDescription();
                        int errorCode = type.getErrorCode();
                        Log.i(TAG, "onAdLoadFailed errorCode: " + errorCode+" , description :" + cause);
                        if (mLoadAdapterListener != null) {
                            TPError tpError = new TPError("Third-party network failed to provide an ad.");
                            tpError.setTpErrorCode(""+errorCode);
                            tpError.setErrorMessage(cause);
                            mLoadAdapterListener.loadAdapterLoadFailed(tpError);
                        }
                    }
                });
            }

            // Function2 must return a value, so the Kotlin Unit singleton is returned on every
            // path.
            return Unit.INSTANCE;
        };

        // Size codes: "1" is 320x50, "2" is a 300x250 MREC, "3" is 728x90 for tablets; a missing
        // or other code gets the default 320x50. All three share the same create callback.
        if (!"2".equals(mAdSize) && !"3".equals(mAdSize)) {
            Log.i(TAG, "createBanner 320x50: "+mPlacementId);
            Moloco.createBanner(new MediationInfo("TRADPLUS"), mPlacementId, null, createCallback);
        }
        if ("2".equals(mAdSize)) {
            Log.i(TAG, "createMREC 300x250: "+mPlacementId);
            Moloco.createMREC(new MediationInfo("TRADPLUS"),  mPlacementId, null, createCallback);
        }
        if ("3".equals(mAdSize)) {
            // 728×90
            Log.i(TAG, "createBannerTablet 728x90: "+mPlacementId);
            Moloco.createBannerTablet(new MediationInfo("TRADPLUS"),  mPlacementId, null, createCallback);
        }

    }

    /**
     * Shared by every banner this adapter creates; each callback checks mTpBannerAd because it
     * stays null until a load succeeds.
     */
    private final BannerAdShowListener bannerAdShowListener = new BannerAdShowListener() {

        @Override
        public void onAdShowSuccess(MolocoAd molocoAd) {
            Log.i(TAG, "onAdShowSuccess: ");
            if (mTpBannerAd != null) {
                mTpBannerAd.adShown();
            }
        }

        @Override
        public void onAdShowFailed(MolocoAdError molocoAdError) {
            TPError error = new TPError("Didn't find valid adv.Show Failed");
            String msg = molocoAdError.getDescription();
            MolocoAdError.ErrorType type = molocoAdError.getErrorType();
            // A null error type leaves the TPError without a code and skips the log line, but the
            // description is still used as the message.
            if (type != null) {
                int code = type.getErrorCode();
                error.setErrorCode(code+"");
                Log.i(TAG, "onAdShowFailed errorCode: " + code + ", description:" + msg);
            }

            // The failure is only reported once a load has succeeded; before that it is dropped.
            if (mTpBannerAd != null) {
                error.setErrorMessage(msg);
                mTpBannerAd.onAdShowFailed(error);
            }
        }

        @Override
        public void onAdHidden(MolocoAd molocoAd) {
            // Hiding is logged only and not forwarded to TradPlus.
            Log.i(TAG, "onAdHidden: ");
        }

        @Override
        public void onAdClicked(MolocoAd molocoAd) {
            Log.i(TAG, "onAdClicked: ");
            if (mTpBannerAd != null) {
                mTpBannerAd.adClicked();
            }
        }
    };

    @Override
    public void clean() {
        // The view is removed from its parent before destroy, and the field is cleared so a second
        // clean call does nothing.
        if (adView != null) {
            Log.i(TAG, "destroy: ");
            Views.removeFromParent(adView);
            adView.destroy();
            adView = null;
        }
    }

    @Override
    public String getNetworkName() {
        // Null unless a server map with a "name" entry has reached loadCustomAd.
        return mName;
    }

    @Override
    public String getNetworkVersion() {
        return MolocoInitManager.getInstance().getNetworkVersionCode();
    }

    @Override
    public void getBiddingToken(Context context, Map<String, String> serverExtras, Map<String, Object> localExtras, TPBaseAdapter.OnS2STokenListener listener) {
        MolocoInitManager.getInstance().setInitState("2");
        MolocoInitManager.getInstance().initSDK(context, localExtras, serverExtras, new TPInitMediation.InitCallback() {
            @Override
            public void onSuccess() {
                // A token is requested only after init succeeds; an init failure yields an empty
                // token instead.
                Moloco.getBidToken(new MediationInfo("TRADPLUS"), context, new MolocoBidTokenListener() {
                    @Override
                    public void onBidTokenResult(String token, MolocoAdError.ErrorType errorType) {
                        // A non-null error type means no token, so the listener gets an empty
                        // string; the second argument is null on every path.
                        if (errorType != null) {
                            String description = errorType.getDescription();
                            int errorCode = errorType.getErrorCode();
                            Log.i(TAG, "onBidTokenResult errorCode: "+errorCode+", description :"+description);
                            if (listener != null) {
                                listener.onTokenResult("", null);
                            }
                        }else{
                            Log.i(TAG, "onBidTokenResult: ");
                            if (listener != null) {
                                // A null or empty token is reported as "", so the listener never
                                // receives null as the token.
                                listener.onTokenResult(TextUtils.isEmpty(token)?"":token, null);
                            }
                        }
                    }
                });
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                if (listener != null) {
                    listener.onTokenResult("", null);
                }
            }
        });
    }

    @Override
    public FrameLayout.LayoutParams getLayoutParams() {
        // Each dimension uses the view size when it is positive, else the ad size, converted from
        // dp to px; for example a view width of 0 and an ad width of 320 gives dip2px(context,
        // 320). Without a global context no params are built and null is returned.
        Context context = GlobalTradPlus.getInstance().getContext();

        if (context != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    DeviceUtils.dip2px(context, mAdViewWidth <= 0 ? mAdWidth : mAdViewWidth),
                    DeviceUtils.dip2px(context, mAdViewHeight <= 0 ? mAdHeight : mAdViewHeight));
            params.gravity = Gravity.CENTER;
            return params;
        }
        return null;
    }
}
