/*
 * Runs each networking call against a MockWebServer and checks both the decoded result and the
 * outgoing request's path, headers and body. Endpoints.baseUrl points at the server before each
 * test, so calls that build their own URL reach it; calls that take a URL get one from url. The
 * call helper queues one answer, runs the suspend call on the networking object, and takes the
 * request it caused. Each test therefore sees only its own exchange.
 */
package com.chartboost.chartboostmediationsdk.network

import com.chartboost.chartboostmediationsdk.controllers.PartnerController
import com.chartboost.chartboostmediationsdk.controllers.PrivacyController
import com.chartboost.chartboostmediationsdk.domain.AdFormat
import com.chartboost.chartboostmediationsdk.domain.AdIdentifier
import com.chartboost.chartboostmediationsdk.domain.AdLoadParams
import com.chartboost.chartboostmediationsdk.domain.AppConfig
import com.chartboost.chartboostmediationsdk.domain.Bids
import com.chartboost.chartboostmediationsdk.domain.BidsResponse
import com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError
import com.chartboost.chartboostmediationsdk.domain.Keywords
import com.chartboost.chartboostmediationsdk.domain.RewardedCallbackData
import com.chartboost.chartboostmediationsdk.network.model.BannerAdDimensions
import com.chartboost.chartboostmediationsdk.network.model.BannerSizeBody
import com.chartboost.chartboostmediationsdk.network.model.BidRequestBody
import com.chartboost.chartboostmediationsdk.network.model.ChartboostMediationNetworkingResult
import com.chartboost.chartboostmediationsdk.network.model.ChartboostMediationNetworkingResult.Failure
import com.chartboost.chartboostmediationsdk.network.model.ChartboostMediationNetworkingResult.JsonParsingFailure
import com.chartboost.chartboostmediationsdk.network.model.ChartboostMediationNetworkingResult.Success
import com.chartboost.chartboostmediationsdk.network.model.MetricsRequestBody
import com.chartboost.chartboostmediationsdk.utils.MacroHelper
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Response

@RunWith(RobolectricTestRunner::class)
class NetworkCallsTest {
    private val server = MockWebServer()

    @Before
    fun start() {
        server.start()
        // Calls that build their own path resolve it against this base, giving paths such as
        // /v1/sdk_init/app-1.
        Endpoints.baseUrl = server.url("/").toString()
    }

    @After
    fun stop() = server.shutdown()

    /**
     * An absolute URL on the running server, for calls that are handed a URL rather than building
     * one.
     */
    private fun url(path: String) = server.url(path).toString()

    /** Runs one call against one queued answer: its result and the request that the server got. */
    private fun <T> call(
        answer: MockResponse = MockResponse().setBody("{}"),
        block: suspend ChartboostMediationNetworking.() -> ChartboostMediationNetworkingResult<T>,
    ): Pair<ChartboostMediationNetworkingResult<T>, RecordedRequest> {
        // The default answer is 200 with body {}, which is enough for the tracking calls whose
        // success body is Unit.
        server.enqueue(answer)
        val result = runBlocking { ChartboostMediationNetworking.block() }
        // takeRequest returns null after five seconds without a request, and checkNotNull turns
        // that into a test failure.
        return result to checkNotNull(server.takeRequest(5, TimeUnit.SECONDS))
    }

    /**
     * The cast fails the test when the call did not succeed. The body itself may still be null,
     * hence the safe calls on it.
     */
    private fun <T> bodyOf(result: ChartboostMediationNetworkingResult<T>) = (result as Success<T>).body

    @Test
    fun getAppConfigFetchesTheConfigOfTheApp() {
        // The unknown field must be ignored rather than break decoding, and show_timeout maps to
        // showTimeoutSeconds.
        val (result, request) = call(MockResponse().setBody("""{"show_timeout":7,"unknown":1}""")) {
            getAppConfigSafeApiCall("app-1", "hash-1", "set-1")
        }
        assertEquals(7, bodyOf(result)?.showTimeoutSeconds)
        // The app id goes into the path, while the hash travels in a header.
        assertEquals("/v1/sdk_init/app-1", request.path)
        assertEquals("hash-1", request.getHeader("x-mediation-sdk-init-hash"))
    }

    @Test
    fun makeBidRequestPostsTheBidRequest() {
        // AdIdentifier takes the format's ordinal, and BANNER here is what makes the ad type
        // header read banner.
        val params = AdLoadParams("load-1", AdIdentifier(AdFormat.BANNER.ordinal, "placement-1"), Keywords(), null)
        val (result, request) = call(MockResponse().setBody("""{"auction_id":"auction-1"}""")) {
            // "30" becomes the rate-limit reset header, as the header map test in the model tests
            // shows.
            makeBidRequestSafeApiCall("30", params, "set-1", BidRequestBody(params, PartnerController(), PrivacyController(), 1, emptyMap()))
        }
        assertEquals("auction-1", bodyOf(result)?.auctionId)
        assertEquals("/v3/auctions", request.path)
        assertEquals("banner", request.getHeader("x-mediation-ad-type"))
        // The body is serialized from BidRequestBody, with the placement written as tagid.
        assertTrue(request.body.readUtf8().contains(""""tagid":"placement-1""""))
    }

    @Test
    fun rewardedCallbackPostsTheBodyWithMacrosOrGets() {
        val macros = MacroHelper(mapOf("AMOUNT" to "5"))
        // MacroHelper replaces %%AMOUNT%% from its map, so the posted body reads amount 5.
        val post = RewardedCallbackData(ChartboostMediationNetworking.Method.POST, """{"amount":"%%AMOUNT%%"}""")
        val (posted, postRequest) = call(MockResponse().setResponseCode(204)) {
            makeRewardedCallbackRequestSafeApiCall(post, url("/reward"), macros)
        }
        // A 204 with no body is still a Success, with the status kept in httpCode.
        assertEquals(204, (posted as Success).httpCode)
        assertEquals("""{"amount":"5"}""", postRequest.body.readUtf8())
        // With GET the body text is empty and only the request method is checked.
        val get = RewardedCallbackData(ChartboostMediationNetworking.Method.GET, "")
        assertEquals("GET", call { makeRewardedCallbackRequestSafeApiCall(get, url("/reward"), macros) }.second.method)
    }

    @Test
    fun trackRewardPostsTheAuction() {
        // The auction id goes in the JSON body and the load id in a header.
        val (result, request) = call { trackRewardSafeApiCall("auction-1", url("/reward"), "load-1", "set-1", "rewarded") }
        assertEquals(Unit, bodyOf(result))
        assertEquals("""{"auction_id":"auction-1"}""", request.body.readUtf8())
        assertEquals("load-1", request.getHeader("x-mediation-load-id"))
    }

    @Test
    fun trackAdaptiveBannerSizePostsTheSizes() {
        // Of the three dimensions only the first, 400 by 60, is checked, and it is written under
        // creative.
        val size = BannerSizeBody("auction-1", BannerAdDimensions(400, 60), BannerAdDimensions(320, 50), BannerAdDimensions(320, 50))
        val (result, request) = call { trackAdaptiveBannerSize(url("/size"), "load-1", "set-1", size) }
        assertEquals(Unit, bodyOf(result))
        assertTrue(request.body.readUtf8().contains(""""creative":{"width":400,"height":60}"""))
        // This call sends ADAPTIVE_BANNER as its ad type header, not the banner value the other
        // calls were given.
        assertEquals("ADAPTIVE_BANNER", request.getHeader("x-mediation-ad-type"))
    }

    @Test
    fun trackEventPostsTheMetrics() {
        val metrics = MetricsRequestBody("banner", null, listOf(mapOf("partner" to "a")))
        val (result, request) = call { trackEventCall(url("/event"), "load-1", "set-1", "queue-1", metrics) }
        assertEquals(Unit, bodyOf(result))
        // The queue id passed to trackEventCall is sent as a header alongside the ad type.
        assertEquals("queue-1", request.getHeader("x-mediation-queue-id"))
        assertEquals("banner", request.getHeader("x-mediation-ad-type"))
    }

    @Test
    fun trackPartnerImpressionPostsTheAuction() {
        val (result, request) = call { trackPartnerImpressionCall("auction-1", url("/impression"), "load-1", "set-1", "interstitial") }
        assertEquals(Unit, bodyOf(result))
        assertEquals("""{"auction_id":"auction-1"}""", request.body.readUtf8())
        assertEquals("interstitial", request.getHeader("x-mediation-ad-type"))
    }

    @Test
    fun trackQueueEventPostsTheQueueState() {
        val (result, request) = call {
            // The values 5 and 2 become queue_capacity and queue_depth, in that order.
            trackQueueEventCall("placement-1", null, 5, 2, "queue-1", url("/queue"), "set-1", "rewarded")
        }
        assertEquals(Unit, bodyOf(result))
        assertTrue(request.body.readUtf8().contains(""""queue_capacity":5,"queue_depth":2"""))
        assertEquals("queue-1", request.getHeader("x-mediation-queue-id"))
    }

    @Test
    fun trackAuctionWinnerPostsTheBids() {
        val (result, request) = call { trackAuctionWinnerSafeApiCall(Bids("auction-1"), url("/winner"), "load-1", "set-1", "banner") }
        assertEquals(Unit, bodyOf(result))
        // Here Bids is wrapped under a bids key, whereas the click and impression calls send
        // auction_id at the top level.
        assertEquals("""{"bids":{"auction_id":"auction-1"}}""", request.body.readUtf8())
    }

    @Test
    fun trackImpressionPostsTheBids() {
        val (result, request) = call { trackChartboostImpressionSafeApiCall(Bids("auction-1"), url("/shown"), "load-1", "set-1", "banner") }
        assertEquals(Unit, bodyOf(result))
        assertEquals("""{"bids":{"auction_id":"auction-1"}}""", request.body.readUtf8())
    }

    @Test
    fun trackClickPostsTheAuction() {
        val (result, request) = call { trackClickSafeApiCall("auction-1", url("/click"), "load-1", "set-1", "banner") }
        assertEquals(Unit, bodyOf(result))
        assertEquals("""{"auction_id":"auction-1"}""", request.body.readUtf8())
    }

    @Test
    fun safeApiCallDecodesTheAnswerAsAsked() {
        val (result, _) = call(MockResponse().setBody("""{"show_timeout":3}""")) {
            // safeApiCall decodes into whatever type argument it is given, here AppConfig from a
            // raw api.getConfig call.
            safeApiCall<AppConfig> { api.getConfig(url("/config"), emptyMap()) }
        }
        assertEquals(3, bodyOf(result)?.showTimeoutSeconds)
    }

    @Test
    fun makeResultDecodesASuccessAndKeepsAFailuresError() {
        // On a successful response the string body is decoded into the requested type, and the
        // error argument, null here, plays no part.
        val success = ChartboostMediationNetworkingResult.makeResult<BidsResponse>(Response.success("""{"auction_id":"auction-1"}"""), null)
        assertEquals("auction-1", bodyOf(success)?.auctionId)
        val error = NetworkError(503, ChartboostMediationError.OtherError.AdServerError)
        // On an error response the result is a Failure carrying the error from the NetworkError
        // passed in.
        val failure = ChartboostMediationNetworkingResult.makeResult<BidsResponse>(Response.error(503, "down".toResponseBody()), error)
        assertEquals(ChartboostMediationError.OtherError.AdServerError, (failure as Failure).error)
    }

    @Test
    fun resultsMapEachKindOfAnswer() {
        fun appConfig(answer: MockResponse) = call(answer) { getAppConfigSafeApiCall("app-1", "hash-1", "set-1") }.first
        // A 204 maps to Success with a null body.
        val empty = appConfig(MockResponse().setResponseCode(204)) as Success
        assertEquals(204, empty.httpCode)
        assertNull(empty.body)
        // A 500 maps to Failure keeping that status and AdServerError.
        val serverError = appConfig(MockResponse().setResponseCode(500).setBody("down")) as Failure
        assertEquals(500, serverError.code)
        assertEquals(ChartboostMediationError.OtherError.AdServerError, serverError.error)
        // Unparseable text on a 200 becomes JsonParsingFailure with code -1 and InternalError.
        val badJson = appConfig(MockResponse().setBody("not json")) as JsonParsingFailure
        assertEquals(-1, badJson.code)
        assertEquals(ChartboostMediationError.OtherError.InternalError, badJson.error)

        // With the server shut down the call cannot connect. It maps to a NetworkingError Failure
        // with no headers, since no response ever arrived.
        server.shutdown()
        val noServer = runBlocking { ChartboostMediationNetworking.getAppConfigSafeApiCall("app-1", "hash-1", "set-1") } as Failure
        assertEquals(ChartboostMediationError.LoadError.NetworkingError, noServer.error)
        assertNull(noServer.headers)
    }
}
