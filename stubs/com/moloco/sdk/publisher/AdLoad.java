// Stand-in for the Moloco SDK's load callback holder (an ad service: not rebuilt).
package com.moloco.sdk.publisher;

public interface AdLoad {
    interface Listener {
        void onAdLoadSuccess(MolocoAd molocoAd);

        void onAdLoadFailed(MolocoAdError molocoAdError);
    }
}
