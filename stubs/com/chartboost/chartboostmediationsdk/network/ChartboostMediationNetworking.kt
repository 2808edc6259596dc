// Stand-in for the mediation SDK's networking: a Retrofit client for its endpoints (string answers
// through the scalars converter, request bodies through the kotlinx-serialization converter,
// OkHttp's logging interceptor), the endpoints under a base URL setting, and NetworkError.
package com.chartboost.chartboostmediationsdk.network

import com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError
import com.chartboost.chartboostmediationsdk.network.model.AuctionWinnerRequestBody
import com.chartboost.chartboostmediationsdk.network.model.BannerSizeBody
import com.chartboost.chartboostmediationsdk.network.model.BidRequestBody
import com.chartboost.chartboostmediationsdk.network.model.ImpressionRequestBody
import com.chartboost.chartboostmediationsdk.network.model.MetricsRequestBody
import com.chartboost.chartboostmediationsdk.network.model.PartnerImpressionRequestBody
import com.chartboost.chartboostmediationsdk.network.model.QueueRequestBody
import com.chartboost.chartboostmediationsdk.network.model.SimpleTrackingRequestBody
import com.chartboost.chartboostmediationsdk.utils.chartboostMediationJson
import kotlinx.serialization.json.JsonElement
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Url

object ChartboostMediationNetworking {
    /** An extra interceptor for the client; set it before the first request. */
    @Volatile
    var customInterceptor: Interceptor? = null

    fun createHttpLoggingInterceptor(): Interceptor =
        HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BASIC }

    internal val api: ChartboostMediationApi by lazy {
        val client = OkHttpClient.Builder().addInterceptor(createHttpLoggingInterceptor())
        customInterceptor?.let { client.addInterceptor(it) }
        Retrofit.Builder()
            .baseUrl(Endpoints.baseUrl)
            .client(client.build())
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(chartboostMediationJson.asConverterFactory("application/json".toMediaType()))
            .build()
            .create(ChartboostMediationApi::class.java)
    }

    enum class Method { GET, POST }
}

/** Every call names its full URL. */
internal interface ChartboostMediationApi {
    @GET
    suspend fun getConfig(@Url url: String, @HeaderMap headerMap: Map<String, String>): Response<String>

    @POST
    suspend fun makeBidRequest(@Url url: String, @HeaderMap headerMap: Map<String, String>, @Body body: BidRequestBody): Response<String>

    @POST
    suspend fun makeRewardedCallbackPostRequest(@Url url: String, @Body body: JsonElement): Response<String>

    @GET
    suspend fun makeRewardedCallbackGetRequest(@Url url: String): Response<String>

    @POST
    suspend fun trackReward(@Url url: String, @HeaderMap headerMap: Map<String, String>, @Body body: SimpleTrackingRequestBody): Response<String>

    @POST
    suspend fun trackAdaptiveBannerSize(@Url url: String, @HeaderMap headerMap: Map<String, String>, @Body body: BannerSizeBody): Response<String>

    @POST
    suspend fun trackEvent(@Url url: String, @HeaderMap headerMap: Map<String, String>, @Body body: MetricsRequestBody): Response<String>

    @POST
    suspend fun trackPartnerImpression(@Url url: String, @HeaderMap headerMap: Map<String, String>, @Body body: PartnerImpressionRequestBody): Response<String>

    @POST
    suspend fun trackQueueRequest(@Url url: String, @HeaderMap headerMap: Map<String, String>, @Body body: QueueRequestBody): Response<String>

    @POST
    suspend fun logAuctionWinner(@Url url: String, @HeaderMap headerMap: Map<String, String>, @Body body: AuctionWinnerRequestBody): Response<String>

    @POST
    suspend fun trackChartboostImpression(@Url url: String, @HeaderMap headerMap: Map<String, String>, @Body body: ImpressionRequestBody): Response<String>

    @POST
    suspend fun trackClick(@Url url: String, @HeaderMap headerMap: Map<String, String>, @Body body: SimpleTrackingRequestBody): Response<String>
}

object Endpoints {
    /** The server of every endpoint: a setting, ending in a slash. */
    @Volatile
    var baseUrl = "http://localhost:8080/"

    enum class Sdk(private val path: String) {
        SDK_INIT("v1/sdk_init");

        val endpoint: String get() = baseUrl + path
    }

    enum class Auction(private val path: String) {
        AUCTION_NONTRACKING("v3/auctions");

        val endpoint: String get() = baseUrl + path
    }

    enum class Event(private val path: String) {
        METRICS("v1/event/metrics"),
        IMPRESSION("v1/event/impression"),
        BANNER_SIZE("v1/event/banner_size");

        val endpoint: String get() = baseUrl + path
    }
}

class NetworkError(val httpStatus: Int, val chartboostMediationError: ChartboostMediationError)
