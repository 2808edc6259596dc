/*
 * Configuration for loading an interstitial ad, holding the load listener (passed to the base
 * config) and an optional interstitial event listener. The constructor is private, so instances
 * come only from Builder, which collects both listeners and copies them into a new config on
 * build.
 */
package com.kwai.network.sdk.loader.business.interstitial.data;

import com.kwai.network.sdk.loader.business.interstitial.interf.IKwaiInterstitialAdListener;
import com.kwai.network.sdk.loader.common.KwaiAdConfig;
import com.kwai.network.sdk.loader.common.interf.AdLoadListener;

public class KwaiInterstitialAdConfig extends KwaiAdConfig<KwaiInterstitialAd> {

  /**
   * Null unless the builder was given a listener.
   */
  private IKwaiInterstitialAdListener interstitialAdListener = null;

  private KwaiInterstitialAdConfig(AdLoadListener<KwaiInterstitialAd> adLoadListener) {
    super(adLoadListener);
  }

  public IKwaiInterstitialAdListener getInterstitialAdListener() {
    return interstitialAdListener;
  }

  public static class Builder {

    private final AdLoadListener<KwaiInterstitialAd> adLoadListener;

    private IKwaiInterstitialAdListener interstitialAdListener = null;

    public Builder(AdLoadListener<KwaiInterstitialAd> adLoadListener) {
      this.adLoadListener = adLoadListener;
    }

    public Builder withKwaiInterstitialAdListener(
        IKwaiInterstitialAdListener interstitialAdListener) {
      this.interstitialAdListener = interstitialAdListener;
      return this;
    }

    /**
     * Each call creates a new config, so one builder can produce several configs that share the
     * same listeners.
     */
    public KwaiInterstitialAdConfig build() {
      KwaiInterstitialAdConfig config = new KwaiInterstitialAdConfig(adLoadListener);

      config.interstitialAdListener = interstitialAdListener;

      return config;
    }
  }
}
