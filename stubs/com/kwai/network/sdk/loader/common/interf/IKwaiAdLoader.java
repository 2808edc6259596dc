// Stand-in for the Kwai ad SDK's ad loader (an ad service: not rebuilt).
package com.kwai.network.sdk.loader.common.interf;

public interface IKwaiAdLoader<R> {
    void loadAd(R request);

    void release();
}
