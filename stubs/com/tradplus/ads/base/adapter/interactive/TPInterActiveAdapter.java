// Stand-in for the TradPlus mediation host's base of interactive plug-ins: the host asks isReady,
// places getInterActiveView and calls showAd.
package com.tradplus.ads.base.adapter.interactive;

import android.view.View;

import com.tradplus.ads.base.adapter.TPBaseAdapter;

public abstract class TPInterActiveAdapter extends TPBaseAdapter {
    public abstract boolean isReady();

    public abstract void showAd();

    public abstract View getInterActiveView();
}
