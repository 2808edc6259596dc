/*
 * Records a click for an auction ID through api.trackClick and always returns a
 * ChartboostMediationNetworkingResult<Unit> instead of throwing. The request body carries only the
 * auction ID, while the headers carry the load, app set, ad type and app IDs. The response passes
 * through the same classification as the other tracking calls: Success, JsonParsingFailure, or
 * Failure with either the HTTP code or -1.
 */
package com.chartboost.chartboostmediationsdk.network

import com.chartboost.chartboostmediationsdk.ChartboostMediationSdk
import com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError
import com.chartboost.chartboostmediationsdk.network.model.ChartboostMediationHeaderMap
import com.chartboost.chartboostmediationsdk.network.model.ChartboostMediationNetworkingResult
import com.chartboost.chartboostmediationsdk.network.model.SimpleTrackingRequestBody
import com.chartboost.chartboostmediationsdk.utils.chartboostMediationJson
import com.chartboost.chartboostmediationsdk.utils.LogController

import java.net.UnknownHostException

import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

internal suspend fun ChartboostMediationNetworking.trackClickSafeApiCall(
    auctionId: String,
    url: String,
    loadId: String,
    appSetId: String,
    adType: String,
): ChartboostMediationNetworkingResult<Unit> = try {
    // Unlike the bid-based trackers, the body holds just the auction ID string.
    val requestBody = SimpleTrackingRequestBody(auctionId)
    val response = api.trackClick(
        url,
        ChartboostMediationHeaderMap.ChartboostMediationAdLifecycleHeaderMap(
            loadId,
            appSetId,
            adType = adType,
            appId = ChartboostMediationSdk.appId.orEmpty(),
        ),
        requestBody,
    )
    // Evaluated before the success check, but used only on the failure branch.
    val error = NetworkErrorTransformer.transform(response)
    if (response.isSuccessful) {
        try {
            ChartboostMediationNetworkingResult.Success(
                httpCode = response.code(),
                headers = response.headers(),
                body =
                when (response.code()) {
                    // Status 200 is decoded as nullable Unit JSON from the body, or from an empty
                    // string if the body is absent. Other 2xx codes skip decoding and give a null
                    // body.
                    200 -> {
                        chartboostMediationJson.decodeFromString(
                            Unit.serializer().nullable,
                            response.body().orEmpty(),
                        )
                    }

                    else -> {
                        null
                    }
                },
            )
        } catch (e: SerializationException) {
            // A SerializationException here gives JsonParsingFailure with code -1 and the original
            // headers.
            ChartboostMediationNetworkingResult.JsonParsingFailure(
                code = -1,
                headers = response.headers(),
                error = ChartboostMediationError.OtherError.InternalError,
                exception = e,
            )
        } catch (t: Throwable) {
            ChartboostMediationNetworkingResult.Failure(
                code = -1,
                headers = response.headers(),
                error = ChartboostMediationError.OtherError.InternalError,
                throwable = t,
            )
        }
    } else {
        // Non-2xx responses keep their status code, for example 404, and use InternalError if no
        // mapped error exists.
        ChartboostMediationNetworkingResult.Failure(
            code = response.code(),
            headers = response.headers(),
            error =
            error?.chartboostMediationError ?: ChartboostMediationError.OtherError.InternalError,
        )
    }
} catch (throwable: Throwable) {
    // Logs the exception message before converting the exception into a Failure with null headers.
    LogController.e("Error making network request: ${throwable.message}")
    ChartboostMediationNetworkingResult.Failure(
        headers = null,
        error =
        if (throwable is UnknownHostException) {
            // Unresolvable hosts map to NoConnectivity; all other throwables map to
            // NetworkingError.
            ChartboostMediationError.OtherError.NoConnectivity
        } else {
            ChartboostMediationError.LoadError.NetworkingError
        },
        throwable = throwable,
        code = -1,
    )
}
