// Stand-in for the Moloco SDK's banner show callback (an ad service: not rebuilt).
package com.moloco.sdk.publisher;

public interface BannerAdShowListener {
    void onAdShowSuccess(MolocoAd molocoAd);

    void onAdShowFailed(MolocoAdError molocoAdError);

    void onAdHidden(MolocoAd molocoAd);

    void onAdClicked(MolocoAd molocoAd);
}
