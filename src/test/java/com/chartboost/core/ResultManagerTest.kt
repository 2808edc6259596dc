/*
 * ResultManager times a module between start and stop, and the module decides which kind of result
 * stop returns. The core module gets an SDK-level result whose JSON carries the exception message
 * and the duration. Any other module gets a module result that carries its own id and version.
 * Each start is paired with a stop for the same instance, and that pair bounds the measured
 * interval.
 */
package com.chartboost.core

import android.content.Context
import com.chartboost.core.error.ChartboostCoreException
import com.chartboost.core.initialization.Module
import com.chartboost.core.initialization.ModuleConfiguration
import com.chartboost.core.initialization.ModuleInitializationResult
import com.chartboost.core.initialization.SdkInitializationResult
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ResultManagerTest {
    /**
     * A minimal non-core module with a fixed id and version whose initialize always succeeds, so
     * it only shows which result kind stop builds for it.
     */
    private class OtherModule : Module {
        override val moduleId = "other"
        override val moduleVersion = "2.0.0"

        override fun updateCredentials(context: Context, credentials: JSONObject) {}

        override suspend fun initialize(context: Context, moduleConfiguration: ModuleConfiguration) = Result.success(Unit)
    }

    @Test
    fun stopBuildsTheResultKindOfItsModule() {
        val core = ChartboostCoreModule()
        ResultManager.start(core)
        val coreResult = ResultManager.stop(core, ChartboostCoreException("set-up failed"))
        assertTrue(coreResult is SdkInitializationResult)
        // The duration is end minus start (a start of 1000 and an end of 1250 give 250), and the
        // same number is written to JSON under "duration".
        assertEquals(coreResult.end - coreResult.start, coreResult.duration)
        val json = coreResult.toJson()
        assertEquals("set-up failed", json.getString("exception"))
        assertEquals(coreResult.duration, json.getLong("duration"))

        val other = OtherModule()
        ResultManager.start(other)
        val otherResult = ResultManager.stop(other) as ModuleInitializationResult
        assertEquals("other", otherResult.moduleId)
        assertEquals("2.0.0", otherResult.moduleVersion)
        // Stopping without an exception leaves the "exception" key out of the JSON altogether.
        assertFalse(otherResult.toJson().has("exception"))
    }
}
