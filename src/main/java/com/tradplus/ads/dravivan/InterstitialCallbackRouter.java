/*
 * A later addShowListener for the same placement id replaces the earlier listener, and nothing
 * here removes entries. The map is a plain HashMap with no synchronisation.
 */
package com.tradplus.ads.dravivan;

import com.tradplus.ads.base.adapter.TPShowAdapterListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the host's show listener per placement id.
 */
public class InterstitialCallbackRouter {
    private final Map<String, TPShowAdapterListener> mShowListeners = new HashMap<>();

    public void addShowListener(String placementId, TPShowAdapterListener listener) {
        mShowListeners.put(placementId, listener);
    }

    public TPShowAdapterListener getShowListener(String placementId) {
        return mShowListeners.get(placementId);
    }
}
