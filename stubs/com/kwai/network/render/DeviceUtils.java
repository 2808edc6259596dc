// Stand-in for the device facts helper of the Kwai render SDK (not served by any registry): each
// value is read from the Android system at the time of the call.
package com.kwai.network.render;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.BatteryManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityManager;

import com.kuaishou.commercial.utility.ioc.ServiceManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class DeviceUtils {
    /** Where getCountryCode last found the country: "sim", "network" or "locale". */
    public static String countryIsoChannel;
    /** Type name of the active network when NetworkUtils last looked, or "NONE". */
    public static String networkType;
    /** Bytes of internal storage; negative until measured. */
    public static long internalStorageTotal = -1L;

    private DeviceUtils() {
    }

    public static boolean isAccessibilityServiceEnabled(Context context) {
        return ((AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE)).isEnabled();
    }

    /** Ids of the enabled accessibility services. */
    public static List<String> getAccessibilityServices(Context context) {
        AccessibilityManager manager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        List<String> ids = new ArrayList<>();
        for (AccessibilityServiceInfo info : manager.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_ALL_MASK)) {
            ids.add(info.getId());
        }
        return ids;
    }

    private static Intent batteryStatus(Context context) {
        return context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    /** Battery charge in percent, or -1 when unknown. */
    public static int getBatteryLevel(Context context) {
        Intent status = batteryStatus(context);
        int level = status == null ? -1 : status.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = status == null ? -1 : status.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        return level < 0 || scale <= 0 ? -1 : level * 100 / scale;
    }

    /** BatteryManager's plug type: 0 on battery, else BATTERY_PLUGGED_AC, _USB or _WIRELESS. */
    public static int getChargingType(Context context) {
        Intent status = batteryStatus(context);
        return status == null ? 0 : status.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
    }

    /** Upper-case ISO country of the SIM, else of the mobile network, else of the locale. */
    public static String getCountryCode() {
        TelephonyManager telephony = (TelephonyManager) ServiceManager.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        String country = telephony == null ? null : telephony.getSimCountryIso();
        countryIsoChannel = "sim";
        if (TextUtils.isEmpty(country)) {
            country = telephony == null ? null : telephony.getNetworkCountryIso();
            countryIsoChannel = "network";
        }
        if (TextUtils.isEmpty(country)) {
            country = Locale.getDefault().getCountry();
            countryIsoChannel = "locale";
        }
        return country.toUpperCase(Locale.US);
    }

    /**
     * Google's advertising-id service is not part of this build: the id is read where the system
     * keeps one in its settings (as Fire OS does), else null.
     */
    public static String getAdvertisingId() {
        return Settings.Secure.getString(ServiceManager.getContext().getContentResolver(), "advertising_id");
    }

    public static boolean isAppDebuggable(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static boolean isRooted() {
        for (String path : new String[] {"/system/bin/su", "/system/xbin/su", "/sbin/su"}) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    public static boolean isVpnActive(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network network = manager.getActiveNetwork();
        NetworkCapabilities capabilities = network == null ? null : manager.getNetworkCapabilities(network);
        return capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
    }

    /** The system brightness setting, 0..255, or -1 when unset. */
    public static int getScreenBrightness(Context context) {
        return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1);
    }

    public static int getVolume(Context context) {
        return ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).getStreamVolume(AudioManager.STREAM_RING);
    }

    public static int getMusicVolume(Context context) {
        return ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).getStreamVolume(AudioManager.STREAM_MUSIC);
    }
}
