// Stand-in for the process helper of the Kwai render SDK (not served by any registry).
package com.kwai.network.render;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;

public final class ProcessUtils {
    /** Whether this is the app's main process; null until checked. */
    public static Boolean isMainProcess;

    private ProcessUtils() {
    }

    /** The name of the current process, or null when the system does not list it. */
    public static String getProcessName(Context context) {
        if (Build.VERSION.SDK_INT >= 28) {
            return Application.getProcessName();
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
            if (info.pid == Process.myPid()) {
                return info.processName;
            }
        }
        return null;
    }
}
