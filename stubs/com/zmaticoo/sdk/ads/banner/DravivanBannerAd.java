// Stand-in for the zMaticoo ad SDK's banner loader (an ad service: not rebuilt, no network is
// asked): a load for a non-empty placement id (and bid) gives a banner content view, on the main
// thread; can_close_ad in the extras adds its close button.
package com.zmaticoo.sdk.ads.banner;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.zmaticoo.sdk.base.common.ContextProvider;
import com.zmaticoo.sdk.base.common.DravivanIds;
import com.zmaticoo.sdk.callbacks.AdCallbacks;
import com.zmaticoo.sdk.flow.components.banner.BannerContentView;
import com.zmaticoo.sdk.flow.model.ComponentError;

import java.util.Map;

public class DravivanBannerAd {
    public static final int ERROR_EMPTY_PLACEMENT = 1001;
    public static final int ERROR_EMPTY_BID = 1002;
    private final DravivanIds ids;
    private AdCallbacks callbacks;

    public DravivanBannerAd(String placementId) {
        ids = new DravivanIds(placementId);
    }

    public void setAdCallbacks(AdCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public void load(Map<String, Object> localExtra) {
        deliver(placementError(), localExtra);
    }

    public void loadByBid(String bid, Map<String, Object> localExtra) {
        deliver(TextUtils.isEmpty(bid) ? new ComponentError(ERROR_EMPTY_BID, "bid is empty") : placementError(), localExtra);
    }

    private ComponentError placementError() {
        return TextUtils.isEmpty(ids.getUnitId()) ? new ComponentError(ERROR_EMPTY_PLACEMENT, "placement id is empty") : null;
    }

    public void destroy() {
        callbacks = null;
    }

    private void deliver(ComponentError error, Map<String, Object> localExtra) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callbacks == null) {
                return;
            }
            if (error != null) {
                callbacks.onAdError(ids, error);
            } else {
                boolean canClose = Boolean.TRUE.equals(localExtra.get("can_close_ad"));
                callbacks.onAdComplete(ids, new BannerContentView(ContextProvider.getInstance().getContext(), ids, callbacks, canClose));
            }
        });
    }
}
