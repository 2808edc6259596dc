/*
 * Checks two SDK entry points under Robolectric. The first is the core module's initialize, which
 * must reject a blank app identifier and store a valid one. The second is Ilrd delivery, which
 * must hop to the main looper and stop reaching an observer once it unsubscribes.
 */
package com.chartboost.chartboostmediationsdk

import android.os.Looper
import com.chartboost.core.initialization.ModuleConfiguration
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MediationSdkTest {
    @Test
    fun coreModuleInitializesTheSdkWithTheApplicationIdentifier() = runBlocking<Unit> {
        val module = ChartboostMediationSdkCoreModule()
        val context = RuntimeEnvironment.getApplication()
        // A single space counts as blank: initialize returns a failed Result instead of throwing.
        assertTrue(module.initialize(context, ModuleConfiguration(" ")).isFailure)
        assertTrue(module.initialize(context, ModuleConfiguration("app-1")).isSuccess)
        // appId is process-wide state, so later tests see "app-1" unless they set their own.
        assertEquals("app-1", ChartboostMediationSdk.appId)
    }

    @Test
    fun ilrdReachesSubscribedObserversOnTheMainLooper() {
        val ilrd = Ilrd()
        val placements = mutableListOf<String>()
        val observer = object : ChartboostMediationIlrdObserver {
            override fun onImpression(impressionData: ChartboostMediationImpressionData) {
                placements += impressionData.placementId
            }
        }
        ilrd.subscribe(observer)
        ilrd.onIlrdReceived("placement-1", JSONObject())
        // Delivery is posted to the main looper, so nothing arrives until the paused looper is run
        // by idle.
        assertTrue(placements.isEmpty())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("placement-1"), placements)

        // After unsubscribing, later data is dropped, so the list still holds only the first
        // placement.
        ilrd.unsubscribe(observer)
        ilrd.onIlrdReceived("placement-2", JSONObject())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("placement-1"), placements)
    }
}
