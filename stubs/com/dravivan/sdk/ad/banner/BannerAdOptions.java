// Stand-in for the Dravivan (zMaticoo) ad SDK's banner options (an ad service: not rebuilt).
package com.dravivan.sdk.ad.banner;

public class BannerAdOptions {
    private final String placementId;
    private final boolean canCloseAd;

    public BannerAdOptions(String placementId, boolean canCloseAd) {
        this.placementId = placementId;
        this.canCloseAd = canCloseAd;
    }

    public String getPlacementId() {
        return placementId;
    }

    public boolean isCanCloseAd() {
        return canCloseAd;
    }
}
