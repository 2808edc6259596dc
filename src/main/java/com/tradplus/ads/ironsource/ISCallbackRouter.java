/*
 * One lazily made instance holds two independent maps keyed by placement id. The layout and the
 * banner are set, read and removed by separate calls, so removing one leaves the other in place.
 * getInstance is synchronized, but the maps are plain HashMaps.
 */
package com.tradplus.ads.ironsource;

import com.ironsource.mediationsdk.demandOnly.ISDemandOnlyBannerLayout;
import com.tradplus.ads.base.adapter.banner.TPBannerAdImpl;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the demand-only banner layout and the banner handed to the host per placement id, so every
 * IronSourceBanner instance sees the state of the placement.
 */
public class ISCallbackRouter {
    private static ISCallbackRouter sInstance;
    private final Map<String, ISDemandOnlyBannerLayout> mBannerLayouts = new HashMap<>();
    private final Map<String, TPBannerAdImpl> mTPBanners = new HashMap<>();

    /**
     * synchronized makes two threads that ask at once share one instance.
     */
    public static synchronized ISCallbackRouter getInstance() {
        if (sInstance == null) {
            sInstance = new ISCallbackRouter();
        }
        return sInstance;
    }

    public ISDemandOnlyBannerLayout getISBannerLayout(String placementId) {
        return mBannerLayouts.get(placementId);
    }

    public void setISBannerLayout(String placementId, ISDemandOnlyBannerLayout layout) {
        mBannerLayouts.put(placementId, layout);
    }

    /**
     * Removing an absent id does nothing.
     */
    public void removeBannerLayout(String placementId) {
        mBannerLayouts.remove(placementId);
    }

    public TPBannerAdImpl getISBannerTPBanner(String placementId) {
        return mTPBanners.get(placementId);
    }

    public void setISBannerTPBanner(String placementId, TPBannerAdImpl banner) {
        mTPBanners.put(placementId, banner);
    }

    public void removeTPBanner(String placementId) {
        mTPBanners.remove(placementId);
    }
}
