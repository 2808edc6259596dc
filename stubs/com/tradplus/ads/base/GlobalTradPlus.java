// Stand-in for the TradPlus mediation host's global state: the application context and the
// current activity, which the host refreshes as activities come and go.
package com.tradplus.ads.base;

import android.app.Activity;
import android.content.Context;

public class GlobalTradPlus {
    private static final GlobalTradPlus INSTANCE = new GlobalTradPlus();
    private Context context;
    private Activity activity;

    public static GlobalTradPlus getInstance() {
        return INSTANCE;
    }

    /** An activity becomes the current one; any context gives the application context. */
    public void refreshContext(Context context) {
        activity = context instanceof Activity ? (Activity) context : null;
        this.context = context == null ? null : context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }

    public Activity getActivity() {
        return activity;
    }
}
