// Stand-in for the Kwai ad SDK's loader factory (an ad service: not rebuilt, no network is asked):
// an interstitial loads, on the main thread, for a non-empty tag id.
package com.kwai.network.sdk.api;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.kwai.network.sdk.constant.KwaiError;
import com.kwai.network.sdk.loader.business.interstitial.data.KwaiInterstitialAd;
import com.kwai.network.sdk.loader.business.interstitial.data.KwaiInterstitialAdConfig;
import com.kwai.network.sdk.loader.business.interstitial.data.KwaiInterstitialAdRequest;
import com.kwai.network.sdk.loader.common.interf.AdLoadListener;
import com.kwai.network.sdk.loader.common.interf.IKwaiAdLoader;

public class KwaiAdLoaderManager {
    public static final int ERROR_EMPTY_TAG_ID = 40002;
    private int requestCount;

    public IKwaiAdLoader<KwaiInterstitialAdRequest> buildInterstitialAdLoader(KwaiInterstitialAdConfig config) {
        return new IKwaiAdLoader<KwaiInterstitialAdRequest>() {
            private boolean released;

            @Override
            public void loadAd(KwaiInterstitialAdRequest request) {
                String trackId = request.tagId + "-" + (++requestCount);
                AdLoadListener<KwaiInterstitialAd> listener = config.getAdLoadListener();
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (released) {
                        return;
                    }
                    listener.onAdLoadStart(trackId);
                    if (TextUtils.isEmpty(request.tagId)) {
                        listener.onAdLoadFailed(trackId, new KwaiError(ERROR_EMPTY_TAG_ID, "tagId is empty"));
                    } else {
                        listener.onAdLoadSuccess(trackId, new KwaiInterstitialAd(request.tagId, config.getInterstitialAdListener()));
                    }
                });
            }

            @Override
            public void release() {
                released = true;
            }
        };
    }
}
