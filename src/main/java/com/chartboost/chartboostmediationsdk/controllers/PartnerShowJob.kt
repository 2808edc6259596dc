/*
 * Shows a partner ad through the adapter registered for its partner id, with the show cut off
 * after the configured timeout. It then stores a show result in the caller's reference and posts
 * the show metrics. A single Metrics record is passed to showPartnerAd, and the same set is both
 * stored in the result and posted. That happens whether the show finished, timed out or found no
 * adapter.
 */
package com.chartboost.chartboostmediationsdk.controllers

import android.app.Activity

import com.chartboost.chartboostmediationsdk.controllers.PartnerController.PartnerShowResult
import com.chartboost.chartboostmediationsdk.domain.AppConfigStorage
import com.chartboost.chartboostmediationsdk.domain.Metrics
import com.chartboost.chartboostmediationsdk.domain.MetricsManager
import com.chartboost.chartboostmediationsdk.domain.PartnerAd
import com.chartboost.chartboostmediationsdk.domain.ServerEventTracker
import com.chartboost.chartboostmediationsdk.domain.TrackingEvent

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withTimeoutOrNull

internal suspend fun CoroutineScope.partnerShowJob(
    partnerAd: PartnerAd,
    controller: PartnerController,
    internalAdShowResult: Ref.ObjectRef<PartnerShowResult?>,
    loadId: String,
    adEventTrackers: Map<TrackingEvent, List<ServerEventTracker>>,
    auctionIdentifier: String?,
    activity : Activity,
) {
    val metricsDataSet = mutableSetOf<Metrics>()
    val metrics = Metrics(partnerId = partnerAd.request.partnerId, event = TrackingEvent.SHOW)
    metricsDataSet.add(metrics)

    controller.adapters[partnerAd.request.partnerId]?.let { adapter ->
        metrics.auctionId = auctionIdentifier

        // Get show timeout value
        val showTimeout = 1000L * AppConfigStorage.showTimeoutSeconds
        // The timeout in milliseconds comes from seconds, so 5 becomes 5000. withTimeoutOrNull
        // cancels the show at the limit and returns null, and that return value is ignored here.
        withTimeoutOrNull(showTimeout) {
            showPartnerAd(
                metrics = metrics,
                controller = controller,
                adapter = adapter,
                activity = activity,
                partnerAd = partnerAd
            )
        }
    }
    // This runs on every path, so the result and metrics are sent even without an adapter.
    internalAdShowResult.element = PartnerShowResult(partnerAd, metricsDataSet)
    MetricsManager.postMetricsData(metricsDataSet, loadId, adEventTrackers = adEventTrackers)
}
