// Stand-in for the Moloco SDK's fullscreen show callback (an ad service: not rebuilt).
package com.moloco.sdk.publisher;

public interface InterstitialAdShowListener {
    void onAdShowSuccess(MolocoAd molocoAd);

    void onAdShowFailed(MolocoAdError molocoAdError);

    void onAdHidden(MolocoAd molocoAd);

    void onAdClicked(MolocoAd molocoAd);
}
