// Stand-in for the TradPlus mediation host's base of native plug-ins: downloadAndCallback hands the
// loaded ad to the host (the stand-in fetches no images).
package com.tradplus.ads.base.adapter.nativead;

import com.tradplus.ads.base.adapter.TPBaseAdapter;
import com.tradplus.ads.base.bean.TPBaseAd;

public abstract class TPNativeAdapter extends TPBaseAdapter {
    protected void downloadAndCallback(TPBaseAd ad, boolean needDownloadImg) {
        if (mLoadAdapterListener != null) {
            mLoadAdapterListener.loadAdapterLoaded(ad);
        }
    }
}
