/*
 * Runs a caller-supplied Retrofit request that returns a raw String body, and turns every outcome
 * into a ChartboostMediationNetworkingResult instead of throwing. A successful status gives
 * Success, a non-successful status gives Failure with the transformed network error, and decoding
 * or transport exceptions give JsonParsingFailure or Failure. T is reified, so the function must
 * be inline, which lets serializer<T?>() resolve the caller's type.
 */
package com.chartboost.chartboostmediationsdk.network

import com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError
import com.chartboost.chartboostmediationsdk.network.model.ChartboostMediationNetworkingResult
import com.chartboost.chartboostmediationsdk.utils.LogController
import com.chartboost.chartboostmediationsdk.utils.chartboostMediationJson
import java.net.UnknownHostException
import kotlinx.serialization.SerializationException
import kotlinx.serialization.serializer
import retrofit2.Response

internal suspend inline fun <reified T> safeApiCall(apiCall: suspend () -> Response<String>): ChartboostMediationNetworkingResult<T> {
    return try {
        val response = apiCall()
        // The transformed error is computed for every response but read only in the non-successful
        // branch below.
        val networkError = NetworkErrorTransformer.transform(response)
        if (response.isSuccessful) {
            try {
                ChartboostMediationNetworkingResult.Success(
                    response.code(),
                    response.headers(),
                    when (response.code()) {
                        // Only 200 is decoded; any other successful code, such as 204, yields
                        // Success with a null body and the body is not read.
                        200 -> {
                            // A null body is passed to the decoder as an empty string.
                            chartboostMediationJson.decodeFromString(serializer<T?>(), response.body() ?: "")
                        }

                        else -> {
                            null
                        }
                    }
                )
            } catch (e: SerializationException) {
                // Decoding errors report -1 as the code but keep the response headers.
                ChartboostMediationNetworkingResult.JsonParsingFailure(
                    -1,
                    response.headers(),
                    ChartboostMediationError.OtherError.InternalError,
                    e
                )
            } catch (e: Throwable) {
                ChartboostMediationNetworkingResult.Failure(
                    -1,
                    response.headers(),
                    ChartboostMediationError.OtherError.InternalError,
                    e
                )
            }
        } else {
            ChartboostMediationNetworkingResult.Failure(
                response.code(),
                response.headers(),
                networkError?.chartboostMediationError
                    ?: ChartboostMediationError.OtherError.InternalError
            )
        }
    } catch (e: Throwable) {
        LogController.e("Error making network request: ${e.message}")
        // No response may exist when the request itself threw, so headers are null;
        // UnknownHostException maps to NoConnectivity, anything else to NetworkingError.
        ChartboostMediationNetworkingResult.Failure(
            -1,
            null,
            when (e) {
                is UnknownHostException -> ChartboostMediationError.OtherError.NoConnectivity
                else -> ChartboostMediationError.LoadError.NetworkingError
            },
            e
        )
    }
}
