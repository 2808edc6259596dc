/*
 * Configuration for loading a reward ad: the load listener goes to the base config and the
 * optional reward event listener is kept here. Only the nested Builder can create one, copying its
 * fields into a fresh config on each build.
 */
package com.kwai.network.sdk.loader.business.reward.data;

import com.kwai.network.sdk.loader.business.reward.interf.IKwaiRewardAdListener;
import com.kwai.network.sdk.loader.common.KwaiAdConfig;
import com.kwai.network.sdk.loader.common.interf.AdLoadListener;

public class KwaiRewardAdConfig extends KwaiAdConfig<KwaiRewardAd> {

  private IKwaiRewardAdListener rewardAdListener = null;

  private KwaiRewardAdConfig(AdLoadListener<KwaiRewardAd> adLoadListener) {
    super(adLoadListener);
  }

  public IKwaiRewardAdListener getRewardAdListener() {
    return rewardAdListener;
  }

  public static class Builder {

    private final AdLoadListener<KwaiRewardAd> adLoadListener;
    /**
     * Stays null unless withKwaiRewardAdListener is called; that method returns the builder for
     * chaining.
     */
    private IKwaiRewardAdListener rewardAdListener = null;

    public Builder(AdLoadListener<KwaiRewardAd> adLoadListener) {
      this.adLoadListener = adLoadListener;
    }

    public Builder withKwaiRewardAdListener(IKwaiRewardAdListener rewardAdListener) {
      this.rewardAdListener = rewardAdListener;
      return this;
    }

    public KwaiRewardAdConfig build() {
      KwaiRewardAdConfig config = new KwaiRewardAdConfig(adLoadListener);

      config.rewardAdListener = rewardAdListener;

      return config;
    }
  }
}
