/*
 * Sends an adaptive banner size report for one ad load and converts the outcome into a
 * ChartboostMediationNetworkingResult with no payload. It calls the shared Retrofit API with
 * lifecycle headers built from the load and app-set identifiers. It then applies the same status
 * and exception mapping as safeApiCall, fixed to Unit rather than a reified type.
 */
package com.chartboost.chartboostmediationsdk.network

import com.chartboost.chartboostmediationsdk.ChartboostMediationSdk
import com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError
import com.chartboost.chartboostmediationsdk.network.model.BannerSizeBody
import com.chartboost.chartboostmediationsdk.network.model.ChartboostMediationHeaderMap
import com.chartboost.chartboostmediationsdk.network.model.ChartboostMediationNetworkingResult
import com.chartboost.chartboostmediationsdk.utils.LogController
import com.chartboost.chartboostmediationsdk.utils.chartboostMediationJson
import java.net.UnknownHostException
import kotlinx.serialization.SerializationException
import kotlinx.serialization.serializer

/**
 * url and bannerSizeBody are passed unchanged to the API call, the body being sent as the request
 * payload.
 */
internal suspend fun trackAdaptiveBannerSize(
    url: String,
    loadId: String,
    appSetId: String,
    bannerSizeBody: BannerSizeBody,
): ChartboostMediationNetworkingResult<Unit> {
    return try {
        // The ad type in the headers is fixed to "ADAPTIVE_BANNER", and the app id falls back to
        // an empty string when ChartboostMediationSdk.appId is null. Any exception from building
        // headers or sending the request reaches the outer catch.
        val response = ChartboostMediationNetworking.api.trackAdaptiveBannerSize(
            url,
            ChartboostMediationHeaderMap.ChartboostMediationAdLifecycleHeaderMap(
                loadId,
                appSetId,
                null,
                "ADAPTIVE_BANNER",
                ChartboostMediationSdk.appId ?: ""
            ),
            bannerSizeBody
        )
        // Computed before the success check but consulted only when the status is not successful;
        // a null result falls back to InternalError.
        val networkError = NetworkErrorTransformer.transform(response)
        if (response.isSuccessful) {
            try {
                ChartboostMediationNetworkingResult.Success(
                    response.code(),
                    response.headers(),
                    when (response.code()) {
                        // Only 200 decodes the body as Unit?; other successful codes such as 204
                        // give Success with a null body.
                        200 -> {
                            chartboostMediationJson.decodeFromString(serializer<Unit?>(), response.body() ?: "")
                        }

                        else -> {
                            null
                        }
                    }
                )
            } catch (e: SerializationException) {
                // A body that does not decode as Unit reports code -1 with the headers kept, so
                // the HTTP status is not in this result.
                ChartboostMediationNetworkingResult.JsonParsingFailure(
                    -1,
                    response.headers(),
                    ChartboostMediationError.OtherError.InternalError,
                    e
                )
            } catch (e: Throwable) {
                ChartboostMediationNetworkingResult.Failure(
                    -1,
                    response.headers(),
                    ChartboostMediationError.OtherError.InternalError,
                    e
                )
            }
        } else {
            // Non-successful statuses keep the real HTTP code, unlike the -1 used when an
            // exception is caught.
            ChartboostMediationNetworkingResult.Failure(
                response.code(),
                response.headers(),
                networkError?.chartboostMediationError
                    ?: ChartboostMediationError.OtherError.InternalError
            )
        }
    } catch (e: Throwable) {
        LogController.e("Error making network request: ${e.message}")
        // No response exists here, so headers are null; UnknownHostException becomes
        // NoConnectivity and every other throwable NetworkingError.
        ChartboostMediationNetworkingResult.Failure(
            -1,
            null,
            when (e) {
                is UnknownHostException -> ChartboostMediationError.OtherError.NoConnectivity
                else -> ChartboostMediationError.LoadError.NetworkingError
            },
            e
        )
    }
}
