/*
 * Fetches the app configuration for one app ID and reports every outcome as a
 * ChartboostMediationNetworkingResult instead of throwing. A successful reply with code 200 is
 * decoded into AppConfig, and other successful codes give a Success with no body. Unsuccessful
 * replies take their error from NetworkErrorTransformer, and exceptions are classified by type.
 * Decoding failures and thrown errors report code -1, since no usable HTTP status applies to them.
 */
package com.chartboost.chartboostmediationsdk.network

import com.chartboost.chartboostmediationsdk.domain.AppConfig
import com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError
import com.chartboost.chartboostmediationsdk.network.model.ChartboostMediationHeaderMap
import com.chartboost.chartboostmediationsdk.network.model.ChartboostMediationNetworkingResult
import com.chartboost.chartboostmediationsdk.utils.LogController
import com.chartboost.chartboostmediationsdk.utils.chartboostMediationJson
import java.net.UnknownHostException
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable

/**
 * Wraps the request for [ChartboostMediationApi.getConfig] in a try/catch and returns [ChartboostMediationNetworkingResult].
 */
internal suspend fun ChartboostMediationNetworking.getAppConfigSafeApiCall(
    appId: String,
    initHash: String,
    appSetId: String,
): ChartboostMediationNetworkingResult<AppConfig> {
    try {
        // The app ID is appended after a slash, so an ID of abc is requested at the init endpoint
        // plus /abc.
        val response = api.getConfig(
            url = Endpoints.Sdk.SDK_INIT.endpoint + "/" + appId,
            headerMap = ChartboostMediationHeaderMap.ChartboostMediationAppConfigHeaderMap(
                initHash = initHash,
                appId = appId,
                appSetId = appSetId,
            ),
        )
        // This runs on every response, but its result is read only in the unsuccessful branch.
        val transformedNetworkError = NetworkErrorTransformer.transform(response)

        return if (response.isSuccessful) {
            try {
                val appConfig = if (response.code() == 200) {
                    // A null body reaches the decoder as an empty string, and any decoding error
                    // goes to the JsonParsingFailure branch below.
                    chartboostMediationJson.decodeFromString(AppConfig.serializer().nullable, response.body() ?: "")
                } else {
                    // For example, a successful 204 reply returns Success with httpCode 204 and a
                    // null body.
                    null
                }
                ChartboostMediationNetworkingResult.Success(
                    httpCode = response.code(),
                    headers = response.headers(),
                    body = appConfig,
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
            // The error falls back to InternalError when the transformer yields null or has no
            // mapped error.
            ChartboostMediationNetworkingResult.Failure(
                code = response.code(),
                headers = response.headers(),
                error = (transformedNetworkError?.chartboostMediationError ?: ChartboostMediationError.OtherError.InternalError),
            )
        }
    } catch (exception: Throwable) {
        // This catches failures from the request itself and from the transformer, which both sit
        // outside the inner try. Headers are null because the response is out of scope here.
        LogController.e("Error making network request: ${exception.message}")
        return ChartboostMediationNetworkingResult.Failure(
            code = -1,
            headers = null,
            error = if (exception is UnknownHostException) {
                ChartboostMediationError.OtherError.NoConnectivity
            } else {
                ChartboostMediationError.LoadError.NetworkingError
            },
            throwable = exception,
        )
    }
}
