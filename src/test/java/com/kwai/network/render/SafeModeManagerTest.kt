/*
 * Simulates process restarts to check SafeModeManager's crash counting. Each run that starts the
 * monitor and dies before its reset task counts as a crash, and the third start after two such
 * runs enters safe mode. The count is kept in shared preferences, so it carries across the
 * simulated runs. startRun clears monitoring first, because a second start while monitoring is
 * still set does nothing.
 */
package com.kwai.network.render

import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SafeModeManagerTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private var entered = 0

    /** A new process: the monitor starts again, and the last run died before its reset task ran. */
    private fun startRun() {
        SafeModeManager.monitoring = false
        SafeModeManager.startSafeModeMonitor(context, object : SafeModeListener {
            override fun onEnterSafeMode() {
                entered++
            }
        })
    }

    @Test
    fun twoRunsThatDieEnterSafeModeUntilRecovered() {
        startRun()
        startRun()
        assertEquals(0, entered)
        startRun()
        assertEquals(1, entered)
        // A start while monitoring is still true neither counts a crash nor calls the listener
        // again.
        SafeModeManager.startSafeModeMonitor(context, object : SafeModeListener {
            override fun onEnterSafeMode() {
                entered++
            }
        })
        assertEquals(1, entered)

        SafeModeManager.recoverNormalMode(context)
        startRun()
        assertEquals(1, entered)
        val sp = context.getSharedPreferences("safe_mode_sp", Context.MODE_PRIVATE)
        // Recovery cleared the earlier crashes, so only the new run is counted, the stored count
        // is 1 and safe mode is not entered.
        assertEquals(1, sp.getInt("safe_mode_crash_count", -1))
    }
}
