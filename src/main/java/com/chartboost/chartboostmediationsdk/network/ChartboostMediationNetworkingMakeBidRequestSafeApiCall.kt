/*
 * Sends a bid request for one ad load and folds the reply, or any exception, into a
 * ChartboostMediationNetworkingResult carrying BidsResponse. The headers come from the caller's
 * rate-limit value, the load ID, the placement type, the app set ID and the SDK's app ID, and the
 * prepared BidRequestBody is the payload. Only a successful 200 reply is parsed, and -1 marks the
 * failures that have no usable status.
 */
package com.chartboost.chartboostmediationsdk.network

import com.chartboost.chartboostmediationsdk.ChartboostMediationSdk
import com.chartboost.chartboostmediationsdk.domain.AdLoadParams
import com.chartboost.chartboostmediationsdk.domain.BidsResponse
import com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError
import com.chartboost.chartboostmediationsdk.network.model.BidRequestBody
import com.chartboost.chartboostmediationsdk.network.model.ChartboostMediationHeaderMap
import com.chartboost.chartboostmediationsdk.network.model.ChartboostMediationNetworkingResult
import com.chartboost.chartboostmediationsdk.utils.LogController
import com.chartboost.chartboostmediationsdk.utils.chartboostMediationJson
import java.net.UnknownHostException
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable

/**
 * Wraps the request for [ChartboostMediationApi.makeBidRequest] in a try/catch and returns [ChartboostMediationNetworkingResult].
 */
internal suspend fun ChartboostMediationNetworking.makeBidRequestSafeApiCall(rateLimitHeaderValue: String, adLoadParams: AdLoadParams, appSetId: String, bidRequestBody: BidRequestBody): ChartboostMediationNetworkingResult<BidsResponse> {
    try {
        // ChartboostMediationSdk.appId is read at call time, and when it is null the header gets
        // an empty string instead of failing.
        val response = api.makeBidRequest(
            url = Endpoints.Auction.AUCTION_NONTRACKING.endpoint,
            headerMap = ChartboostMediationHeaderMap.ChartboostBidRequestMediationHeaderMap(
                rateLimit = rateLimitHeaderValue,
                loadId = adLoadParams.loadId,
                appSetId = appSetId,
                adType = adLoadParams.adIdentifier.placementType,
                appId = ChartboostMediationSdk.appId.orEmpty(),
            ),
            body = bidRequestBody,
        )
        // The transformer sees every response, yet its result matters only when isSuccessful is
        // false.
        val transformedNetworkError = NetworkErrorTransformer.transform(response)

        return if (response.isSuccessful) {
            try {
                val bidsResponse = if (response.code() == 200) {
                    // Decoding is guarded by the inner try, so a malformed bid payload returns
                    // JsonParsingFailure with the response headers still attached.
                    chartboostMediationJson.decodeFromString(BidsResponse.serializer().nullable, response.body() ?: "")
                } else {
                    // A successful non-200 code leaves bidsResponse null, so a Success result does
                    // not guarantee that bids are present.
                    null
                }
                ChartboostMediationNetworkingResult.Success(
                    httpCode = response.code(),
                    headers = response.headers(),
                    body = bidsResponse,
                )
            } catch (jsonException: SerializationException) {
                ChartboostMediationNetworkingResult.JsonParsingFailure(
                    code = -1,
                    headers = response.headers(),
                    error = ChartboostMediationError.OtherError.InternalError,
                    exception = jsonException,
                )
            } catch (exception: Throwable) {
                // Any non-serialization error during decoding becomes InternalError with code -1,
                // and the headers are kept.
                ChartboostMediationNetworkingResult.Failure(
                    code = -1,
                    headers = response.headers(),
                    error = ChartboostMediationError.OtherError.InternalError,
                    throwable = exception,
                )
            }
        } else {
            // The HTTP code is kept here, so an unsuccessful 429 reply, for instance, reports code
            // 429 with the transformer's error or InternalError.
            ChartboostMediationNetworkingResult.Failure(
                code = response.code(),
                headers = response.headers(),
                error = (transformedNetworkError?.chartboostMediationError ?: ChartboostMediationError.OtherError.InternalError),
            )
        }
    } catch (exception: Throwable) {
        LogController.e("Error making network request: ${exception.message}")
        return ChartboostMediationNetworkingResult.Failure(
            code = -1,
            headers = null,
            error = if (exception is UnknownHostException) {
                // Only UnknownHostException counts as lost connectivity, while timeouts and every
                // other thrown error become NetworkingError.
                ChartboostMediationError.OtherError.NoConnectivity
            } else {
                ChartboostMediationError.LoadError.NetworkingError
            },
            throwable = exception,
        )
    }
}
