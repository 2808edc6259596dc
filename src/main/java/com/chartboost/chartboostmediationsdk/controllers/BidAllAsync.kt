/*
 * Starts one prebid fetch per partner adapter at the same time and waits for all of them,
 * returning their Long results in adapter-key order. Each partner gets a PREBID Metrics entry
 * before its fetch begins.
 */
package com.chartboost.chartboostmediationsdk.controllers

import android.content.Context
import com.chartboost.chartboostmediationsdk.domain.Metrics
import com.chartboost.chartboostmediationsdk.domain.PartnerAdPreBidRequest
import com.chartboost.chartboostmediationsdk.domain.TrackingEvent
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

internal suspend fun CoroutineScope.bidAllAsync(
    controller: PartnerController,
    metricsDataSet: MutableSet<Metrics>,
    bidTokens: ConcurrentHashMap<String, Map<String, String>>,
    context: Context,
    request: PartnerAdPreBidRequest,
) = controller.adapters.keys.map { partnerId ->
    val metrics = Metrics(partnerId, TrackingEvent.PREBID)
    // This is added on the calling coroutine before the launch, so the set lists every partner
    // even if a fetch is later cancelled.
    metricsDataSet.add(metrics)
    async { controller.fetchBidderInformationAndRecordMetrics(partnerId, metrics, bidTokens, context, request) }
}.awaitAll()
