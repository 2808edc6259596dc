/*
 * Sends the rewarded callback and reports the outcome as a ChartboostMediationNetworkingResult
 * with no payload. The HTTP method comes from rewardedCallbackData. For POST, the data's body has
 * its macros replaced by MacroHelper, is parsed as JSON and then sent, while any other method
 * sends a plain GET to the given URL. The response and exception handling mirror the config and
 * bid calls, except that a 200 body is decoded as Unit, so a success carries no data.
 */
package com.chartboost.chartboostmediationsdk.network

import com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError
import com.chartboost.chartboostmediationsdk.domain.RewardedCallbackData
import com.chartboost.chartboostmediationsdk.network.model.ChartboostMediationNetworkingResult
import com.chartboost.chartboostmediationsdk.utils.LogController
import com.chartboost.chartboostmediationsdk.utils.MacroHelper
import com.chartboost.chartboostmediationsdk.utils.chartboostMediationJson
import java.net.UnknownHostException
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

/**
 * Wraps the request for [ChartboostMediationApi.makeRewardedCallbackPostRequest] or
 * [ChartboostMediationApi.makeRewardedCallbackGetRequest] in a try/catch and returns [ChartboostMediationNetworkingResult].
 *
 * Whether to call the POST or GET request method depends on [RewardedCallbackData.method].
 */
internal suspend fun ChartboostMediationNetworking.makeRewardedCallbackRequestSafeApiCall(
    rewardedCallbackData: RewardedCallbackData,
    url: String,
    macroHelper: MacroHelper,
): ChartboostMediationNetworkingResult<Unit> {
    try {
        // Only POST selects the request that carries a body, and the url is used as given without
        // going through the macro helper here.
        val response = if (rewardedCallbackData.method == ChartboostMediationNetworking.Method.POST) {
            // Macros are replaced in the body text before it is parsed. If the result is not valid
            // JSON, parseToJsonElement throws and the outer catch reports NetworkingError with
            // code -1.
            api.makeRewardedCallbackPostRequest(
                url = url,
                body = chartboostMediationJson.parseToJsonElement(
                    macroHelper.replaceMacros(
                        rewardedCallbackData.body,
                        false,
                    ),
                ),
            )
        } else {
            // Request method is always GET if not POST.
            api.makeRewardedCallbackGetRequest(url)
        }

        // The transformer is applied alike to POST and GET responses, though only the failure
        // branch uses its result.
        val transformedNetworkError = NetworkErrorTransformer.transform(response)

        return if (response.isSuccessful) {
            try {
                val body = if (response.code() == 200) {
                    // Decoding as Unit yields no data, but a body that the Unit serializer rejects
                    // still returns JsonParsingFailure.
                    chartboostMediationJson.decodeFromString(Unit.serializer().nullable, response.body() ?: "")
                } else {
                    // Any other successful code returns Success with its own code and a null body.
                    null
                }

                ChartboostMediationNetworkingResult.Success(
                    httpCode = response.code(),
                    headers = response.headers(),
                    body = body,
                )
            } catch (jsonException: SerializationException) {
                ChartboostMediationNetworkingResult.JsonParsingFailure(
                    code = -1,
                    headers = response.headers(),
                    error = ChartboostMediationError.OtherError.InternalError,
                    exception = jsonException,
                )
            } catch (exception: Throwable) {
                ChartboostMediationNetworkingResult.Failure(
                    code = -1,
                    headers = response.headers(),
                    error = ChartboostMediationError.OtherError.InternalError,
                    throwable = exception,
                )
            }
        } else {
            // An unsuccessful callback reply keeps its HTTP code and headers in the result.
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
                // A host that cannot be resolved gives NoConnectivity, and other thrown errors,
                // including a failed JSON parse of the POST body, give NetworkingError.
                ChartboostMediationError.OtherError.NoConnectivity
            } else {
                ChartboostMediationError.LoadError.NetworkingError
            },
            throwable = exception,
        )
    }
}
