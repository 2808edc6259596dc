// Stand-in for the TradPlus mediation host's device helper.
package com.tradplus.ads.common.util;

import android.content.Context;

public class DeviceUtils {
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
