// Stand-in for the Moloco SDK's ad object (an ad service: not rebuilt), the base of the stand-in's
// formats: a load succeeds for a non-empty bid response, on the main thread.
package com.moloco.sdk.publisher;

import android.text.TextUtils;

public class MolocoAd {
    final String adUnitId;
    boolean loaded;

    MolocoAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void load(String bidResponse, AdLoad.Listener listener) {
        Moloco.post(() -> {
            loaded = !TextUtils.isEmpty(bidResponse);
            if (loaded) {
                listener.onAdLoadSuccess(this);
            } else {
                listener.onAdLoadFailed(new MolocoAdError(MolocoAdError.ErrorType.AD_LOAD_FAILED));
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void destroy() {
        loaded = false;
    }
}
