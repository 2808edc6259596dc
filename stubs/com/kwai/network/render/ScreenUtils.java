// Stand-in for the screen helper of the Kwai render SDK (not served by any registry): the full
// display size in pixels, system bars included.
package com.kwai.network.render;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public final class ScreenUtils {
    private ScreenUtils() {
    }

    private static DisplayMetrics realMetrics(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealMetrics(metrics);
        return metrics;
    }

    public static int getRealScreenHeight(Context context) {
        return realMetrics(context).heightPixels;
    }

    public static int getRealScreenWidth(Context context) {
        return realMetrics(context).widthPixels;
    }
}
