/*
 * Reports the state of an ad queue for a placement to a caller-supplied URL, returning a
 * ChartboostMediationNetworkingResult<Unit> rather than throwing. The body records the placement,
 * queue ID, capacity, current depth and an optional actual maximum size. The queue headers carry
 * the queue ID again, along with the app set ID, ad type and SDK app ID, and no load ID. The
 * result follows one rule: 2xx is Success, any other HTTP code is Failure with that code, and any
 * throwable is Failure with code -1.
 */
package com.chartboost.chartboostmediationsdk.network

import com.chartboost.chartboostmediationsdk.ChartboostMediationSdk
import com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError
import com.chartboost.chartboostmediationsdk.network.model.ChartboostMediationHeaderMap.ChartboostQueueRequestMediationHeaderMap
import com.chartboost.chartboostmediationsdk.network.model.ChartboostMediationNetworkingResult
import com.chartboost.chartboostmediationsdk.network.model.QueueRequestBody
import com.chartboost.chartboostmediationsdk.utils.chartboostMediationJson
import com.chartboost.chartboostmediationsdk.utils.LogController
import java.net.UnknownHostException
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

/**
 * A suspending helper function to track queue notifications and return a Chartboost Mediation model defined object
 *
 * @return [ChartboostMediationNetworkingResult] - generic response model
 */
internal suspend fun trackQueueEventCall(
    placement: String,
    actualMaxQueueSize: Int?,
    queueCapacity: Int,
    queueDepth: Int,
    queueId: String,
    url: String,
    appSetId: String,
    adType: String,
): ChartboostMediationNetworkingResult<Unit> {
    // Everything from building the body to choosing the result is wrapped here, so no exception
    // escapes to the caller.
    return try {
        // actualMaxQueueSize may be null and is passed through unchanged, while capacity and depth
        // are always present. For example, a queue with capacity 5 holding 2 ads sends
        // queueCapacity 5 and queueDepth 2.
        val queueRequestBody = QueueRequestBody(
            placement = placement,
            actualMaxQueueSize = actualMaxQueueSize,
            queueCapacity = queueCapacity,
            queueDepth = queueDepth,
            queueId = queueId,
        )

        // The queue ID appears in both the headers and the body. The header map takes positional
        // arguments, so their order must match its constructor: queue ID, app set ID, ad type, app
        // ID.
        val response = ChartboostMediationNetworking.api.trackQueueRequest(
            url,
            ChartboostQueueRequestMediationHeaderMap(queueId, appSetId, adType, ChartboostMediationSdk.appId ?: ""),
            queueRequestBody,
        )

        // Generic Network Errors
        val error = NetworkErrorTransformer.transform(response)

        // The failure branch keeps the real HTTP code, for example 500, and uses InternalError
        // only when the transformer produced no error.
        if (response.isSuccessful) {
            // A 200 decodes the body as nullable Unit, with a null body replaced by an empty
            // string; other 2xx codes return a null body without parsing. Exceptions here are
            // caught locally with code -1, so they never reach the outer catch.
            try {
                // Generic Network response Successful
                ChartboostMediationNetworkingResult.Success(
                    httpCode = response.code(),
                    headers = response.headers(),
                    body = if (response.code() == 200) chartboostMediationJson.decodeFromString(
                        Unit.serializer().nullable,
                        response.body() ?: "",
                    ) else null,
                )
            } catch (ex: SerializationException) {
                // Generic Serialization Error
                ChartboostMediationNetworkingResult.JsonParsingFailure(
                    code = -1,
                    headers = response.headers(),
                    error = ChartboostMediationError.OtherError.InternalError,
                    exception = ex,
                )
            } catch (throwable: Throwable) {
                // Generic Networking Error
                ChartboostMediationNetworkingResult.Failure(
                    code = -1,
                    headers = response.headers(),
                    error = ChartboostMediationError.OtherError.InternalError,
                    throwable = throwable,
                )
            }
        } else {
            // Generic Networking Error
            ChartboostMediationNetworkingResult.Failure(
                code = response.code(),
                headers = response.headers(),
                error = error?.chartboostMediationError
                    ?: ChartboostMediationError.OtherError.InternalError,
            )
        }
    } catch (throwable: Throwable) {
        // Generic Networking Error
        LogController.e("Error making network request: ${throwable.message}")
        // This path has no HTTP response, hence null headers and code -1. The throwable's message
        // is logged first, then UnknownHostException maps to NoConnectivity and anything else maps
        // to NetworkingError.
        ChartboostMediationNetworkingResult.Failure(
            code = -1,
            headers = null,
            error = if (throwable is UnknownHostException) ChartboostMediationError.OtherError.NoConnectivity else ChartboostMediationError.LoadError.NetworkingError,
            throwable = throwable,
        )
    }
}
