package com.chartboost.chartboostmediationsdk.network

import com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError

import retrofit2.Response

/**
 * A transformer that transforms a [Response] into a [NetworkError].
 * The transformer determines if the network request was successful or not and sets the
 * appropriate [ChartboostMediationError]. The codes are handled as listed below.
 *
 * No response - internal error
 * 200, 204 - no error
 * -1 and all other 2xx - invalid bid response
 * Anything else - ad server error if there is a body, otherwise invalid bid response
 */
internal object NetworkErrorTransformer {
    private const val HTTP_NO_RESPONSE = -1

    fun <T> transform(response: Response<T>?): NetworkError? {
        if (response == null) {
            return NetworkError(HTTP_NO_RESPONSE, ChartboostMediationError.OtherError.InternalError)
        }
        // 200 and 204 must be matched before the 200..299 range, or they would be reported as
        // invalid bid responses.
        val error = when (val httpCode = response.code()) {
            200 -> null
            204 -> null
            HTTP_NO_RESPONSE -> ChartboostMediationError.LoadError.InvalidBidResponse
            in 200..299 -> ChartboostMediationError.LoadError.InvalidBidResponse
            else -> response.errorBody()?.let {
                ChartboostMediationError.OtherError.AdServerError
            } ?: ChartboostMediationError.LoadError.InvalidBidResponse
        }
        // This is null only for 200 and 204, the codes with no error.
        return error?.let {
            NetworkError(httpStatus = response.code(), chartboostMediationError = it)
        }
    }
}
