// Stand-in for the network helper of the Kwai render SDK (not served by any registry). It needs
// the ACCESS_NETWORK_STATE permission.
package com.kwai.network.render;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkUtils {
    private NetworkUtils() {
    }

    /** The active network, or null; also notes its type in DeviceUtils.networkType. */
    public static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        DeviceUtils.networkType = info == null ? "NONE" : info.getTypeName();
        return info;
    }
}
