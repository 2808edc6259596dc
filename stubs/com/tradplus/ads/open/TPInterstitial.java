// Stand-in for the interstitial ad of the TradPlus ad mediation SDK's public API.
package com.tradplus.ads.open;

import android.app.Activity;
import android.content.Context;

public class TPInterstitial extends TPAdUnit {

    public TPInterstitial(Context context, String adUnitId) {
        super(context, adUnitId);
    }

    public void showAd(Activity activity) {
        if (startShow(activity)) {
            handler.post(listener::onAdClosed);
        }
    }
}
