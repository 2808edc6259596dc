/*
 * getRation looks for a value in the remote config first, then in the local map, then falls back
 * to the caller's default. Any value outside zero to one is passed over for the next source.
 * config and localRations are static, so clear resets both after every test to keep the tests
 * independent.
 */
package com.kwai.network.render

import com.kwai.network.library.customLogger.intenal.CustomEventRation
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoggerRatioConfigTest {

    @After
    fun clear() {
        LoggerRatioConfig.config = null
        LoggerRatioConfig.localRations.clear()
    }

    @Test
    fun ratioComesFromRemoteThenLocalThenDefault() {
        LoggerRatioConfig.config = CustomEventRation().apply { rations = mapOf("remote" to 0.25, "both" to 0.5) }
        LoggerRatioConfig.localRations["both"] = 0.75
        LoggerRatioConfig.localRations["local"] = 0.125
        assertEquals(0.25f, LoggerRatioConfig.getRation("remote", 1f))
        // "both" is present in both sources, and the remote 0.5 wins over the local 0.75.
        assertEquals(0.5f, LoggerRatioConfig.getRation("both", 1f))
        assertEquals(0.125f, LoggerRatioConfig.getRation("local", 1f))
        assertEquals(0.9f, LoggerRatioConfig.getRation("none", 0.9f))
    }

    @Test
    fun ratiosOutsideZeroToOneAreSkipped() {
        LoggerRatioConfig.config = CustomEventRation().apply { rations = mapOf("a" to 1.5, "b" to -0.1) }
        LoggerRatioConfig.localRations["a"] = 0.5
        LoggerRatioConfig.localRations["b"] = 2.0
        // For "a", the remote 1.5 is out of range, so the local 0.5 is used. For "b", both values
        // are out of range, so the default 1 comes back.
        assertEquals(0.5f, LoggerRatioConfig.getRation("a", 1f))
        assertEquals(1f, LoggerRatioConfig.getRation("b", 1f))
    }
}
