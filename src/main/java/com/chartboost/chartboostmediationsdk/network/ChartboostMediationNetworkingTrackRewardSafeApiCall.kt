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

/**
 * Make a safe call to the API's trackReward endpoint and handles unknown exceptions.
 *
 * @param auctionId The auction identifier sent in the request body.
 * @param url The URL of the tracking endpoint.
 * @param loadId The load identifier sent in the headers.
 * @param appSetId The app set identifier sent in the headers.
 * @param adType The ad type sent in the headers.
 *
 * @return The generic [ChartboostMediationNetworkingResult].
 */
internal suspend fun ChartboostMediationNetworking.trackRewardSafeApiCall(
    auctionId: String,
    url: String,
    loadId: String,
    appSetId: String,
    adType: String
): ChartboostMediationNetworkingResult<Unit?> {
    return try {
        val body = SimpleTrackingRequestBody(auctionId = auctionId)
        // The load identifier is sent as the bid token header. A missing app ID is sent as an
        // empty string instead of failing the call.
        val headerMap = ChartboostMediationHeaderMap.ChartboostMediationAdLifecycleHeaderMap(
            loadId = loadId,
            appSetId = appSetId,
            adType = adType,
            appId = ChartboostMediationSdk.appId.orEmpty()
        )
        val response = api.trackReward(
            url = url,
            headerMap = headerMap,
            body = body
        )
        // This is computed for every response but read only in the unsuccessful branch. There it
        // supplies the mapped error, with InternalError as the fallback.
        val error = NetworkErrorTransformer.transform(response)

        if (response.isSuccessful) {
            try {
                // Only a 200 body is decoded. Any other 2xx, such as 204, succeeds with null data.
                // A missing body is decoded as an empty string.
                ChartboostMediationNetworkingResult.Success(
                    httpCode = response.code(),
                    response.headers(),
                    body = if (response.code() == 200) chartboostMediationJson.decodeFromString(
                        Unit.serializer().nullable,
                        response.body() ?: ""
                    ) else null
                )
            } catch (ex: SerializationException) {
                // A body that fails to decode reports status -1, not the HTTP code, even though
                // the request itself succeeded.
                ChartboostMediationNetworkingResult.JsonParsingFailure(
                    code = -1,
                    response.headers(),
                    error = ChartboostMediationError.OtherError.InternalError,
                    exception = ex
                )
            } catch (ex: Throwable) {
                ChartboostMediationNetworkingResult.Failure(
                    code = -1,
                    response.headers(),
                    error = ChartboostMediationError.OtherError.InternalError,
                    throwable = ex
                )
            }
        } else {
            ChartboostMediationNetworkingResult.Failure(
                code = response.code(),
                response.headers(),
                error = error?.chartboostMediationError ?: ChartboostMediationError.OtherError.InternalError
            )
        }
    } catch (e: Throwable) {
        // This is reached when building the request or the call itself throws. No response exists,
        // so the status is -1 and the headers are null.
        LogController.e("Error making network request: ${e.message}")

        // A host that cannot be resolved means there is no connectivity.
        val error = when (e) {
            is UnknownHostException -> ChartboostMediationError.OtherError.NoConnectivity
            else -> ChartboostMediationError.LoadError.NetworkingError
        }
        ChartboostMediationNetworkingResult.Failure(
            code = -1,
            null,
            error = error,
            throwable = e
        )
    }
}
