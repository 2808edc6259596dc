// Stand-in for the IronSource SDK's demand-only banner calls (an ad service: not rebuilt, no
// network is asked): a banner loads, on the main thread, once the SDK is initialised and for a
// non-empty placement id; it keeps the layouts it loaded per placement until destroyed.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ironsource.mediationsdk.demandOnly.ISDemandOnlyBannerLayout;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.unity3d.ironsourceads.IronSourceAds;

import java.util.HashMap;
import java.util.Map;

public class IronSource {
    private static final Map<String, ISDemandOnlyBannerLayout> banners = new HashMap<>();

    public static ISDemandOnlyBannerLayout createBannerForDemandOnly(Activity activity, ISBannerSize size) {
        return new ISDemandOnlyBannerLayout(activity, size);
    }

    public static void loadISDemandOnlyBanner(Activity activity, ISDemandOnlyBannerLayout layout, String placementId) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!IronSourceAds.isInitialized()) {
                layout.loadFailed(placementId, new IronSourceError(IronSourceError.ERROR_CODE_INIT_FAILED, "SDK is not initialized"));
            } else if (TextUtils.isEmpty(placementId)) {
                layout.loadFailed(placementId, new IronSourceError(IronSourceError.ERROR_CODE_NO_PLACEMENT, "Placement id is empty"));
            } else {
                banners.put(placementId, layout);
                layout.loaded(placementId);
            }
        });
    }

    public static void destroyISDemandOnlyBanner(String placementId) {
        ISDemandOnlyBannerLayout layout = banners.remove(placementId);
        if (layout != null) {
            layout.destroy();
        }
    }
}
