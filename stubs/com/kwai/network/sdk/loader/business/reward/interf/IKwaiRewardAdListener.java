// Stand-in for the Kwai ad SDK's rewarded show callback type (an ad service: not rebuilt); the
// plug-ins use only the type.
package com.kwai.network.sdk.loader.business.reward.interf;

public interface IKwaiRewardAdListener {
}
