// Stand-in for the Kwai ad SDK's base load config (an ad service: not rebuilt).
package com.kwai.network.sdk.loader.common;

import com.kwai.network.sdk.loader.common.interf.AdLoadListener;

public class KwaiAdConfig<T> {
    private final AdLoadListener<T> adLoadListener;

    protected KwaiAdConfig(AdLoadListener<T> adLoadListener) {
        this.adLoadListener = adLoadListener;
    }

    public AdLoadListener<T> getAdLoadListener() {
        return adLoadListener;
    }
}
