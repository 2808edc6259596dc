// Stand-in for the Moloco SDK's rewarded interstitial (an ad service: not rebuilt).
package com.moloco.sdk.publisher;

public class RewardedInterstitialAd extends InterstitialAd {

    RewardedInterstitialAd(String adUnitId) {
        super(adUnitId);
    }
}
