// Stand-in for the Kwai ad SDK's rewarded ad type (an ad service: not rebuilt); the plug-ins use
// only the type.
package com.kwai.network.sdk.loader.business.reward.data;

public class KwaiRewardAd {
}
