// Stand-in for the TradPlus mediation host's show callback, which the host hands to each plug-in.
package com.tradplus.ads.base.adapter;

import com.tradplus.ads.base.common.TPError;

public interface TPShowAdapterListener {
    void onAdShown();

    void onAdClosed();

    void onAdClicked();

    void onAdVideoError(TPError error);

    void onAdVideoStart();

    void onAdVideoEnd();

    void onReward();
}
