// Stand-in for the Moloco SDK's rewarded show callback (an ad service: not rebuilt).
package com.moloco.sdk.publisher;

public interface RewardedInterstitialAdShowListener extends InterstitialAdShowListener {
    void onUserRewarded(MolocoAd molocoAd);

    void onRewardedVideoStarted(MolocoAd molocoAd);

    void onRewardedVideoCompleted(MolocoAd molocoAd);
}
