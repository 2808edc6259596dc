/*
 * Interstitial ad request identified only by the tag id passed to the base request.
 */
package com.kwai.network.sdk.loader.business.interstitial.data;

import com.kwai.network.sdk.loader.common.KwaiAdRequest;

public class KwaiInterstitialAdRequest extends KwaiAdRequest {
  public KwaiInterstitialAdRequest(String tagId) {
    super(tagId);
  }
}
