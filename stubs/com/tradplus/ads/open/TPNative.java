// Stand-in for the native ad of the TradPlus ad mediation SDK's public API: the ad is a plain
// coloured view placed in the given container until it is destroyed.
package com.tradplus.ads.open;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

public class TPNative extends TPAdUnit {
    private View adView;

    public TPNative(Context context, String adUnitId) {
        super(context, adUnitId);
    }

    public void showAd(ViewGroup container) {
        if (startShow(container)) {
            adView = new View(container.getContext());
            adView.setBackgroundColor(Color.rgb(0x3F, 0x51, 0xB5));
            container.addView(adView);
        }
    }

    public void onDestroy() {
        if (adView != null && adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
            handler.post(listener::onAdClosed);
        }
        adView = null;
    }
}
