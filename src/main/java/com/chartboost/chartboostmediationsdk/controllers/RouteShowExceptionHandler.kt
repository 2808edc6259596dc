package com.chartboost.chartboostmediationsdk.controllers

import com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError
import com.chartboost.chartboostmediationsdk.domain.Metrics
import com.chartboost.chartboostmediationsdk.domain.MetricsManager
import com.chartboost.chartboostmediationsdk.domain.PartnerAd
import com.chartboost.chartboostmediationsdk.domain.ServerEventTracker
import com.chartboost.chartboostmediationsdk.domain.TrackingEvent
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Used to handle any exceptions that are thrown during the show operation.
 *
 * @property auctionIdentifier The auction ID related to the show operation.
 * @param partnerAd The [PartnerAd] that is being shown.
 * @param auctionIdentifier  The auction ID related to the current ad.
 * @param adEventTrackers The ad event trackers related to the current ad.
 * @param internalAdShowResult The [PartnerController.PartnerShowResult] that is being used to store the result of the show operation.
 */
internal class RouteShowExceptionHandler(
    key: CoroutineContext.Key<*>,
    private val partnerAd: PartnerAd,
    private val auctionIdentifier: String?,
    private val adEventTrackers: Map<TrackingEvent, List<ServerEventTracker>>,
    private val internalAdShowResult: Ref.ObjectRef<PartnerController.PartnerShowResult?>,
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    /**
     * This is invoked for an exception left uncaught in a coroutine carrying this handler. The
     * failure is reported and stored rather than rethrown.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // If the exception has no message, the generic ShowError.Exception message is reported
        // instead.
        MetricsManager.postMetricsDataForFailedEvent(
            partnerId = partnerAd.request.partnerId,
            trackingEvent = TrackingEvent.SHOW,
            auctionId = auctionIdentifier,
            chartboostMediationError = ChartboostMediationError.ShowError.Exception,
            chartboostMediationErrorMessage = exception.message ?: ChartboostMediationError.ShowError.Exception.message,
            networkPlacement = partnerAd.request.partnerPlacement,
            adEventTrackers = adEventTrackers
        )
        // This replaces any earlier result with a set holding one failed SHOW entry, so the caller
        // sees the failure even though the show never returned.
        internalAdShowResult.element = PartnerController.PartnerShowResult(
            partnerAd = partnerAd,
            metrics = setOf(Metrics(partnerAd.request.partnerId, TrackingEvent.SHOW).apply {
                success = false
                auctionId = auctionIdentifier
                chartboostMediationError = ChartboostMediationError.ShowError.Exception
                chartboostMediationErrorMessage =
                    exception.message ?: ChartboostMediationError.ShowError.Exception.message
            })
        )
    }

}
