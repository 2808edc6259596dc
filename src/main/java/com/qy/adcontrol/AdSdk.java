/*
 * Every ad control builds its ad with context(), so the init check runs before any ad object
 * exists; called before AppProvider.init, it passes and returns null.
 */
package com.qy.adcontrol;

import android.content.Context;

import com.qy.base.utils.GameParamHelper;
import com.tradplus.ads.open.TradPlusSdk;
import com.welvalix.yc.utils.AppProvider;

/**
 * The controls' access to this variant's mediation SDK, started on first use with the app id
 * from the params.
 */
class AdSdk {

    static Context context() {
        Context context = AppProvider.getAContext();
        // Only the first caller starts the SDK.
        if (!TradPlusSdk.isInited()) {
            TradPlusSdk.initSdk(context, GameParamHelper.getParam("tradplus_app_id"));
        }
        return context;
    }
}
