/*
 * Handles an uncaught exception in a partner ad load coroutine in two steps. First it posts a
 * failed LOAD metrics event describing the request; then it overwrites the caller-supplied result
 * reference with a failure. That shared Ref.ObjectRef is the only way this handler passes the
 * outcome back.
 */
package com.chartboost.chartboostmediationsdk.controllers

import com.chartboost.chartboostmediationsdk.ad.ChartboostMediationBannerAdView.ChartboostMediationBannerSize.Companion.asSize
import com.chartboost.chartboostmediationsdk.domain.ChartboostMediationAdException
import com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError
import com.chartboost.chartboostmediationsdk.domain.Metrics
import com.chartboost.chartboostmediationsdk.domain.MetricsManager
import com.chartboost.chartboostmediationsdk.domain.PartnerAd
import com.chartboost.chartboostmediationsdk.domain.PartnerAdLoadRequest
import com.chartboost.chartboostmediationsdk.domain.TrackingEvent
import kotlin.Result
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * isMediation only selects the network type through Metrics.NetworkType.getType; a null lineItemId
 * is passed through as is.
 */
internal class PartnerControllerLoadExceptionHandler(
    key: CoroutineContext.Key<CoroutineExceptionHandler>,
    private val request: PartnerAdLoadRequest,
    private val isMediation: Boolean,
    private val auctionId: String,
    private val placementType: String,
    private val lineItemId: String?,
    private val result: Ref.ObjectRef<Result<PartnerAd>>,
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(
        context: CoroutineContext,
        exception: Throwable,
    ) {
        // Size is sent only for adaptive banners; a non-adaptive banner, or a request with a null
        // bannerSize, reports null.
        MetricsManager.postMetricsDataForFailedEvent(
            partnerId = request.partnerId,
            trackingEvent = TrackingEvent.LOAD,
            auctionId = auctionId,
            chartboostMediationError = (exception as? ChartboostMediationAdException)?.chartboostMediationError
                ?: ChartboostMediationError.LoadError.Exception,
            chartboostMediationErrorMessage = exception.message,
            placementType = placementType,
            size = request.bannerSize?.asSize()?.takeIf { request.bannerSize.isAdaptive },
            requestIdentifier = request.identifier,
            networkType = Metrics.NetworkType.getType(isMediation),
            lineItemId = lineItemId,
            networkPlacement = request.partnerPlacement,
        )
        // This always stores the generic LoadError.Exception, even when the metrics above carried
        // a more specific error, and replaces any earlier value in element.
        result.element =
            Result.failure(
                ChartboostMediationAdException(ChartboostMediationError.LoadError.Exception),
            )
    }
}
