package com.chartboost.chartboostmediationsdk.network.model

import com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError
import com.chartboost.chartboostmediationsdk.network.NetworkError
import com.chartboost.chartboostmediationsdk.utils.chartboostMediationJson

import kotlinx.serialization.SerializationException
import kotlinx.serialization.serializer

import okhttp3.Headers

import retrofit2.Response

/**
 * This class is used to convert successful/failure responses from Retrofit wrapped as Response<String> into
 * responses wrapped as Success, JsonParsingFailure and Failure.
 *
 * @param code The http code of the response
 * @param headers The headers of the response
 * @param error The type of error if the response does not contain the required data
 * @param body The data (if any) of the success response
 * @param throwable The exception thrown while building the result, if any
 * @param exception The exception thrown when parsing the returned json string to its T representation
 */

sealed class ChartboostMediationNetworkingResult<out T> {

    /**
     * This class represents a failed http response or an unexpected error while handling it.
     */
    class Failure(
        val code: Int,
        val headers: Headers?,
        val error: ChartboostMediationError,
        val throwable: Throwable? = null
    ) : ChartboostMediationNetworkingResult<Nothing>()

    /**
     * This class represents a successful http response whose json body could not be parsed.
     */
    class JsonParsingFailure(
        val code: Int,
        val headers: Headers,
        val error: ChartboostMediationError,
        val exception: SerializationException
    ) : ChartboostMediationNetworkingResult<Nothing>()

    /**
     * This class represents a successful response from our network. It can hold a generic body T
     */
    class Success<T>(
        val httpCode: Int,
        val headers: Headers,
        val body: T?
    ) : ChartboostMediationNetworkingResult<T>()

    companion object {

        /**
         * This inline function makes and returns a result from a retrofit response. It is inline
         * so that the real T is known when picking the serializer for the body.
         */
        inline fun <reified T> makeResult(
            response: Response<String>,
            error: NetworkError?
        ): ChartboostMediationNetworkingResult<T> {
            return if (response.isSuccessful) {
                return try {
                    Success(
                        httpCode = response.code(),
                        headers = response.headers(),
                        body = when (response.code()) {
                            // Only 200 decodes a body; any other 2xx code, such as 204, gives a
                            // Success with a null body. A missing body is decoded as an empty
                            // string, so it goes through the same parse path.
                            200 -> {
                                // make sure to use our custom Json instance when decoding
                                chartboostMediationJson.decodeFromString<T>(serializer(), response.body() ?: "")
                            }
                            else -> null
                        }
                    )
                } catch (e: SerializationException) {
                    // Catch order matters: SerializationException must be caught before Throwable,
                    // or parse errors would come back as plain Failure. The code is -1 because the
                    // HTTP status was a success and the fault is in the body.
                    JsonParsingFailure(
                        -1,
                        response.headers(),
                        ChartboostMediationError.OtherError.InternalError,
                        e
                    )
                } catch (e: Throwable) {
                    // Any other error while building the result also reports -1, with the
                    // throwable kept for logging.
                    Failure(-1, response.headers(), ChartboostMediationError.OtherError.InternalError, e)
                }
            } else {
                // Non-2xx responses keep their real status code and have no throwable. They fall
                // back to InternalError when no mapped error is given.
                Failure(
                    response.code(),
                    response.headers(),
                    error?.chartboostMediationError
                        ?: ChartboostMediationError.OtherError.InternalError
                )
            }
        }
    }
}
