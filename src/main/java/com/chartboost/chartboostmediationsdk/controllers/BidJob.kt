package com.chartboost.chartboostmediationsdk.controllers

import android.content.Context
import com.chartboost.chartboostmediationsdk.domain.Metrics
import com.chartboost.chartboostmediationsdk.domain.MetricsManager
import com.chartboost.chartboostmediationsdk.domain.PartnerAdPreBidRequest
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The bid job will start each partner bid request in its own coroutine and wait with a timeout for the partner bid requests to complete.
 * The collected metrics are posted afterwards.
 */
internal suspend fun bidJob(
    request: PartnerAdPreBidRequest,
    controller: PartnerController,
    bidTokens: ConcurrentHashMap<String, Map<String, String>>,
    context: Context,
) {
    // Filled before each partner coroutine launches, so it keeps entries for bids cut off by the
    // timeout.
    val metricsDataSet = mutableSetOf<Metrics>()
    // Bids run on the IO dispatcher, and the null result from a timeout is ignored.
    withContext(Dispatchers.IO) {
        bidWithTimeout(controller, metricsDataSet, bidTokens, context, request)
    }
    // Post metrics even if the task timed out
    MetricsManager.postMetricsData(metricsDataSet, request.loadId)
}
