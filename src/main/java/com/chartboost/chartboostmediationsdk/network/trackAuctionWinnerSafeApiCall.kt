/*
 * Reports an auction's winning bids to the given URL and turns every outcome into a
 * ChartboostMediationNetworkingResult<Unit> instead of throwing. The bids and lifecycle headers go
 * through api.logAuctionWinner, and the response is then sorted into Success, JsonParsingFailure
 * or Failure. Anything thrown outside the inner try is logged and returned as a Failure with code
 * -1.
 */
package com.chartboost.chartboostmediationsdk.network

import com.chartboost.chartboostmediationsdk.ChartboostMediationSdk
import com.chartboost.chartboostmediationsdk.domain.Bids
import com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError
import com.chartboost.chartboostmediationsdk.network.model.AuctionWinnerRequestBody
import com.chartboost.chartboostmediationsdk.network.model.ChartboostMediationHeaderMap
import com.chartboost.chartboostmediationsdk.network.model.ChartboostMediationNetworkingResult
import com.chartboost.chartboostmediationsdk.utils.chartboostMediationJson
import com.chartboost.chartboostmediationsdk.utils.LogController

import java.net.UnknownHostException

import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

internal suspend fun ChartboostMediationNetworking.trackAuctionWinnerSafeApiCall(
    bids: Bids,
    url: String,
    loadId: String,
    appSetId: String,
    adType: String,
): ChartboostMediationNetworkingResult<Unit> = try {
    val requestBody = AuctionWinnerRequestBody(bids)
    // The third header argument is passed explicitly as null. A missing SDK app ID becomes an
    // empty string rather than failing the call.
    val response = api.logAuctionWinner(
        url,
        ChartboostMediationHeaderMap.ChartboostMediationAdLifecycleHeaderMap(
            loadId,
            appSetId,
            null,
            adType,
            ChartboostMediationSdk.appId.orEmpty(),
        ),
        requestBody,
    )

    // Computed for every response, but only read in the non-success branch.
    val error = NetworkErrorTransformer.transform(response)
    if (response.isSuccessful) {
        try {
            ChartboostMediationNetworkingResult.Success(
                httpCode = response.code(),
                headers = response.headers(),
                body =
                when (response.code()) {
                    // Only an exact 200 is decoded. Another successful code, such as 204, yields a
                    // Success with a null body. A missing body is replaced by an empty string
                    // before decoding.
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
            // A decoding failure reports code -1 instead of the HTTP status, but keeps the
            // response headers.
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
        // Keeps the real HTTP code, such as 500, and falls back to InternalError when the
        // transformer gives no error.
        ChartboostMediationNetworkingResult.Failure(
            code = response.code(),
            headers = response.headers(),
            error =
            error?.chartboostMediationError ?: ChartboostMediationError.OtherError.InternalError,
        )
    }
} catch (throwable: Throwable) {
    LogController.e("Error making network request: ${throwable.message}")
    ChartboostMediationNetworkingResult.Failure(
        headers = null,
        error =
        if (throwable is UnknownHostException) {
            // An UnknownHostException, such as an unresolvable host name, maps to NoConnectivity.
            // Any other throwable maps to NetworkingError.
            ChartboostMediationError.OtherError.NoConnectivity
        } else {
            ChartboostMediationError.LoadError.NetworkingError
        },
        throwable = throwable,
        code = -1,
    )
}
