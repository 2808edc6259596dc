/*
 * Limits the concurrent partner prebid fetches to the controller's prebid timeout. When the
 * timeout expires, withTimeoutOrNull cancels the unfinished fetches and yields null instead of the
 * result list. Metrics already added stay in the caller's set.
 */
package com.chartboost.chartboostmediationsdk.controllers

import android.content.Context
import com.chartboost.chartboostmediationsdk.domain.Metrics
import com.chartboost.chartboostmediationsdk.domain.PartnerAdPreBidRequest
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.withTimeoutOrNull

internal suspend fun bidWithTimeout(
    controller: PartnerController,
    metricsDataSet: MutableSet<Metrics>,
    bidTokens: ConcurrentHashMap<String, Map<String, String>>,
    context: Context,
    request: PartnerAdPreBidRequest,
): List<Long>? = withTimeoutOrNull(controller.prebidFetchTimeoutMs) { bidAllAsync(controller, metricsDataSet, bidTokens, context, request) }
