/*
 * Fetches one partner's bid token for a prebid request and records how it went. The adapter is
 * looked up by partner id. Its token map is stored in the shared bidTokens map under that id, or
 * an empty map if the fetch fails. Metrics gets start, end, success and error fields, and the
 * total elapsed time is written to metrics.duration and also returned.
 */
package com.chartboost.chartboostmediationsdk.controllers

import android.content.Context
import com.chartboost.chartboostmediationsdk.domain.ChartboostMediationAdException
import com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError
import com.chartboost.chartboostmediationsdk.domain.Metrics
import com.chartboost.chartboostmediationsdk.domain.PartnerAdPreBidRequest
import java.util.concurrent.ConcurrentHashMap

/**
 * Request bid token information from a network partner.
 *
 * @return The time that the bid token request took in ms.
 */
internal suspend fun PartnerController.fetchBidderInformationAndRecordMetrics(
    partnerId: String,
    metrics: Metrics,
    bidTokens: ConcurrentHashMap<String, Map<String, String>>,
    context: Context,
    request: PartnerAdPreBidRequest,
): Long {
    val startRequestTime = System.currentTimeMillis()

    // With no adapter for partnerId, bidTokens and the start, end and success fields stay
    // untouched, yet duration is still set and returned.
    adapters[partnerId]?.let { adapter ->
        // Records a failed bid token request in the metrics.
        fun endMetricsInError(exception: Throwable) {
            metrics.end = System.currentTimeMillis()
            metrics.success = false
            // A ChartboostMediationAdException keeps its own error; any other throwable is
            // recorded as PrebidError.Exception.
            metrics.chartboostMediationError = (exception as? ChartboostMediationAdException)?.chartboostMediationError
                ?: ChartboostMediationError.PrebidError.Exception
            metrics.chartboostMediationErrorMessage = exception.message
        }

        metrics.start = System.currentTimeMillis()
        // A failed fetch still writes an entry, an empty map, so every partner that had an adapter
        // ends up with a key.
        bidTokens[partnerId] =
            try {
                adapter.fetchBidderInformation(context, request).fold(
                    onSuccess = {
                        metrics.end = System.currentTimeMillis()
                        metrics.success = true
                        it
                    },
                    onFailure = {
                        endMetricsInError(it)
                        emptyMap()
                    },
                )
            } catch (e: Exception) {
                // This catches exceptions thrown by the call itself rather than failures wrapped
                // in the returned Result, and records them the same way.
                endMetricsInError(e)
                emptyMap()
            }
    }

    // This is measured from startRequestTime, so it includes the adapter lookup and can slightly
    // exceed end minus start.
    val requestTimeMs = System.currentTimeMillis() - startRequestTime
    metrics.duration = requestTimeMs

    return requestTimeMs
}
