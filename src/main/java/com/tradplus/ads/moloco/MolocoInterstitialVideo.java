/*
 * Adapts a Moloco rewarded interstitial to the TradPlus reward-adapter contract. loadCustomAd
 * reads the placement, bid payload, always-reward flag and name from the server extras. It then
 * initializes the SDK through the shared MolocoInitManager, and requestRewardVideo creates the ad,
 * loads it with the payload and reports to mLoadAdapterListener. showAd plays the stored ad with
 * one show listener, which forwards playback events to mShowListener and settles the reward when
 * the ad is hidden. getBiddingToken runs separately: it initializes the SDK and returns a bid
 * token, or an empty string on any failure.
 */
package com.tradplus.ads.moloco;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.moloco.sdk.publisher.AdLoad;
import com.moloco.sdk.publisher.MediationInfo;
import com.moloco.sdk.publisher.Moloco;
import com.moloco.sdk.publisher.MolocoAd;
import com.moloco.sdk.publisher.MolocoAdError;
import com.moloco.sdk.publisher.MolocoBidTokenListener;
import com.moloco.sdk.publisher.RewardedInterstitialAd;
import com.moloco.sdk.publisher.RewardedInterstitialAdShowListener;
import com.tradplus.ads.base.adapter.TPBaseAdapter;
import com.tradplus.ads.base.adapter.TPInitMediation;
import com.tradplus.ads.base.adapter.reward.TPRewardAdapter;
import com.tradplus.ads.base.common.TPError;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public class MolocoInterstitialVideo extends TPRewardAdapter {

    /**
     * Set only once the SDK has created the ad, before loading finishes. isReady, showAd and clean
     * all read it, and clean destroys and clears it.
     */
    private RewardedInterstitialAd rewardedAd;
    private String mPlacementId;
    /**
     * Kept across loads: only a non-empty Bidding-Payload replaces it, so a load whose extras lack
     * one reuses the previous value.
     */
    private String serverBiddingAdm;
    /**
     * Read from always_reward. When true, onReward fires on close even if onUserRewarded never
     * arrived.
     */
    private boolean alwaysRewardUser;

    private String mName;
    private static final String TAG = "MolocoRewardVideo";

    @Override
    public void loadCustomAd(Context context, Map<String, Object> localExtras, Map<String, String> serverExtras) {

        // Without a load listener no result could be reported, so the whole load is skipped.
        if (mLoadAdapterListener == null) return;

        if (serverExtras != null && serverExtras.size() > 0) {
            mPlacementId = serverExtras.get("placementId");
            String adm = serverExtras.get("Bidding-Payload");
            if (!TextUtils.isEmpty(adm)) {
                serverBiddingAdm = adm;
            }
            String rewardStr = serverExtras.get("always_reward");
            if (!TextUtils.isEmpty(rewardStr)) {
                // Only the integer 1 enables always-reward, while 0 or 2 set it false. An absent
                // or empty value leaves the flag at whatever it held before.
                int isAlwaysRewardUser = Integer.parseInt(rewardStr);
                alwaysRewardUser = (isAlwaysRewardUser == 1);
            }
            if (serverExtras.containsKey("name")) {
                mName = serverExtras.get("name");
            }
        }

        // Ad creation waits for init success. An init failure is passed on with the init
        // callback's own code and message.
        MolocoInitManager.getInstance().initSDK(context, localExtras, serverExtras, new TPInitMediation.InitCallback() {

            @Override
            public void onSuccess() {
                requestRewardVideo();
            }

            @Override
            public void onFailed(String code, String msg) {
                if (mLoadAdapterListener != null) {
                    TPError tpError = new TPError("Third-party network SDK failed to init");
                    tpError.setErrorCode(code);
                    tpError.setErrorMessage(msg);
                    mLoadAdapterListener.loadAdapterLoadFailed(tpError);
                }
            }
        });
    }

    private void requestRewardVideo() {

        // Called by Moloco.createRewardedInterstitial with either a created ad or a creation
        // error. A null ad counts as failure and is reported with the creation error's code and
        // description.
        Function2<RewardedInterstitialAd, MolocoAdError.AdCreateError, Unit> rewardedInterstitialAdCallback =
                (rewardedAd, adCreateError) -> {
                    if (rewardedAd == null) {
                        Log.i(TAG, "loadFailed: ");
                        if (mLoadAdapterListener != null) {
                            TPError tpError = new TPError("Third-party network failed to provide an ad.");
                            tpError.setErrorCode("" + adCreateError.getErrorCode());
                            tpError.setErrorMessage(adCreateError.getDescription());
                            mLoadAdapterListener.loadAdapterLoadFailed(tpError);
                        }
                    } else {
                        // The lambda parameter shadows the field, so the outer instance is named
                        // to store the ad before loading starts.
                        MolocoInterstitialVideo.this.rewardedAd = rewardedAd;
                        // The load outcome arrives asynchronously. On success the ad is registered
                        // as the network object before loadAdapterLoaded, so the framework can
                        // reach it.
                        rewardedAd.load(serverBiddingAdm, new AdLoad.Listener() {
                            @Override
                            public void onAdLoadSuccess(MolocoAd molocoAd) {
                                Log.i(TAG, "onAdLoadSuccess: ");
                                if (mLoadAdapterListener != null) {
                                    setNetworkObjectAd(rewardedAd);
                                    mLoadAdapterListener.loadAdapterLoaded(null);
                                }
                            }

                            @Override
                            public void onAdLoadFailed(MolocoAdError molocoAdError) {
                                Log.i(TAG, "onAdLoadFailed: ");
                                TPError tpError = new TPError("Third-party network failed to provide an ad.");
                                // The error type may be null, in which case the TPError keeps only
                                // its generic message and no code.
                                MolocoAdError.ErrorType errorType = molocoAdError.getErrorType();
                                if (errorType != null) {
                                    int errorCode = errorType.getErrorCode();
                                    String description = errorType.getDescription();
                                    tpError.setErrorMessage(description);
                                    tpError.setErrorCode("" + errorCode);
                                    Log.i(TAG, "code :" + errorCode + ", message :" + description);
                                }
                                if (mLoadAdapterListener != null) {
                                    mLoadAdapterListener.loadAdapterLoadFailed(tpError);
                                }
                            }
                        });
                    }
                    // Function2 must return a value to satisfy the Kotlin signature, so
                    // Unit.INSTANCE is returned on both branches.
                    return Unit.INSTANCE;
                };

        MediationInfo mediationInfo = new MediationInfo("TRADPLUS");
        // Creation uses the placement id read in loadCustomAd, which is null if the server extras
        // were empty.
        Moloco.createRewardedInterstitial(mediationInfo, this.mPlacementId, null, rewardedInterstitialAdCallback);
    }

    @Override
    public boolean isReady() {
        // Ready means created and fully loaded, so an ad that exists but is still loading reports
        // false.
        return rewardedAd != null && rewardedAd.isLoaded();
    }

    @Override
    public void showAd() {
        // Without a show listener no outcome could be reported, so nothing is shown.
        if (mShowListener == null) return;
        TPError tpErrorShow = new TPError("Didn't find valid adv.Show Failed");
        // Covers a show before any successful creation and a show after clean has cleared the ad.
        if (rewardedAd == null) {
            if (mShowListener != null) {
                tpErrorShow.setErrorMessage("showFailed: rewardedAd == null");
                mShowListener.onAdVideoError(tpErrorShow);
            }
            return;
        }
        // Every show uses the single adShowListener field, which holds the reward state between
        // onUserRewarded and onAdHidden.
        this.rewardedAd.show(adShowListener);
    }

    /**
     * Set by onUserRewarded and read and cleared in onAdHidden, so the reward is reported on close
     * rather than when earned, and only for the ad that earned it.
     */
    private boolean hasGrantedReward = false;
    private final RewardedInterstitialAdShowListener adShowListener = new RewardedInterstitialAdShowListener() {

        @Override
        public void onUserRewarded(MolocoAd molocoAd) {
            // Only records the reward. The onReward callback to mShowListener is deferred until
            // onAdHidden.
            hasGrantedReward = true;
            Log.i(TAG, "onUserRewarded: ");
        }

        @Override
        public void onRewardedVideoStarted(MolocoAd molocoAd) {
            Log.i(TAG, "onRewardedVideoStarted: ");
            if (mShowListener != null) {
                mShowListener.onAdVideoStart();
            }
        }

        @Override
        public void onRewardedVideoCompleted(MolocoAd molocoAd) {
            Log.i(TAG, "onRewardedVideoCompleted: ");
            if (mShowListener != null) {
                mShowListener.onAdVideoEnd();
            }
        }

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
            TPError tpError = new TPError("Didn't find valid adv.Show Failed");
            // As with load failures, a null error type leaves the TPError with only its generic
            // message and no code.
            MolocoAdError.ErrorType errorType = molocoAdError.getErrorType();
            if (errorType != null) {
                int errorCode = errorType.getErrorCode();
                String description = errorType.getDescription();
                tpError.setErrorMessage(description);
                tpError.setErrorCode("" + errorCode);
                Log.i(TAG, "code :" + errorCode + ", message :" + description);
            }
            if (mShowListener != null) {
                mShowListener.onAdVideoError(tpError);
            }
        }

        @Override
        public void onAdHidden(MolocoAd molocoAd) {
            Log.i(TAG, "onAdHidden: ");
            if (mShowListener != null) {
                // Reward is delivered on close, either when earned or when always-reward is configured
                if (hasGrantedReward || alwaysRewardUser) {
                    mShowListener.onReward();
                }
                // Cleared before closing so the next show starts without a reward.
                hasGrantedReward = false;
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
    public void clean() {
        // Destroying and nulling makes isReady false and sends any later showAd to the not-found
        // error.
        if (rewardedAd != null) {
            rewardedAd.destroy();
            rewardedAd = null;
        }
    }

    @Override
    public String getNetworkName() {
        return mName;
    }

    @Override
    public String getNetworkVersion() {
        // The version comes from the shared init manager, not from this adapter.
        return MolocoInitManager.getInstance().getNetworkVersionCode();
    }

    @Override
    public void getBiddingToken(final Context context, Map<String, String> bundle, Map<String, Object> localExtras, TPBaseAdapter.OnS2STokenListener onS2STokenListener) {

        // Changes the init state on the shared manager singleton that ad loading also uses, before
        // this token-side init starts.
        MolocoInitManager.getInstance().setInitState("2");
        // Token requests need the SDK started too. An init failure yields an empty token rather
        // than an error.
        MolocoInitManager.getInstance().initSDK(context, localExtras, bundle, new TPInitMediation.InitCallback() {
            @Override
            public void onSuccess() {

                Moloco.getBidToken(new MediationInfo("TRADPLUS"), context, new MolocoBidTokenListener() {
                    @Override
                    public void onBidTokenResult(String token, MolocoAdError.ErrorType errorType) {
                        // Starts empty. An error type, or a null or empty token, both end with an
                        // empty string. The second argument passed to onTokenResult is null in
                        // every case.
                        String bidToken = "";
                        if (errorType != null) {
                            String errorMessage = errorType.getDescription();
                            int errorCode = errorType.getErrorCode();
                            Log.i(TAG, "onBidTokenResult errorCode: " + errorCode + ", description :" + errorMessage);
                            if (onS2STokenListener != null) {
                                onS2STokenListener.onTokenResult(bidToken, null);
                            }
                            return;
                        }
                        Log.i(TAG, "onBidTokenResult: ");
                        if (onS2STokenListener != null) {
                            if (!TextUtils.isEmpty(token)) {
                                bidToken = token;
                            }
                            onS2STokenListener.onTokenResult(bidToken, null);
                        }
                    }
                });

            }

            @Override
            public void onFailed(String code, String msg) {
                if (onS2STokenListener != null) {
                    onS2STokenListener.onTokenResult("", null);
                }
            }
        });
    }

}
