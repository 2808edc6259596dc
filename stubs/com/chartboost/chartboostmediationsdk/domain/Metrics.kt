// Stand-in for the mediation SDK's metrics: the record kept for each partner event, the events and
// their server trackers, the SDK initialization results, and MetricsManager, which posts records
// in the background to the metrics endpoint and to the trackers of their events.
package com.chartboost.chartboostmediationsdk.domain

import android.util.Size
import com.chartboost.chartboostmediationsdk.network.ChartboostMediationNetworking
import com.chartboost.chartboostmediationsdk.network.Endpoints
import com.chartboost.chartboostmediationsdk.network.model.BannerSizeBody
import com.chartboost.chartboostmediationsdk.network.model.MetricsRequestBody
import com.chartboost.chartboostmediationsdk.network.trackChartboostImpressionSafeApiCall
import com.chartboost.chartboostmediationsdk.network.trackEventCall
import com.chartboost.chartboostmediationsdk.network.trackAdaptiveBannerSize as postAdaptiveBannerSize
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

enum class TrackingEvent { PREBID, LOAD, SHOW, INITIALIZATION }

class ServerEventTracker(val url: String)

class Metrics(val partnerId: String?, val event: TrackingEvent) {
    var start: Long? = null
    var end: Long? = null
    var duration: Long? = null
    var success = false
    var chartboostMediationError: ChartboostMediationError? = null
    var chartboostMediationErrorMessage: String? = null
    var auctionId: String? = null
    var lineItemId: String? = null
    var networkType: NetworkType? = null
    var partnerPlacement: String? = null
    var placementType: String? = null
    var size: Size? = null
    var partnerSdkVersion: String? = null
    var partnerAdapterVersion: String? = null

    enum class NetworkType {
        BIDDING,
        MEDIATION;

        companion object {
            fun getType(isMediation: Boolean) = if (isMediation) MEDIATION else BIDDING
        }
    }

    internal fun toMap(): Map<String, String?> = mapOf(
        "partner" to partnerId,
        "event" to event.name,
        "start" to start?.toString(),
        "end" to end?.toString(),
        "duration" to duration?.toString(),
        "success" to success.toString(),
        "error" to chartboostMediationError?.code,
        "error_message" to chartboostMediationErrorMessage,
        "auction_id" to auctionId,
        "line_item_id" to lineItemId,
        "network_type" to networkType?.name,
        "partner_placement" to partnerPlacement,
        "placement_type" to placementType,
        "size" to size?.toString(),
        "partner_sdk_version" to partnerSdkVersion,
        "partner_adapter_version" to partnerAdapterVersion,
    )
}

sealed class EventResult {
    sealed class SdkInitializationResult : EventResult() {
        data class InitResult2B(val error: ChartboostMediationError) : SdkInitializationResult()

        data object InitResult2A : SdkInitializationResult()

        data object InitResult1A : SdkInitializationResult()
    }
}

object MetricsManager {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** Takes the records as they are now and posts them without waiting. */
    fun postMetricsData(
        metricsDataSet: Set<Metrics>,
        loadId: String? = null,
        adEventTrackers: Map<TrackingEvent, List<ServerEventTracker>> = emptyMap(),
        sdkInitializationResult: EventResult.SdkInitializationResult? = null,
    ) {
        val body = MetricsRequestBody(
            metricsDataSet.firstNotNullOfOrNull { it.placementType },
            sdkInitializationResult?.toString(),
            metricsDataSet.map { it.toMap() },
        )
        val trackers = metricsDataSet.flatMap { adEventTrackers[it.event].orEmpty() }.map { it.url }
        (listOf(Endpoints.Event.METRICS.endpoint) + trackers.distinct()).forEach { url ->
            scope.launch { trackEventCall(url, loadId.orEmpty(), "", "", body) }
        }
    }

    fun postMetricsDataForFailedEvent(
        partnerId: String?,
        trackingEvent: TrackingEvent,
        auctionId: String?,
        chartboostMediationError: ChartboostMediationError,
        chartboostMediationErrorMessage: String?,
        placementType: String? = null,
        size: Size? = null,
        networkType: Metrics.NetworkType? = null,
        lineItemId: String? = null,
        networkPlacement: String? = null,
        requestIdentifier: String? = null,
        adEventTrackers: Map<TrackingEvent, List<ServerEventTracker>> = emptyMap(),
    ) {
        val metrics = Metrics(partnerId, trackingEvent).also {
            it.end = System.currentTimeMillis()
            it.auctionId = auctionId
            it.chartboostMediationError = chartboostMediationError
            it.chartboostMediationErrorMessage = chartboostMediationErrorMessage
            it.placementType = placementType
            it.size = size
            it.networkType = networkType
            it.lineItemId = lineItemId
            it.partnerPlacement = networkPlacement
        }
        postMetricsData(setOf(metrics), requestIdentifier, adEventTrackers)
    }

    internal suspend fun trackChartboostImpression(
        bids: Bids,
        loadId: String,
        adType: String,
        adEventTrackers: Map<TrackingEvent, List<ServerEventTracker>>,
    ) {
        ChartboostMediationNetworking.trackChartboostImpressionSafeApiCall(bids, Endpoints.Event.IMPRESSION.endpoint, loadId, "", adType)
    }

    internal suspend fun trackAdaptiveBannerSize(
        loadId: String,
        bannerSizeBody: BannerSizeBody,
        adEventTrackers: Map<TrackingEvent, List<ServerEventTracker>>,
    ) {
        postAdaptiveBannerSize(Endpoints.Event.BANNER_SIZE.endpoint, loadId, "", bannerSizeBody)
    }
}
