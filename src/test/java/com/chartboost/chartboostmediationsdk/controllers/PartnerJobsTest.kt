/*
 * Exercises the top-level partner jobs: bidding, routed loads, shows, invalidation, adapter setup
 * and consent forwarding. Each test fills a PartnerController with FakeAdapter instances, runs one
 * job directly, and checks what the job returned or stored as well as the metrics it posted. A
 * MockWebServer stands in for the backend, answering every request with 204 and keeping it so
 * postedMetrics can read the next metrics body. Main is swapped for Unconfined so work dispatched
 * to it runs on the test thread.
 */
package com.chartboost.chartboostmediationsdk.controllers

import android.app.Activity
import android.content.Context
import com.chartboost.chartboostmediationsdk.FakeAdapter
import com.chartboost.chartboostmediationsdk.controllers.PartnerController.PartnerInitializationStatus
import com.chartboost.chartboostmediationsdk.domain.AdFormat
import com.chartboost.chartboostmediationsdk.domain.AdInteractionListener
import com.chartboost.chartboostmediationsdk.domain.AppConfigStorage
import com.chartboost.chartboostmediationsdk.domain.ChartboostMediationAdException
import com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError
import com.chartboost.chartboostmediationsdk.domain.Metrics
import com.chartboost.chartboostmediationsdk.domain.PartnerAd
import com.chartboost.chartboostmediationsdk.domain.PartnerAdLoadRequest
import com.chartboost.chartboostmediationsdk.domain.PartnerAdPreBidRequest
import com.chartboost.chartboostmediationsdk.domain.PartnerConfiguration
import com.chartboost.chartboostmediationsdk.network.Endpoints
import com.chartboost.chartboostmediationsdk.utils.chartboostMediationJson
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import kotlin.system.measureTimeMillis
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class PartnerJobsTest {
    /**
     * JUnit creates a fresh instance for each test, so each test gets its own server and recorded
     * requests never carry over.
     */
    private val server = MockWebServer()
    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * Turns each callback into a short word in arrival order, so a test can compare the whole
     * sequence against one list.
     */
    private class RecordingListener : AdInteractionListener {
        val events: MutableList<String> = CopyOnWriteArrayList()

        override fun onImpressionTracked(partnerAd: PartnerAd) {
            events += "impression"
        }

        override fun onClicked(partnerAd: PartnerAd) {
            events += "click"
        }

        override fun onRewarded(partnerAd: PartnerAd) {
            events += "reward"
        }

        override fun onDismissed(partnerAd: PartnerAd, error: ChartboostMediationAdException?) {
            events += "dismiss"
        }

        override fun onExpired(partnerAd: PartnerAd) {
            events += "expire"
        }
    }

    @Before
    fun start() {
        // A dispatcher answers any number of requests without a response being enqueued for each
        // one.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().setResponseCode(204)
        }
        server.start()
        // baseUrl is global, so it must point at this test's server before any job builds a URL
        // from it.
        Endpoints.baseUrl = server.url("/").toString()
        // Unconfined runs anything dispatched to Main immediately in the caller, so no looper has
        // to be idled for it.
        Dispatchers.setMain(Dispatchers.Unconfined)
    }

    @After
    fun stop() {
        // Main is restored so later tests do not inherit Unconfined.
        Dispatchers.resetMain()
        server.shutdown()
    }

    /** The records of the next metrics post that the server got. */
    private fun postedMetrics(): List<JsonObject> {
        // takeRequest waits up to five seconds and returns null when nothing came, which
        // checkNotNull turns into a failure. A missing post therefore fails the test rather than
        // hanging it.
        val request = checkNotNull(server.takeRequest(5, TimeUnit.SECONDS))
        assertEquals("/v1/event/metrics", request.path)
        val body = chartboostMediationJson.parseToJsonElement(request.body.readUtf8()).jsonObject
        // The body is an object with a metrics array, and each element is one partner's record.
        return body.getValue("metrics").jsonArray.map { it.jsonObject }
    }

    /**
     * Null when the key is missing or holds JSON null, so absent fields can be asserted with
     * assertNull.
     */
    private fun JsonObject.text(key: String) = this[key]?.jsonPrimitive?.contentOrNull

    /**
     * The first argument "a" matches the adapter key the tests register, so that adapter is the
     * one the load goes to.
     */
    private fun request(listener: AdInteractionListener = RecordingListener()) =
        PartnerAdLoadRequest("a", "placement-1", "partner-placement-1", AdFormat.INTERSTITIAL, "load-1", null, listener)

    private fun route(controller: PartnerController, request: PartnerAdLoadRequest): Pair<Result<PartnerAd>, Set<Metrics>> {
        // routeLoadWithTimeout hands its result back through this holder, so element is read only
        // after the blocking call ends.
        val result = Ref.ObjectRef<Result<PartnerAd>>()
        val metrics = mutableSetOf<Metrics>()
        runBlocking {
            // Of these literals only "auction-1" is checked afterwards, in the Metrics the call
            // adds to the set.
            routeLoadWithTimeout(controller, request, metrics, "auction-1", "line-1", true, "interstitial", context, result)
        }
        return result.element to metrics
    }

    /**
     * The unchecked cast makes the test throw if the result is a success or holds some other
     * exception.
     */
    private fun errorOf(result: Result<*>) = (result.exceptionOrNull() as ChartboostMediationAdException).chartboostMediationError

    @Test
    fun bidJobKeepsEachPartnersTokensAndPostsTheirMetrics() = runBlocking<Unit> {
        val controller = PartnerController()
        controller.adapters["a"] = FakeAdapter("a")
        controller.adapters["b"] = FakeAdapter("b", failure = IllegalStateException("no token"))
        val tokens = ConcurrentHashMap<String, Map<String, String>>()
        bidJob(PartnerAdPreBidRequest("load-1"), controller, tokens, context)
        // Partner b failed its bid yet still has an entry, an empty map, so every partner asked
        // appears in tokens.
        assertEquals(mapOf("a" to mapOf("token" to "a"), "b" to emptyMap()), tokens)
        // Records are keyed by their partner field, so the checks do not depend on the order in
        // which the bids finished.
        val posted = postedMetrics().associateBy { it.text("partner") }
        assertEquals("true", posted.getValue("a").text("success"))
        // A failed bid is posted with an error code and the adapter exception's message.
        assertEquals("PREBID_EXCEPTION", posted.getValue("b").text("error"))
        assertEquals("no token", posted.getValue("b").text("error_message"))
    }

    @Test
    fun bidJobStopsWaitingAtThePrebidTimeout() = runBlocking<Unit> {
        // A 500 ms limit against a 10 s partner means the job must return well under the 5 s
        // bound, so it cannot be waiting out the slow adapter.
        val controller = PartnerController(prebidFetchTimeoutMs = 500)
        controller.adapters["a"] = FakeAdapter("a")
        controller.adapters["slow"] = FakeAdapter("slow", delayMs = 10_000)
        val tokens = ConcurrentHashMap<String, Map<String, String>>()
        assertTrue(measureTimeMillis { bidJob(PartnerAdPreBidRequest("load-1"), controller, tokens, context) } < 5_000)
        // The timed-out partner is treated like a failed one: it gets an empty token map and an
        // unsuccessful metric.
        assertEquals(mapOf("a" to mapOf("token" to "a"), "slow" to emptyMap()), tokens)
        assertEquals("false", postedMetrics().single { it.text("partner") == "slow" }.text("success"))
    }

    @Test
    fun routeLoadWithTimeoutLoadsThroughTheAdapterAndRelaysItsCallbacks() {
        val adapter = FakeAdapter("a")
        val listener = RecordingListener()
        val controller = PartnerController().apply { adapters["a"] = adapter }
        val (result, metrics) = route(controller, request(listener))
        // Firing the adapter's stored listener shows that the job connected it to the request's
        // listener, because the click reaches RecordingListener.
        checkNotNull(adapter.listener).onPartnerAdClicked(result.getOrThrow())
        assertEquals(listOf("click"), listener.events)
        // One successful load yields exactly one Metrics entry, which carries the auction id
        // passed to route and a measured duration.
        val loaded = metrics.single()
        assertTrue(loaded.success)
        assertEquals("auction-1", loaded.auctionId)
        assertEquals(Metrics.NetworkType.MEDIATION, loaded.networkType)
        assertNotNull(loaded.duration)
    }

    @Test
    fun routeLoadWithTimeoutFailsWithoutAnAdapterOrInTime() {
        // With no adapter registered, the load fails and still posts a metrics record.
        val (missing, _) = route(PartnerController(), request())
        assertEquals(ChartboostMediationError.LoadError.AdapterNotFound, errorOf(missing))
        assertEquals("LOAD_ADAPTER_NOT_FOUND", postedMetrics().single().text("error"))

        // A 100 ms load timeout against a 10 s adapter forces the timeout path.
        val slow = PartnerController(fullscreenLoadTimeoutMs = 100).apply { adapters["a"] = FakeAdapter("a", delayMs = 10_000) }
        val (late, metrics) = route(slow, request())
        assertEquals(ChartboostMediationError.LoadError.AdRequestTimeout, errorOf(late))
        assertEquals("LOAD_TIMEOUT", postedMetrics().single().text("error"))
        // A timed-out load carries no duration, unlike the successful case.
        assertNull(metrics.single().duration)
    }

    @Test
    fun partnerShowJobShowsThroughTheAdapterAndPostsItsMetrics() = runBlocking<Unit> {
        val adapter = FakeAdapter("a")
        val controller = PartnerController().apply { adapters["a"] = adapter }
        // The show job also reports through a holder, which stays null until the job writes a
        // result.
        val result = Ref.ObjectRef<PartnerController.PartnerShowResult?>()
        // An activity that was only built, not created, is enough, because FakeAdapter ignores the
        // activity.
        val activity = Robolectric.buildActivity(Activity::class.java).get()
        partnerShowJob(PartnerAd(request()), controller, result, "load-1", emptyMap(), "auction-1", activity)
        // A single show entry means the job called no other adapter method on success.
        assertEquals(listOf("show"), adapter.calls)
        val shown = checkNotNull(result.element).metrics.single()
        assertTrue(shown.success)
        assertEquals("auction-1", shown.auctionId)
        assertEquals("SHOW", postedMetrics().single().text("event"))
    }

    @Test
    fun invalidateAsksTheAdapter() = runBlocking<Unit> {
        val adapter = FakeAdapter("a")
        invalidate(adapter, PartnerAd(request()))
        assertEquals(listOf("invalidate"), adapter.calls)
    }

    @Test
    fun setUpAdaptersJobSkipsPartnersAndSetsUpTheRest() = runBlocking<Unit> {
        // This is global storage, so the value stays set for later tests in the same process.
        AppConfigStorage.initializationMetricsPostTimeout = 1
        val controller = PartnerController()
        controller.adapters["a"] = FakeAdapter("a")
        controller.adapters["b"] = FakeAdapter("b")
        val reports = CopyOnWriteArrayList<ChartboostMediationError?>()
        // Partner b is in the skip set, so only a is set up, using the configuration given for it.
        setUpAdaptersJob(setOf("b"), controller, Ref.BooleanRef(), { reports += it }, Ref.ObjectRef(), mapOf("a" to PartnerConfiguration()), context)
        assertEquals(mapOf("a" to PartnerInitializationStatus.INITIALIZED, "b" to PartnerInitializationStatus.SKIPPED), controller.initStatuses)
        // Skipped partners are also removed from adapters, leaving only a.
        assertEquals(setOf("a"), controller.adapters.keys)
        // The report callback runs exactly once, with null meaning no error.
        assertEquals(listOf<ChartboostMediationError?>(null), reports)
        assertEquals("INIT_SKIPPED", postedMetrics().single { it.text("partner") == "b" }.text("error"))
    }

    @Test
    fun setUpAdaptersJobReportsOnceAtTheInitTimeout() = runBlocking<Unit> {
        // A 1 s init timeout against a 2.5 s setUp means the report must fire before slow
        // finishes.
        AppConfigStorage.partnerInitTimeoutSeconds = 1
        AppConfigStorage.initializationMetricsPostTimeout = 1
        val controller = PartnerController().apply { adapters["slow"] = FakeAdapter("slow", delayMs = 2_500) }
        val statusesAtReport = CopyOnWriteArrayList<Map<String, PartnerInitializationStatus>>()
        // Copies the statuses at each report, so the test can tell what was known when the report
        // fired.
        val report = { _: ChartboostMediationError? -> statusesAtReport += controller.initStatuses.toMap() }
        setUpAdaptersJob(emptySet(), controller, Ref.BooleanRef(), report, Ref.ObjectRef(), mapOf("slow" to PartnerConfiguration()), context)
        // There is one report, taken while slow had no status yet, so the timeout triggered it
        // rather than completion.
        assertEquals(listOf(emptyMap<String, PartnerInitializationStatus>()), statusesAtReport)
        // The job still waits for setUp to finish and then records INITIALIZED.
        assertEquals(PartnerInitializationStatus.INITIALIZED, controller.initStatuses["slow"])
        assertNull(postedMetrics().single().text("end"))
    }

    @Test
    fun consentHelpersSendTheChangedKeysAndKeepAdapterFailuresIn() = runBlocking<Unit> {
        val adapter = FakeAdapter("a")
        sendConsentChange(adapter, context, mapOf("gdpr" to "1", "ccpa" to "0"), setOf("ccpa"))
        // For initial consents every key counts as changed, so the modified keys equal the map's
        // keys, as the second recorded call shows.
        sendInitialConsents(adapter, context, mapOf("gdpr" to "1"))
        // The first entry shows that sendConsentChange passes the changed keys through exactly as
        // given.
        assertEquals(listOf("consents {gdpr=1, ccpa=0} [ccpa]", "consents {gdpr=1} [gdpr]"), adapter.calls)
        // There is no assertion: the test passes only if the adapter's exception does not escape
        // sendConsentChange.
        sendConsentChange(FakeAdapter("b", failure = IllegalStateException("rejected")), context, emptyMap(), emptySet())
    }
}
