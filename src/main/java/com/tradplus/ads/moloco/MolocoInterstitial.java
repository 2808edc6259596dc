/*
 * Loads and shows one Moloco interstitial for TradPlus. loadCustomAd reads the placement, bid
 * payload and name from the server map and waits for MolocoInitManager to start the SDK.
 * requestInterstitial then creates the ad, keeps it in interstitialAd and loads the payload into
 * it, handing the ad to TradPlus through setNetworkObjectAd on success. isReady and showAd both
 * rely on that stored instance, and showAd passes adShowListener, which maps Moloco show events
 * onto mShowListener. clean destroys the ad; getBiddingToken runs init and returns a bid token or
 * an empty string.
 */
package com.tradplus.ads.moloco;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.moloco.sdk.publisher.AdLoad;
import com.moloco.sdk.publisher.InterstitialAd;
import com.moloco.sdk.publisher.InterstitialAdShowListener;
import com.moloco.sdk.publisher.MediationInfo;
import com.moloco.sdk.publisher.Moloco;
import com.moloco.sdk.publisher.MolocoAd;
import com.moloco.sdk.publisher.MolocoAdError;
import com.moloco.sdk.publisher.MolocoBidTokenListener;
import com.tradplus.ads.base.adapter.TPBaseAdapter;
import com.tradplus.ads.base.adapter.TPInitMediation;
import com.tradplus.ads.base.adapter.interstitial.TPInterstitialAdapter;
import com.tradplus.ads.base.common.TPError;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 *  moloco Interstitial
 */
public class MolocoInterstitial extends TPInterstitialAdapter {
    private static final String TAG = "MolocoInterstitial";
    /**
     * Updated only by a non-empty payload, so a load without one reuses the value from an earlier
     * load, or null if there was none.
     */
    private String serverBiddingAdm;
    private InterstitialAd interstitialAd;
    private String mPlacementId,mName;

    @Override
    public void loadCustomAd(Context context, Map<String, Object> localMap, Map<String, String> serverMap) {
        // Without a load listener nothing is parsed or loaded.
        if (mLoadAdapterListener == null) {
            return;
        }

        if (serverMap != null && serverMap.size() > 0) {
            mPlacementId = serverMap.get("placementId");
            String admValue = serverMap.get("Bidding-Payload");
            if (!TextUtils.isEmpty(admValue)) {
                serverBiddingAdm = admValue;
            }
            if (serverMap.containsKey("name")) {
                mName = serverMap.get("name");
            }
        }

        // An init failure is forwarded with the init code and message, and no ad is created.
        MolocoInitManager.getInstance().initSDK(context, localMap, serverMap, new TPInitMediation.InitCallback() {

            @Override
            public void onSuccess() {
                requestInterstitial();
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

    private void requestInterstitial() {
        // A null ad means creation failed, and the create error supplies code and description.
        // Otherwise the instance is stored first, so isReady, showAd and clean can reach it while
        // the load is still running.
        final Function2<InterstitialAd,MolocoAdError.AdCreateError, Unit> createCallback = (interstitialAd, error) -> {
            if (interstitialAd == null) {
                Log.i(TAG, "loadFailed: ");
                if (mLoadAdapterListener != null) {
                    TPError tpError = new TPError("Third-party network failed to provide an ad.");
                    tpError.setErrorCode(error.getErrorCode() + "");
                    tpError.setErrorMessage(error.getDescription());
                    mLoadAdapterListener.loadAdapterLoadFailed(tpError);
                }
            } else {
                MolocoInterstitial.this.interstitialAd = interstitialAd;

                interstitialAd.load(serverBiddingAdm, new AdLoad.Listener() {

                @Override
                public void onAdLoadSuccess(MolocoAd molocoAd) {
                    Log.i(TAG, "onAdLoadSuccess: ");
                    if (mLoadAdapterListener != null) {
                        // The ad object goes to TradPlus through setNetworkObjectAd, and
                        // loadAdapterLoaded receives null instead of a wrapper.
                        setNetworkObjectAd(interstitialAd);
                        mLoadAdapterListener.loadAdapterLoaded(null);
                    }
                }

                @Override
                public void onAdLoadFailed(MolocoAdError molocoAdError) {
                    Log.i(TAG, "onAdLoadFailed: ");
                    TPError error = new TPError("Third-party network failed to provide an ad.");
                    MolocoAdError.ErrorType type = molocoAdError.getErrorType();
                    // Without an error type the failure is still reported, but only with the
                    // TPError title and no code or message.
                    if (type != null) {
                        int code = type.getErrorCode();
                        String message = type.getDescription();
                        error.setErrorMessage(message);
                        error.setErrorCode(code + "");
                        Log.i(TAG, "code :" + code + ", message :" + message);
                    }

                    if (mLoadAdapterListener != null) {
                        mLoadAdapterListener.loadAdapterLoadFailed(error);
                    }
                }
            });
        }

            return Unit.INSTANCE;
        };
        // Only one interstitial kind is created, with null as the third argument; every outcome
        // arrives through createCallback.
        Moloco.createInterstitial(new MediationInfo("TRADPLUS"), mPlacementId, null, createCallback);

    }

    /**
     * Used by every showAd call. It maps show success to onAdShown, failure to onAdVideoError,
     * hiding to onAdClosed and a click to onAdClicked, each skipped when mShowListener is null.
     */
    private final InterstitialAdShowListener adShowListener = new InterstitialAdShowListener() {
        @Override
        public void onAdShowSuccess(MolocoAd molocoAd) {
            Log.i(TAG, "onAdShowSuccess: ");
            if (mShowListener != null) {
                mShowListener.onAdShown();
            }
        }

        @Override
        public void onAdShowFailed(MolocoAdError molocoAdError) {
            Log.i(TAG, "onAdShowFailed: ");
            TPError error = new TPError("Didn't find valid adv.Show Failed");
            MolocoAdError.ErrorType type = molocoAdError.getErrorType();

            if (type != null) {
                int code = type.getErrorCode();
                String message = type.getDescription();
                error.setErrorMessage(message);
                error.setErrorCode(code + "");
                Log.i(TAG, "code :" + code + ", message :" + message);
            }

            if (mShowListener != null) {
                mShowListener.onAdVideoError(error);
            }

        }

        @Override
        public void onAdHidden(MolocoAd molocoAd) {
            Log.i(TAG, "onAdHidden: ");
            if (mShowListener != null) {
                mShowListener.onAdClosed();
            }
        }

        @Override
        public void onAdClicked(MolocoAd molocoAd) {
            Log.i(TAG, "onAdClicked: ");
            if (mShowListener != null) {
                mShowListener.onAdClicked();
            }
        }
    };

    @Override
    public boolean isReady() {
        // Both the stored instance and the SDK's own loaded flag are required, so a created but
        // unloaded ad, or one cleared by clean, is not ready.
        return interstitialAd != null && interstitialAd.isLoaded();
    }

    @Override
    public void showAd() {
        // With no show listener the ad is not shown, since no result could be reported.
        if (mShowListener == null) {
            return;
        }

        TPError showError = new TPError("Didn't find valid adv.Show Failed");

        // A missing ad, never created or already cleaned, is reported as a show error instead of
        // calling show on null.
        if (interstitialAd == null) {
            if (mShowListener != null) {
                showError.setErrorMessage("showFailed: rewardedAd == null");
                mShowListener.onAdVideoError(showError);
            }
            return;
        }

        interstitialAd.show(adShowListener);
    }

    @Override
    public void clean() {
        if (interstitialAd != null) {
            // Destroyed and cleared, so a repeated clean does nothing and isReady then returns
            // false.
            interstitialAd.destroy();
            interstitialAd = null;
        }
    }

    @Override
    public String getNetworkName() {
        return mName;
    }

    @Override
    public String getNetworkVersion() {
        return MolocoInitManager.getInstance().getNetworkVersionCode();
    }

    @Override
    public void getBiddingToken(Context context, Map<String, String> serverExtras, Map<String, Object> localExtras, TPBaseAdapter.OnS2STokenListener listener) {
        // Same token flow as the banner: an init failure or an error type gives an empty token,
        // and a null token becomes "".
        MolocoInitManager.getInstance().setInitState("2");
        MolocoInitManager.getInstance().initSDK(context, localExtras, serverExtras, new TPInitMediation.InitCallback() {
            @Override
            public void onSuccess() {
                Moloco.getBidToken(new MediationInfo("TRADPLUS"), context, new MolocoBidTokenListener() {
                    @Override
                    public void onBidTokenResult(String token, MolocoAdError.ErrorType errorType) {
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
                                // The second argument is null on every path.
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
}
