/*
 * Counts launches that end before a crash counter is reset, using a flag and a counter kept in the
 * "safe_mode_sp" preferences. startSafeModeMonitor sets the flag on every start. If a later start
 * finds the flag still true, the counter goes up by one and the flag is cleared. At two or more
 * the listener is told to enter safe mode. A delayed reset task and a background monitor are then
 * posted to the main thread. recoverNormalMode sets the counter back to zero.
 */
package com.kwai.network.render

import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import kotlin.jvm.JvmStatic

object SafeModeManager {

    var safeModeEntered = false

    @JvmStatic
    fun recoverNormalMode(context: Context) {
        AdLogger.log(
            "AdSafeModeManager",
            "recoverNormalMode"
        )
        // commit writes the zero to disk before returning, so a crash right after this call still
        // sees the reset counter.
        val sp = context.getSharedPreferences("safe_mode_sp", Context.MODE_PRIVATE)
        sp?.run {
            edit().apply {
                putInt("safe_mode_crash_count", 0)
                commit()
            }
        }
    }

    /**
     * Set once and never cleared here, so only the first call in a process does any work; later
     * calls return at once.
     */
    var monitoring = false

    @JvmStatic
    fun startSafeModeMonitor(
        context: Context,
        enterSafeModeListener: SafeModeListener
    ) {
        if (monitoring) {
            return
        }
        monitoring = true
        AdLogger.log("AdSafeModeManager", "startSafeModeMonitor")
        val sp = context.getSharedPreferences("safe_mode_sp", Context.MODE_PRIVATE)
        // A true flag means an earlier start set it and nothing cleared it before this start.
        val hasSafeFlag = sp?.getBoolean("safe_mode_safe_flg", false) ?: false
        if (hasSafeFlag) {
            // The counter is read and written back one higher before the flag is cleared, so both
            // updates are committed before the check below.
            val crashCount = (context.getSharedPreferences("safe_mode_sp", Context.MODE_PRIVATE)?.getInt("safe_mode_crash_count", 0) ?: 0) + 1
            AdLogger.log("AdSafeModeManager", "find safe flag.crashCount:$crashCount")
            context.getSharedPreferences("safe_mode_sp", Context.MODE_PRIVATE)?.run {
                edit().apply {
                    putInt("safe_mode_crash_count", crashCount)
                    commit()
                }
            }
            context.getSharedPreferences("safe_mode_sp", Context.MODE_PRIVATE)?.run {
                edit().apply {
                    putBoolean("safe_mode_safe_flg", false)
                    commit()
                }
            }
        }
        val crashCount = context.getSharedPreferences("safe_mode_sp", Context.MODE_PRIVATE)?.getInt("safe_mode_crash_count", 0) ?: 0
        // Example: a stored count of 1 with the flag found set becomes 2, which enters safe mode;
        // a count of 0 with the flag becomes 1, which does not.
        val safeModeState = crashCount >= 2
        AdLogger.log(
            "AdSafeModeManager",
            "needEnterSafeMode,crashCount:$crashCount ,safeModeState:$safeModeState"
        )
        if (safeModeState) {
            AdLogger.log("AdSafeModeManager", "onEnterSafeMode")
            enterSafeModeListener.onEnterSafeMode()
        }
        // The flag is set after the check, so the next start sees it unless something clears it in
        // between.
        context.getSharedPreferences("safe_mode_sp", Context.MODE_PRIVATE)?.run {
            edit().apply {
                putBoolean("safe_mode_safe_flg", true)
                commit()
            }
        }
        AdLogger.log("AdSafeModeManager", "startCounting")
        // CrashCountResetTask runs on the main looper 10 seconds after this call.
        Handler(Looper.getMainLooper()).postDelayed(
            CrashCountResetTask(context),
            10 * 1000L
        )
        AdLogger.log("AdSafeModeManager", "startAppBackGroundMonitor")
        // follow the application context chain until an Application is found
        var appContext: Context? = context
        while (appContext != null && appContext !is Application) {
            appContext = appContext.applicationContext
        }
        val application = appContext
        application?.let {
            // The background monitor gets both the Application found above and the original
            // context.
            Handler(Looper.getMainLooper()).post(BackgroundMonitorTask(it, context))
        }
    }
}
