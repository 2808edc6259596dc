/*
 * Reports an uncaught failure in a prebid coroutine as a failed PREBID metrics event. Installed as
 * the exception-handler element under the given key, it takes the mediation error from a
 * ChartboostMediationAdException, or PrebidError.Exception for any other throwable, and tags the
 * event with the request's loadId.
 */
package com.chartboost.chartboostmediationsdk.controllers

import com.chartboost.chartboostmediationsdk.domain.ChartboostMediationAdException
import com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError
import com.chartboost.chartboostmediationsdk.domain.MetricsManager
import com.chartboost.chartboostmediationsdk.domain.PartnerAdPreBidRequest
import com.chartboost.chartboostmediationsdk.domain.TrackingEvent
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

internal class PartnerControllerBidderInfoExceptionHandler(
    key: CoroutineContext.Key<CoroutineExceptionHandler>,
    private val request: PartnerAdPreBidRequest,
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(
        context: CoroutineContext,
        exception: Throwable,
    ) {
        // Partner and auction ids are sent as null, so loadId alone ties the event to the request;
        // the exception is neither rethrown nor stored.
        MetricsManager.postMetricsDataForFailedEvent(
            partnerId = null,
            trackingEvent = TrackingEvent.PREBID,
            auctionId = null,
            chartboostMediationError = (exception as? ChartboostMediationAdException)?.chartboostMediationError
                ?: ChartboostMediationError.PrebidError.Exception,
            chartboostMediationErrorMessage = exception.message,
            requestIdentifier = request.loadId,
        )
    }
}
