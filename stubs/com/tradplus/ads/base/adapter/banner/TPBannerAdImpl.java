// Stand-in for the TradPlus mediation host's banner ad: the host places its view and hears of
// shows, clicks and show failures through the show listener it sets.
package com.tradplus.ads.base.adapter.banner;

import android.view.View;

import com.tradplus.ads.base.bean.TPBaseAd;
import com.tradplus.ads.base.common.TPError;

public class TPBannerAdImpl extends TPBaseAd {
    private final Object networkObj;
    private final View view;
    private boolean shown;

    public TPBannerAdImpl(Object networkObj, View view) {
        this.networkObj = networkObj;
        this.view = view;
    }

    public boolean hasShown() {
        return shown;
    }

    public void adShown() {
        shown = true;
        if (mShowListener != null) {
            mShowListener.onAdShown();
        }
    }

    public void adClicked() {
        if (mShowListener != null) {
            mShowListener.onAdClicked();
        }
    }

    public void onAdShowFailed(TPError error) {
        if (mShowListener != null) {
            mShowListener.onAdVideoError(error);
        }
    }

    @Override
    public Object getNetworkObj() {
        return networkObj;
    }

    @Override
    public View getRenderView() {
        return view;
    }
}
