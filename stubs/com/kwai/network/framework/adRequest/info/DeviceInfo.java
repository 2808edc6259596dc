// Stand-in for the device description that the Kwai SDK sends with ad requests (not served by any
// registry): model, maker, system version, language and screen size, as JSON.
package com.kwai.network.framework.adRequest.info;

import android.os.Build;
import android.util.DisplayMetrics;

import com.kuaishou.commercial.utility.ioc.ServiceManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;

public class DeviceInfo {
    private final JSONObject json = new JSONObject();

    public static DeviceInfo create() {
        DeviceInfo info = new DeviceInfo();
        DisplayMetrics metrics = ServiceManager.getContext().getResources().getDisplayMetrics();
        try {
            info.json.put("model", Build.MODEL).put("brand", Build.BRAND)
                    .put("osVersion", Build.VERSION.RELEASE).put("sdkInt", Build.VERSION.SDK_INT)
                    .put("language", Locale.getDefault().getLanguage())
                    .put("screenWidth", metrics.widthPixels).put("screenHeight", metrics.heightPixels);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return info;
    }

    public String toJson() {
        return json.toString();
    }
}
