// Stand-in for the Kwai ad SDK's interstitial (an ad service: not rebuilt): its price is derived
// from the tag id; shown once on a live activity it reports shown, play complete and closed, on the
// main thread; bid results are only logged.
package com.kwai.network.sdk.loader.business.interstitial.data;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.kwai.network.sdk.constant.KwaiError;
import com.kwai.network.sdk.loader.business.interstitial.interf.IKwaiInterstitialAdListener;
import com.kwai.network.sdk.loader.common.interf.IKwaiBidController;

public class KwaiInterstitialAd implements IKwaiBidController {
    public static final int ERROR_NOT_READY = 40003;
    private final String tagId;
    private final IKwaiInterstitialAdListener listener;
    private boolean ready = true;

    public KwaiInterstitialAd(String tagId, IKwaiInterstitialAdListener listener) {
        this.tagId = tagId;
        this.listener = listener;
    }

    public String getPrice() {
        return String.valueOf((Math.abs(tagId.hashCode()) % 1000) / 100.0);
    }

    public IKwaiBidController getBidController() {
        return this;
    }

    public boolean isReady() {
        return ready;
    }

    public void show(Activity activity) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!ready || activity.isFinishing()) {
                listener.onAdShowFailed(new KwaiError(ERROR_NOT_READY, "ad is not ready or the activity is finishing"));
                return;
            }
            ready = false;
            listener.onAdShow();
            listener.onAdPlayComplete();
            listener.onAdClose();
        });
    }

    @Override
    public void sendBidWin(String price) {
        Log.i("KwaiAdSDK", tagId + " bid won at " + price);
    }

    @Override
    public void sendBidLose(String winnerPrice, String auctionPrice) {
        Log.i("KwaiAdSDK", tagId + " bid lost: " + winnerPrice + ", " + auctionPrice);
    }
}
