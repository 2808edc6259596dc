// Stand-in for the Moloco SDK's interstitial (an ad service: not rebuilt): a loaded ad that is
// shown reports shown, then (rewarded listeners) started, completed and rewarded, then hidden.
package com.moloco.sdk.publisher;

public class InterstitialAd extends MolocoAd {

    InterstitialAd(String adUnitId) {
        super(adUnitId);
    }

    public void show(InterstitialAdShowListener listener) {
        Moloco.post(() -> {
            if (!loaded) {
                listener.onAdShowFailed(new MolocoAdError(MolocoAdError.ErrorType.AD_SHOW_ERROR_NOT_LOADED));
                return;
            }
            loaded = false;
            listener.onAdShowSuccess(this);
            if (listener instanceof RewardedInterstitialAdShowListener) {
                RewardedInterstitialAdShowListener rewarded = (RewardedInterstitialAdShowListener) listener;
                rewarded.onRewardedVideoStarted(this);
                rewarded.onRewardedVideoCompleted(this);
                rewarded.onUserRewarded(this);
            }
            listener.onAdHidden(this);
        });
    }
}
