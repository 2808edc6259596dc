/*
 * Reports that a partner network showed an ad by posting the auction ID to a caller-supplied URL,
 * and converts the outcome into a ChartboostMediationNetworkingResult<Unit>. Lifecycle headers
 * carry the load ID, app set ID, ad type and SDK app ID. Queue ID and placement type are not
 * passed, so the header map falls back to its own defaults for them. The result handling is the
 * same three-way split used for metrics events: 2xx gives Success, other HTTP codes give Failure
 * with that code, and thrown errors give Failure with -1.
 */
package com.chartboost.chartboostmediationsdk.network

import com.chartboost.chartboostmediationsdk.ChartboostMediationSdk
import com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError
import com.chartboost.chartboostmediationsdk.network.model.ChartboostMediationHeaderMap.ChartboostMediationAdLifecycleHeaderMap
import com.chartboost.chartboostmediationsdk.network.model.ChartboostMediationNetworkingResult
import com.chartboost.chartboostmediationsdk.network.model.PartnerImpressionRequestBody
import com.chartboost.chartboostmediationsdk.utils.chartboostMediationJson
import com.chartboost.chartboostmediationsdk.utils.LogController
import java.net.UnknownHostException
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

/**
 * A suspending helper function to track partner impression and return a Chartboost Mediation model defined object
 *
 * @return [ChartboostMediationNetworkingResult] - generic response model
 */
internal suspend fun trackPartnerImpressionCall(
    auctionID: String,
    url: String,
    loadId: String,
    appSetId: String,
    adType: String,
): ChartboostMediationNetworkingResult<Unit> {
    // Building the request body also sits inside the try, so even a failure there comes back as a
    // Failure result rather than an exception.
    return try {
        // The auction ID is the only field the body is given.
        val partnerImpressionRequestBody = PartnerImpressionRequestBody(auctionID)
        // Named arguments skip the header map's queue ID and placement type parameters, and a
        // missing SDK app ID becomes an empty string.
        val response = ChartboostMediationNetworking.api.trackPartnerImpression(
            url,
            ChartboostMediationAdLifecycleHeaderMap(
                loadId,
                appSetId,
                adType = adType,
                appId = ChartboostMediationSdk.appId ?: "",
            ),
            partnerImpressionRequestBody,
        )

        // Generic Network Errors
        val error = NetworkErrorTransformer.transform(response)

        // For a non-2xx code, the server's code is kept and the mapped error is used when the
        // transformer recognises the response; otherwise InternalError is used.
        if (response.isSuccessful) {
            // Decoding happens only for code 200, and a null body is read as an empty string. A
            // SerializationException becomes JsonParsingFailure, and any other throwable becomes
            // Failure; both use code -1 but keep the response headers.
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
        // Headers are null because no response was obtained. UnknownHostException is singled out
        // as NoConnectivity, and every other throwable is reported as NetworkingError after being
        // logged.
        ChartboostMediationNetworkingResult.Failure(
            code = -1,
            headers = null,
            error = if (throwable is UnknownHostException) ChartboostMediationError.OtherError.NoConnectivity else ChartboostMediationError.LoadError.NetworkingError,
            throwable = throwable,
        )
    }
}
