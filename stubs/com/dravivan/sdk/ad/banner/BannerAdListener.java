// Stand-in for the Dravivan (zMaticoo) ad SDK's banner callback (an ad service: not rebuilt); the
// app overrides the events it wants.
package com.dravivan.sdk.ad.banner;

import com.dravivan.sdk.ad.utils.error.Error;
import com.zmaticoo.sdk.base.common.DravivanIds;
import com.zmaticoo.sdk.flow.model.ComponentError;

public abstract class BannerAdListener {
    public void onBannerAdReady(String placementId, BannerAd bannerAd) {
    }

    public void onBannerAdReady(DravivanIds ids, BannerAd bannerAd) {
    }

    public void onBannerAdReady(DravivanIds ids) {
    }

    public void onBannerAdFailed(String placementId, Error error) {
    }

    public void onBannerAdFailed(DravivanIds ids, ComponentError error) {
    }

    public void onBannerAdShow(String placementId) {
    }

    public void onBannerAdShow(DravivanIds ids) {
    }

    public void onBannerAdShowFailed(String placementId, Error error) {
    }

    public void onBannerAdShowFailed(DravivanIds ids, ComponentError error) {
    }

    public void onBannerAdClicked(String placementId) {
    }

    public void onBannerAdClicked(DravivanIds ids) {
    }

    public void onBannerAdClosed(String placementId) {
    }

    public void onBannerAdClosed(DravivanIds ids) {
    }

    public void onBannerAdLeaveApp(DravivanIds ids) {
    }
}
