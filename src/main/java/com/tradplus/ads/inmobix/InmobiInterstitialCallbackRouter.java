/*
 * The ad objects themselves are the keys, so a lookup follows InMobiInterstitial's equals and
 * hashCode. A new listener for the same ad replaces the old one, and nothing here removes entries,
 * so every stored ad stays referenced by the map.
 */
package com.tradplus.ads.inmobix;

import com.inmobi.ads.InMobiInterstitial;
import com.tradplus.ads.base.adapter.TPShowAdapterListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the host's show listener of each InMobi interstitial, so show-time events reach the
 * listener of the ad they belong to.
 */
public class InmobiInterstitialCallbackRouter {
    private final Map<InMobiInterstitial, TPShowAdapterListener> mShowListeners = new HashMap<>();

    public void addShowListener(InMobiInterstitial ad, TPShowAdapterListener listener) {
        mShowListeners.put(ad, listener);
    }

    public TPShowAdapterListener getShowListener(InMobiInterstitial ad) {
        return mShowListeners.get(ad);
    }
}
