/*
 * Reads facts about the running app from PackageManager (debuggable flag, version code, first
 * install time, label and package name), each falling back to false, -1 or "0" when the lookup
 * fails. It also picks the game's main activity by scanning the manifest's activities. The first
 * pass looks for an activity whose meta-data holds a given key or that has one fixed class name. A
 * second pass then looks for three other fixed class names. The declared screen orientation of
 * that activity is read the same way. metadataContainsKey does the per-activity meta-data lookup
 * for both scans; those scans and getAppVersionCode take their Context from
 * AppProvider.getAContext(), the other methods from the caller.
 */
package com.welvalix.yc.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.qy.base.utils.LogUtils;

public class AppUtils {
    private static final String TAG = "AppUtils";
    /**
     * Holds "0" until some caller sets it. While it is "0", getUnityActivityName scans the
     * manifest on every call, because the scan result is never stored here. Any other value is
     * returned as is, without checking that such an activity exists.
     */
    public static String GAME_ACTIVITY_NAME = "0";

    /**
     * 根据 Context 获取 App 是否是 debug 状态
     *
     * @param context 上下文
     * @return 是否是 debug 状态的 App
     */
    public static boolean isAppDebug(Context context) {
        return isAppDebug(context, context.getPackageName());
    }

    /**
     * 根据 Context 获取 App 是否是 debug 状态
     *
     * @param context     上下文
     * @param packageName 包名
     * @return 是否是 debug 状态的 App
     */
    public static boolean isAppDebug(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo ai = pm.getApplicationInfo(packageName, 0);
            // Only the manifest's debuggable bit counts; a missing package prints the trace and
            // falls through to false.
            return (ai.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static String getUnityActivityName() {
        try {
            if (GAME_ACTIVITY_NAME.equals("0")) {
                Context context = AppProvider.getAContext();
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                        context.getPackageName(), PackageManager.GET_ACTIVITIES);
                if (packageInfo.activities != null) {
                    for (ActivityInfo ai : packageInfo.activities) {
                        // Manifest order decides ties: the first activity matching either test in
                        // this pass wins, and the fallback pass below runs only if none did.
                        if (metadataContainsKey(ai.name, "unityplayer.UnityActivity")) {
                            return ai.name;
                        } else if (ai.name.equals("org.cocos2dx.javascript.AppActivity")) {
                            return ai.name;
                        }
                    }
                    for (ActivityInfo ai : packageInfo.activities) {
                        if (ai.name.equals("com.unity3d.player.UnityPlayerActivity")) {
                            return ai.name;
                        } else if (ai.name.equals("com.zerosgame.lib.MainActivity")) {
                            return ai.name;
                        } else if (ai.name.equals("demo.MainActivity")) {
                            return ai.name;
                        }
                    }
                }
                // No match, or no activities declared at all, gives an empty string rather than
                // null.
                return "";
            } else {
                return GAME_ACTIVITY_NAME;
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "Get unity activity name,e=" + e);
        }
        return "";
    }

    public static boolean metadataContainsKey(String clz, String key) {
        boolean ret = false;
        Context context = AppProvider.getAContext();
        PackageManager pm = context.getPackageManager();
        ComponentName cn = new ComponentName(context, clz);
        try {
            // GET_META_DATA is needed or metaData stays null; a class not declared in this package
            // throws NameNotFoundException and yields false.
            ActivityInfo ai = pm.getActivityInfo(cn, PackageManager.GET_META_DATA);
            ret = ai.metaData != null && ai.metaData.containsKey(key);
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.d(TAG, "metadata Contains Key,e=" + e);
        }
        return ret;
    }

    //取游戏主Activity声明的屏幕方向，找不到时默认返回1
    public static int getScreenOrientation() {
        int defaultOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        try {
            Context context = AppProvider.getAContext();
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (packageInfo.activities != null) {
                for (ActivityInfo ai : packageInfo.activities) {
                    if (metadataContainsKey(ai.name, "unityplayer.UnityActivity")) {
                        // Returns the declared value even when it is unspecified (-1); the
                        // portrait default of 1 applies only when no activity matches or the
                        // lookup throws. Unlike getUnityActivityName, this has no fallback pass
                        // and ignores GAME_ACTIVITY_NAME.
                        return ai.screenOrientation;
                    } else if (ai.name.equals("org.cocos2dx.javascript.AppActivity")) {
                        return ai.screenOrientation;
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.d(TAG, "getScreenOrientation,e=" + e);
        }
        return defaultOrientation;
    }

    /**
     * 获取App版本码
     *
     * @return App版本码
     */
    public static int getAppVersionCode() {
        try {
            Context context = AppProvider.getAContext();
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            // versionCode is the int field; -1 marks a failed lookup.
            return pi == null ? -1 : pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return -1;
    }


    public static long getFirstInstallTime(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            // Milliseconds since the epoch, or -1 on any failure.
            return pi == null ? -1 : pi.firstInstallTime;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 获取应用程序名称
     */
    public static String getAppName(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    context.getPackageName(), 0);
            // labelRes is 0 when the label is a literal string rather than a resource, so
            // getString throws and the method returns "0".
            int labelRes = packageInfo.applicationInfo.labelRes;
            return context.getResources().getString(labelRes);
        } catch (Exception e) {
            LogUtils.e(TAG, "getAppName error,e=" + e);
            e.printStackTrace();
        }
        return "0";
    }


    /**
     * 用来获取包名
     *
     * @param context 使用上下文
     * @return 返回当前包名
     */
    public static String getPackName(Context context) {
        String back = "0";
        PackageManager manager = context.getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(context.getPackageName(), 0);
            // On success this equals context.getPackageName(); "0" remains only if the lookup
            // throws.
            back = info.packageName;
        } catch (Exception e) {
            LogUtils.e(TAG, "getPackName error,e=" + e);
            e.printStackTrace();
        }

        return back;
    }

    /***
     * 应用退出
     */
    public static void appExit() {
        int pid = android.os.Process.myPid();
        // Kills the process at once, so activities get no finish or lifecycle callbacks.
        android.os.Process.killProcess(pid);
    }
}
