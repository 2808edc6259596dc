/*
 * Sends one metrics event for an ad lifecycle to a caller-supplied URL and turns every outcome
 * into a ChartboostMediationNetworkingResult<Unit> instead of throwing. The request carries
 * lifecycle headers built from the load, app set and queue IDs, the body's placement type and the
 * SDK app ID. The response is then split three ways: a 2xx becomes Success, any other HTTP code
 * becomes Failure carrying the server code, and anything thrown becomes Failure with code -1.
 * Callers get a result object in every case, so they must check its type rather than catch
 * exceptions.
 */
package com.chartboost.chartboostmediationsdk.network

import com.chartboost.chartboostmediationsdk.ChartboostMediationSdk
import com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError
import com.chartboost.chartboostmediationsdk.network.model.ChartboostMediationHeaderMap.ChartboostMediationAdLifecycleHeaderMap
import com.chartboost.chartboostmediationsdk.network.model.ChartboostMediationNetworkingResult
import com.chartboost.chartboostmediationsdk.network.model.MetricsRequestBody
import com.chartboost.chartboostmediationsdk.utils.chartboostMediationJson
import com.chartboost.chartboostmediationsdk.utils.LogController
import java.net.UnknownHostException
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

/**
 * A suspending helper function to track custom events and return a Chartboost Mediation model defined object
 *
 * @return [ChartboostMediationNetworkingResult] - generic response model
 */
internal suspend fun trackEventCall(
    url: String,
    loadId: String,
    appSetId: String,
    queueId: String,
    metricsRequestBody: MetricsRequestBody,
): ChartboostMediationNetworkingResult<Unit> {
    // The outer try covers header construction, the API call and the error transform, so an
    // exception from any of them lands in the final catch instead of reaching the caller.
    return try {
        // A null placement type or a missing SDK app ID is replaced by an empty string, so the
        // header map always receives non-null values.
        val response = ChartboostMediationNetworking.api.trackEvent(
            url,
            ChartboostMediationAdLifecycleHeaderMap(
                loadId,
                appSetId,
                queueId,
                metricsRequestBody.placementType ?: "",
                ChartboostMediationSdk.appId ?: "",
            ),
            metricsRequestBody,
        )

        // Generic Network Errors
        val error = NetworkErrorTransformer.transform(response)

        // The transformed error computed above is used only in the else branch. That branch
        // reports the server's HTTP code and falls back to InternalError when the transformer
        // returns no mapping.
        if (response.isSuccessful) {
            // Only a 200 decodes the body, as nullable Unit, with a missing body replaced by an
            // empty string. Any other 2xx, such as 204, returns Success with a null body and skips
            // decoding.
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
        // No usable response exists here, so headers are null and the code is -1. An
        // UnknownHostException maps to NoConnectivity, and every other throwable maps to
        // NetworkingError, including one thrown by the error transformer.
        ChartboostMediationNetworkingResult.Failure(
            code = -1,
            headers = null,
            error = if (throwable is UnknownHostException) ChartboostMediationError.OtherError.NoConnectivity else ChartboostMediationError.LoadError.NetworkingError,
            throwable = throwable,
        )
    }
}
