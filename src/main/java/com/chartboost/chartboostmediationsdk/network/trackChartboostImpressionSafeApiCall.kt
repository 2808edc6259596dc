/*
 * Sends a Chartboost impression for a set of bids through api.trackChartboostImpression and folds
 * the response or any exception into a ChartboostMediationNetworkingResult<Unit>. Headers come
 * from the load ID, app set ID, ad type and SDK app ID. A successful response becomes a Success, a
 * non-success code becomes a Failure mapped by NetworkErrorTransformer, and thrown errors become a
 * Failure with code -1.
 */
package com.chartboost.chartboostmediationsdk.network

import com.chartboost.chartboostmediationsdk.ChartboostMediationSdk
import com.chartboost.chartboostmediationsdk.domain.Bids
import com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError
import com.chartboost.chartboostmediationsdk.network.model.ChartboostMediationHeaderMap
import com.chartboost.chartboostmediationsdk.network.model.ChartboostMediationNetworkingResult
import com.chartboost.chartboostmediationsdk.network.model.ImpressionRequestBody
import com.chartboost.chartboostmediationsdk.utils.chartboostMediationJson
import com.chartboost.chartboostmediationsdk.utils.LogController

import java.net.UnknownHostException

import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

internal suspend fun ChartboostMediationNetworking.trackChartboostImpressionSafeApiCall(
    bids: Bids,
    url: String,
    loadId: String,
    appSetId: String,
    adType: String,
): ChartboostMediationNetworkingResult<Unit> = try {
    val requestBody = ImpressionRequestBody(bids)
    // Named arguments skip the header map's third parameter, leaving it at its default.
    val response = api.trackChartboostImpression(
        url,
        ChartboostMediationHeaderMap.ChartboostMediationAdLifecycleHeaderMap(
            loadId,
            appSetId,
            adType = adType,
            appId = ChartboostMediationSdk.appId.orEmpty(),
        ),
        requestBody,
    )
    // Only used when the response is not successful.
    val error = NetworkErrorTransformer.transform(response)
    if (response.isSuccessful) {
        try {
            ChartboostMediationNetworkingResult.Success(
                httpCode = response.code(),
                headers = response.headers(),
                body =
                when (response.code()) {
                    // Decoding happens only for status 200. For example, a 202 still gives
                    // Success, but with body null.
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
            // A malformed body turns into a JsonParsingFailure, with code -1 in place of the HTTP
            // status.
            ChartboostMediationNetworkingResult.JsonParsingFailure(
                code = -1,
                headers = response.headers(),
                error = ChartboostMediationError.OtherError.InternalError,
                exception = e,
            )
        } catch (t: Throwable) {
            // Catches any other error from building the Success, again with code -1.
            ChartboostMediationNetworkingResult.Failure(
                code = -1,
                headers = response.headers(),
                error = ChartboostMediationError.OtherError.InternalError,
                throwable = t,
            )
        }
    } else {
        // The error comes from the transformer when it yields one; otherwise it is InternalError.
        ChartboostMediationNetworkingResult.Failure(
            code = response.code(),
            headers = response.headers(),
            error =
            error?.chartboostMediationError ?: ChartboostMediationError.OtherError.InternalError,
        )
    }
} catch (throwable: Throwable) {
    // Covers failures of the call itself and of any step outside the inner try. Headers are null
    // because no usable response exists here.
    LogController.e("Error making network request: ${throwable.message}")
    ChartboostMediationNetworkingResult.Failure(
        headers = null,
        error =
        if (throwable is UnknownHostException) {
            // A DNS resolution failure is reported as NoConnectivity rather than as a generic
            // NetworkingError.
            ChartboostMediationError.OtherError.NoConnectivity
        } else {
            ChartboostMediationError.LoadError.NetworkingError
        },
        throwable = throwable,
        code = -1,
    )
}
