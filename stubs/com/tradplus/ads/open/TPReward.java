// Stand-in for the rewarded video ad of the TradPlus ad mediation SDK's public API: a shown ad
// plays through, so it reports its reward before it closes.
package com.tradplus.ads.open;

import android.app.Activity;
import android.content.Context;

public class TPReward extends TPAdUnit {

    public TPReward(Context context, String adUnitId) {
        super(context, adUnitId);
    }

    public void showAd(Activity activity) {
        if (startShow(activity)) {
            handler.post(listener::onAdReward);
            handler.post(listener::onAdClosed);
        }
    }
}
