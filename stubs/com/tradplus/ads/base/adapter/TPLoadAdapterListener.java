// Stand-in for the TradPlus mediation host's load callback, which the host hands to each plug-in.
package com.tradplus.ads.base.adapter;

import com.tradplus.ads.base.bean.TPBaseAd;
import com.tradplus.ads.base.common.TPError;

public interface TPLoadAdapterListener {
    void loadAdapterLoaded(TPBaseAd ad);

    void loadAdapterLoadFailed(TPError error);
}
