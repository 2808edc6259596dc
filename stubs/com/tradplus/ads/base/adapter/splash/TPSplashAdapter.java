// Stand-in for the TradPlus mediation host's base of splash plug-ins: the host asks isReady, then showAd.
package com.tradplus.ads.base.adapter.splash;

import com.tradplus.ads.base.adapter.TPBaseAdapter;

public abstract class TPSplashAdapter extends TPBaseAdapter {
    public abstract boolean isReady();

    public abstract void showAd();
}
