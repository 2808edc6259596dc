// Stand-in for the TradPlus mediation host's base of rewarded video plug-ins: the host asks isReady, then showAd.
package com.tradplus.ads.base.adapter.reward;

import com.tradplus.ads.base.adapter.TPBaseAdapter;

public abstract class TPRewardAdapter extends TPBaseAdapter {
    public abstract boolean isReady();

    public abstract void showAd();
}
