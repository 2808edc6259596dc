// Stand-in for the TradPlus mediation host's base of interstitial plug-ins: the host asks isReady, then showAd.
package com.tradplus.ads.base.adapter.interstitial;

import com.tradplus.ads.base.adapter.TPBaseAdapter;

public abstract class TPInterstitialAdapter extends TPBaseAdapter {
    public abstract boolean isReady();

    public abstract void showAd();
}
