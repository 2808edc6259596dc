/*
 * Reward ad request carrying only the tag id handed to the base request.
 */
package com.kwai.network.sdk.loader.business.reward.data;

import com.kwai.network.sdk.loader.common.KwaiAdRequest;

public class KwaiRewardAdRequest extends KwaiAdRequest {

  public KwaiRewardAdRequest(String tagId) {
    super(tagId);
  }
}
