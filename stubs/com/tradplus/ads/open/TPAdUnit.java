// Stand-in for the ad unit objects of the TradPlus ad mediation SDK's public API: no network is
// asked; a load succeeds for an initialised SDK and a non-empty unit id, and callbacks arrive on
// the main thread, as the SDK delivers them.
package com.tradplus.ads.open;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

abstract class TPAdUnit {
    static final int ERROR_NOT_INITIALIZED = 1;
    static final int ERROR_NO_UNIT_ID = 2;
    static final int ERROR_NOT_READY = 3;

    final String adUnitId;
    final Handler handler = new Handler(Looper.getMainLooper());
    TPAdListener listener = new TPAdListener() { };
    boolean loaded;

    TPAdUnit(Context context, String adUnitId) {
        this.adUnitId = adUnitId == null ? "" : adUnitId;
    }

    public void setAdListener(TPAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        handler.post(() -> {
            if (!TradPlusSdk.isInited()) {
                listener.onAdFailed(ERROR_NOT_INITIALIZED, "SDK not initialized");
            } else if (adUnitId.isEmpty()) {
                listener.onAdFailed(ERROR_NO_UNIT_ID, "adUnitId is empty");
            } else {
                loaded = true;
                listener.onAdLoaded();
            }
        });
    }

    /** Reports the show, or a failure when nothing is loaded or there is nowhere to show it. */
    boolean startShow(Object host) {
        if (!loaded || host == null) {
            handler.post(() -> listener.onAdFailed(ERROR_NOT_READY, loaded ? "no activity to show in" : "ad not ready"));
            return false;
        }
        loaded = false;
        handler.post(listener::onAdShown);
        return true;
    }
}
