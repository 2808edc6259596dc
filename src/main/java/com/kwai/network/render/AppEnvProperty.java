/*
 * Resolves expression names that start with "AppEnv." into values about the running app, device,
 * network and session. FACTORY splits the name into a category and an optional sub-property.
 * getValue switches on the category and reads Android system services, Build constants or static
 * caches in helper classes. For "device" and "network" it first maps the sub-property to an
 * internal code, and a second switch turns that code into the value. Some values are cached in
 * static fields after the first read, and the session id and start time live in the static session
 * object, so all instances share them.
 */
package com.kwai.network.render;

import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.kuaishou.commercial.utility.ioc.ServiceManager;
import com.kwai.network.framework.adRequest.info.AppInfo;
import com.kwai.network.framework.adRequest.info.DeviceInfo;
import com.kwai.network.framework.adRequest.info.UserInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

public class AppEnvProperty extends ExpressionProperty {

    /**
     * Builds an AppEnvProperty from an expression string, or returns null when the string does not
     * use the "AppEnv." prefix; getPriority reports 30.
     */
    public static final PropertyFactory FACTORY = new PropertyFactory() {
        @Override
        public int getPriority() {
            return 30;
        }

        @Override
        public ExpressionProperty create(String str) {
            // 7 is the length of "AppEnv.", so a bare "AppEnv." yields no property. The rest is
            // split at the first '.'. For example, "AppEnv.device.memory.total" gives
            // category "device" and property "memory.total".
            if (!str.startsWith("AppEnv.") || str.length() <= 7) {
                return null;
            }
            String substring = str.substring(7);
            int indexOf = substring.indexOf('.');
            // With no dot, property stays null; for example, "AppEnv.battery" gives category
            // "battery" and a null property.
            return indexOf < 0 ? new AppEnvProperty(str, substring, null) : new AppEnvProperty(str, substring.substring(0, indexOf), substring.substring(indexOf + 1));
        }
    };

    /**
     * Shared by all instances and created lazily by the "sessionId" or "sessionStartTime" branch,
     * whichever runs first.
     */
    public static SessionInfo session;
    /**
     * Text between "AppEnv." and the first dot; it picks the branch in getValue.
     */
    public final String category;
    /**
     * Text after the first dot, or null if there is none; only the "device" and "network" branches
     * and the default case read it.
     */
    public final String property;

    /**
     * Returns a boxed value whose type depends on the branch: Boolean, Integer, Long, Double,
     * String, File or helper objects. An unknown category falls through to RenderUtils.getProperty
     * with a null first argument and the sub-property. Neither evalContext nor obj is read here.
     */
    @Override
    public Object getValue(EvalContext evalContext, Object obj) {
        Context context = ServiceManager.getContext();
        // The start values are also codes for sub-properties that have no case of their own: 7
        // serves "isFast64bit" and 3 serves "isMobileConnected".
        int deviceField = 7;
        int networkField = 3;
        // result starts true, and only some branches set it to false, so several cases return it
        // directly as their answer.
        boolean result = true;
        switch (this.category) {
            case "accessServiceEnable":
                return DeviceUtils.isAccessibilityServiceEnabled(context);
            case "accessServiceList":
                return DeviceUtils.getAccessibilityServices(context);
            case "appInfo":
                return AppInfo.create();
            case "battery":
                return DeviceUtils.getBatteryLevel(context);
            case "cacheDir":
                return context.getCacheDir();
            case "chargingType":
                return DeviceUtils.getChargingType(context);
            case "config":
                return ConfigHolder.config;
            case "countryCode":
                return DeviceUtils.getCountryCode();
            case "countryIsoChanel":
                return DeviceUtils.countryIsoChannel;
            case "device": {
                // Maps the sub-property to a code that the next switch turns into a value; an
                // unknown name gets -1, which returns null.
                switch (this.property) {
                    case "memory.available":
                        deviceField = 10;
                        break;
                    case "fingerprint":
                        deviceField = 4;
                        break;
                    case "isSlow":
                        deviceField = 5;
                        break;
                    case "memory.total":
                        deviceField = 9;
                        break;
                    case "product":
                        deviceField = 2;
                        break;
                    case "name":
                        deviceField = 1;
                        break;
                    case "downloadScore":
                        deviceField = 6;
                        break;
                    case "brand":
                        deviceField = 3;
                        break;
                    case "model":
                        deviceField = 0;
                        break;
                    case "memory.appMaxMemory":
                        deviceField = 11;
                        break;
                    case "cpu.abi":
                        deviceField = 8;
                        break;
                    case "isFast64bit":
                        break;
                    case "disk.internal.total":
                        deviceField = 12;
                        break;
                    default:
                        deviceField = -1;
                        break;
                }
                int megabytes;
                switch (deviceField) {
                    case 0:
                        return Build.MODEL;
                    case 1:
                        return Build.DEVICE;
                    case 2:
                        return Build.PRODUCT;
                    case 3:
                        return Build.BRAND;
                    case 4:
                        return Build.FINGERPRINT;
                    case 5:
                        // "isSlow" returns the Integer 0 on every call.
                        return 0;
                    case 7:
                        // True only when the current process runs as 64-bit.
                        return !android.os.Process.is64Bit() ? false : result;
                    case 8:
                        return Build.CPU_ABI;
                    case 9: {
                        // Total RAM is cached in MemoryUtils.totalMemory, where 0 means not read
                        // yet, so only the first call asks ActivityManager.
                        long totalMemory = MemoryUtils.totalMemory;
                        if (0L == totalMemory) {
                            System.currentTimeMillis();
                            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
                            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                            activityManager.getMemoryInfo(memoryInfo);
                            MemoryUtils.totalMemory = memoryInfo.totalMem;
                            long maxMemory = Runtime.getRuntime().maxMemory();
                            if (maxMemory == Long.MAX_VALUE) {
                                activityManager.getMemoryClass();
                            }
                            totalMemory = MemoryUtils.totalMemory;
                        }
                        // Shifting right by 20 turns bytes into mebibytes; for example, 4294967296
                        // >> 20 = 4096.
                        return (int) (totalMemory >> 20);
                    }
                    case 10: {
                        // Available memory is read fresh on every call and never cached.
                        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
                        activityManager.getMemoryInfo(memoryInfo);
                        return (int) (memoryInfo.availMem >> 20);
                    }
                    case 11:
                        // Heap limit of this process in mebibytes; for example, 268435456 >> 20 =
                        // 256.
                        megabytes = (int) (Runtime.getRuntime().maxMemory() >> 20);
                        break;
                    case 12:
                        // A negative cached value means the internal storage total has not been
                        // read yet, so it is computed once here and reused after that.
                        if (DeviceUtils.internalStorageTotal < 0L) {
                            DeviceUtils.internalStorageTotal = StorageUtils.getTotalBytes(Environment.getDataDirectory());
                        }
                        megabytes = (int) (DeviceUtils.internalStorageTotal >> 20);
                        break;
                    default:
                        return null;
                }
                return megabytes;
            }
            case "deviceId":
                // Returns this fixed string, not a value read from the device.
                return "AppEnv.DEVICE_ID";
            case "deviceInfo":
                return DeviceInfo.create().toJson();
            case "elapsedRealtime":
                return Long.valueOf(SystemClock.elapsedRealtime());
            case "externalCacheDir":
                return context.getExternalCacheDir();
            case "formatCurrentDay":
                // Formats today's date in the default time zone as eight digits, year then month
                // then day; Locale.US keeps the digits ASCII.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);
                simpleDateFormat.setTimeZone(TimeZone.getDefault());
                return simpleDateFormat.format(new Date());
            case "ifa":
                return DeviceUtils.getAdvertisingId();
            case "initTime":
                return ServiceManager.getInitTime();
            case "isAppDebug":
                return DeviceUtils.isAppDebuggable(context);
            case "isAppRoot":
                return DeviceUtils.isRooted();
            case "isInMainProcess":
                // The main-process check is cached in ProcessUtils.isMainProcess. It is true only
                // when the process name is non-empty and equals the package name.
                if (ProcessUtils.isMainProcess == null) {
                    String processName = ProcessUtils.getProcessName(context);
                    Boolean bool = Boolean.FALSE;
                    if (!TextUtils.isEmpty(processName) && processName.equals(context.getPackageName())) {
                        bool = Boolean.TRUE;
                    }
                    ProcessUtils.isMainProcess = bool;
                }
                // Returned as an int, 1 or 0, while isOnMainThread returns a Boolean.
                return ProcessUtils.isMainProcess.booleanValue() ? 1 : 0;
            case "isOnMainThread":
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    result = false;
                }
                return Boolean.valueOf(result);
            case "language":
                return Locale.getDefault().getLanguage();
            case "network": {
                // Uses the same two-step mapping as the device branch; "score" returns the string
                // "1" on every call.
                switch (this.property) {
                    case "isConnected":
                        networkField = 1;
                        break;
                    case "isMobileConnected":
                        break;
                    case "isVpn":
                        networkField = 4;
                        break;
                    case "isWifiConnected":
                        networkField = 2;
                        break;
                    case "score":
                        networkField = 0;
                        break;
                    default:
                        networkField = -1;
                        break;
                }
                switch (networkField) {
                    case 0:
                        return "1";
                    case 1:
                        // Exceptions from the connectivity lookup are printed and reported as
                        // false.
                        try {
                            NetworkInfo networkInfo = NetworkUtils.getActiveNetworkInfo(context);
                            if (networkInfo == null || !networkInfo.isConnected()) {
                                result = false;
                            }
                            return Boolean.valueOf(result);
                        } catch (Exception e) {
                            e.printStackTrace();
                            return Boolean.FALSE;
                        }
                    case 2:
                        try {
                            NetworkInfo networkInfo = NetworkUtils.getActiveNetworkInfo(context);
                            if (networkInfo != null && networkInfo.isConnected() && ConnectivityManager.TYPE_WIFI == networkInfo.getType()) {
                                return Boolean.valueOf(result);
                            }
                            return Boolean.FALSE;
                        } catch (Exception e) {
                            e.printStackTrace();
                            return Boolean.FALSE;
                        }
                    case 3:
                        // Mobile means an active connected network of TYPE_MOBILE; this branch's
                        // catch returns false without printing.
                        try {
                            NetworkInfo networkInfo = NetworkUtils.getActiveNetworkInfo(context);
                            if (networkInfo == null || !networkInfo.isConnected() || networkInfo.getType() != ConnectivityManager.TYPE_MOBILE) {
                                result = false;
                            }
                            return Boolean.valueOf(result);
                        } catch (Exception e) {
                            return Boolean.FALSE;
                        }
                    case 4:
                        return DeviceUtils.isVpnActive(context);
                    default:
                        return null;
                }
            }
            case "networkType":
                return DeviceUtils.networkType;
            case "osVersion":
                return Build.VERSION.SDK_INT;
            case "osVersion2":
                return Build.VERSION.RELEASE;
            case "platform":
                return "Android";
            case "product":
            case "kpn":
                // Both names return the same fixed string.
                return "AppEnv.KPN";
            case "realScreenHeight":
                return ScreenUtils.getRealScreenHeight(context);
            case "realScreenWidth":
                return ScreenUtils.getRealScreenWidth(context);
            case "screenLight":
                return DeviceUtils.getScreenBrightness(context);
            case "sessionId":
                // Creates the shared session lazily; the id is one random UUID, made on the first
                // request and reused afterwards.
                if (session == null) {
                    session = new SessionInfo();
                }
                SessionInfo sessionInfo = session;
                if (sessionInfo.sessionId == null) {
                    sessionInfo.sessionId = UUID.randomUUID().toString();
                }
                return sessionInfo.sessionId;
            case "sessionStartTime":
                if (session == null) {
                    session = new SessionInfo();
                }
                SessionInfo startSession = session;
                // A start time of 0 means unset, so the first request stores elapsedRealtime in
                // ms. The value is returned in seconds; for example, 12345 ms gives 12.345.
                if (startSession.startTime == 0) {
                    startSession.startTime = SystemClock.elapsedRealtime();
                }
                return Double.valueOf(startSession.startTime / 1000.0d);
            case "userInfo":
                return new UserInfo().toJson();
            case "version":
            case "versionName":
                // The version strings and versionCode 10221 are fixed in code, not read from the
                // package.
                return "1.2.21";
            case "versionCode":
                return 10221;
            case "volume":
                return DeviceUtils.getVolume(context);
            case "volume2":
                return DeviceUtils.getMusicVolume(context);
            default:
                return RenderUtils.getProperty(null, this.property);
        }
    }

    /**
     * Per-process session state; a null sessionId and a startTime of 0 mean "not set yet".
     */
    public static class SessionInfo {

        public String sessionId;
        public long startTime;
    }

    /**
     * expression is the full original text passed to the superclass; category and property are the
     * parts that FACTORY.create split off.
     */
    public AppEnvProperty(String expression, String category, String property) {
        super(expression);
        this.category = category;
        this.property = property;
    }
}
