/*
 * Checks the models sent to the backend: the header maps for each call type and the JSON body of a
 * bid request. Both read process-wide SDK state (test mode, app id and the core consent map). Each
 * test therefore sets what it needs, and reset turns test mode off and clears consents afterwards.
 */
package com.chartboost.chartboostmediationsdk.network.model

import com.chartboost.chartboostmediationsdk.ChartboostMediationSdk
import com.chartboost.chartboostmediationsdk.FakeAdapter
import com.chartboost.chartboostmediationsdk.ad.ChartboostMediationBannerAdView.ChartboostMediationBannerSize
import com.chartboost.chartboostmediationsdk.controllers.PartnerController
import com.chartboost.chartboostmediationsdk.controllers.PartnerController.PartnerInitializationStatus
import com.chartboost.chartboostmediationsdk.controllers.PrivacyController
import com.chartboost.chartboostmediationsdk.domain.AdFormat
import com.chartboost.chartboostmediationsdk.domain.AdIdentifier
import com.chartboost.chartboostmediationsdk.domain.AdLoadParams
import com.chartboost.chartboostmediationsdk.domain.Keywords
import com.chartboost.chartboostmediationsdk.network.model.ChartboostMediationHeaderMap.ChartboostBidRequestMediationHeaderMap
import com.chartboost.chartboostmediationsdk.network.model.ChartboostMediationHeaderMap.ChartboostMediationAdLifecycleHeaderMap
import com.chartboost.chartboostmediationsdk.network.model.ChartboostMediationHeaderMap.ChartboostMediationAppConfigHeaderMap
import com.chartboost.chartboostmediationsdk.network.model.ChartboostMediationHeaderMap.ChartboostQueueRequestMediationHeaderMap
import com.chartboost.chartboostmediationsdk.utils.chartboostMediationJson
import com.chartboost.core.ChartboostCore
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RequestModelTest {
    @After
    fun reset() {
        // Test mode and consents are process-wide, so leaving them set would change headers and
        // bodies in later tests.
        ChartboostMediationSdk.chartboostMediationInternal.testMode = false
        ChartboostCore.consent.consents.clear()
    }

    @Test
    fun headerMapsCarryTheirValuesAndTheDebugAppIdInTestMode() {
        ChartboostMediationSdk.chartboostMediationInternal.apply {
            // Test mode is what adds the debug header carrying the app id, checked in the loop
            // below.
            testMode = true
            appId = "app-1"
        }
        val config = ChartboostMediationAppConfigHeaderMap("hash-1", "set-1", "app-1")
        val queue = ChartboostQueueRequestMediationHeaderMap("queue-1", "set-1", "banner", "app-1")
        val bid = ChartboostBidRequestMediationHeaderMap("30", "load-1", "set-1", "banner", "app-1")
        // A null load id leaves the load-id header out entirely rather than sending an empty
        // value.
        val lifecycle = ChartboostMediationAdLifecycleHeaderMap(null, "set-1", adType = "banner", appId = "app-1")
        assertEquals("hash-1", config["x-mediation-sdk-init-hash"])
        assertEquals("queue-1", queue["x-mediation-queue-id"])
        assertEquals("30", bid["x-mediation-ratelimit-reset"])
        assertFalse(lifecycle.containsKey("x-mediation-load-id"))
        // Every map carries the common headers, whichever call type it serves.
        for (headers in listOf(config, queue, bid, lifecycle)) {
            assertEquals("app-1", headers["x-mediation-debug"])
            assertEquals("Android", headers["x-mediation-device-os"])
            assertEquals("5.3.0", headers["x-mediation-sdk-version"])
        }
    }

    @Test
    fun bidRequestBodyCarriesConsentImpressionAndPartners() = runBlocking<Unit> {
        // The body reads these values from the core consent map when it is built, so they must be
        // in place first.
        ChartboostCore.consent.consents.putAll(
            mapOf(
                "chartboost_core_gdpr_consent_given" to "granted",
                "IABTCF_TCString" to "tc-1",
                "IABUSPrivacy_String" to "1YNN",
                "IABTCF_gdprApplies" to "1",
            ),
        )
        val controller = PartnerController()
        controller.adapters["a"] = FakeAdapter("a")
        // b has a status but no adapter. Its FAILED status still shows under partner_init_errors,
        // while a's INITIALIZED status is left out.
        controller.initStatuses["a"] = PartnerInitializationStatus.INITIALIZED
        controller.initStatuses["b"] = PartnerInitializationStatus.FAILED
        val params = AdLoadParams(
            "load-1",
            AdIdentifier(AdFormat.BANNER.ordinal, "placement-1"),
            Keywords(mapOf("level" to "3")),
            ChartboostMediationBannerSize.STANDARD,
        )
        // The value 2 is written as impdepth, and the token map is copied under bidders, keyed by
        // partner.
        val body = BidRequestBody(params, controller, PrivacyController(), 2, mapOf("a" to mapOf("token" to "t")))
        val json = chartboostMediationJson.encodeToString(BidRequestBody.serializer(), body)
        // Each fragment is checked with contains and doubles as the failure message, so field
        // order matters only within a fragment. STANDARD is written as 320 by 50 with instl 0, and
        // the granted core consent appears as consent true inside ext. The IABTCF_TCString value
        // is copied to the consent string field.
        listOf(
            """"ext":{"consent":true,"impdepth":2,"keywords":{"level":"3"}},"consent":"tc-1"""",
            """"instl":0,"tagid":"placement-1"""",
            """"banner":{"w":320,"h":50,"pos":1,"topframe":1""",
            """"gdpr":"1","us_privacy":"1YNN","gpp":"","gpp_sid":""""",
            """"bidders":{"a":{"token":"t"}},"adapters":{"a":"9.1.0"},"partner_init_errors":{"b":"FAILED"}""",
        ).forEach { assertTrue(it, json.contains(it)) }
    }
}
