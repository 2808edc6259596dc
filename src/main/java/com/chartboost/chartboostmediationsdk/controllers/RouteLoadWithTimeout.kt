package com.chartboost.chartboostmediationsdk.controllers

import android.content.Context
import android.util.Size
import com.chartboost.chartboostmediationsdk.ad.ChartboostMediationBannerAdView
import com.chartboost.chartboostmediationsdk.domain.ChartboostMediationAdException
import com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError
import com.chartboost.chartboostmediationsdk.domain.Metrics
import com.chartboost.chartboostmediationsdk.domain.MetricsManager
import com.chartboost.chartboostmediationsdk.domain.PartnerAd
import com.chartboost.chartboostmediationsdk.domain.PartnerAdLoadRequest
import com.chartboost.chartboostmediationsdk.domain.PartnerAdapter
import com.chartboost.chartboostmediationsdk.domain.TrackingEvent
import kotlin.jvm.internal.Ref
import kotlin.system.measureTimeMillis
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Run a Partner Ad Load request with a timeout.
 * @param request The [PartnerAdLoadRequest] used to perform the load.
 * @param controller The [PartnerController] that's performing the load.
 * @param loadMetrics A set of [Metrics] to aggregate together with metrics from this request.
 * @param auctionIdentifier Chartboost Mediation's auction associated with this load.
 * @param isMediation Whether the load will emit mediation data.
 * @param context The [Context] used for the load.
 * @param result Used to store the result of the load request upon completion of the suspend function.
 */
internal suspend fun routeLoadWithTimeout(
    controller: PartnerController,
    request: PartnerAdLoadRequest,
    loadMetrics: MutableSet<Metrics>,
    auctionIdentifier: String,
    lineItemId: String?,
    isMediation: Boolean,
    placementType: String,
    context: Context,
    result: Ref.ObjectRef<Result<PartnerAd>>,
) {
    // Load the Partner ad within a withTimeoutOrNull so that a timeout can be reported.
    withTimeoutOrNull(controller.getLoadTimeoutMs(request.format)) {
        // A missing adapter takes the elvis branch below. This block ends in an assignment, so it
        // yields Unit rather than null and never reaches that branch.
        controller.adapters[request.partnerId]?.run {
            // The entry joins loadMetrics before the load starts, so it stays in the set even if
            // the timeout cancels the load.
            val requestMetrics = Metrics(this.configuration.partnerId, TrackingEvent.LOAD).apply {
                loadMetrics.add(this)

                auctionId = auctionIdentifier
                this.lineItemId = lineItemId
                networkType = Metrics.NetworkType.getType(isMediation)
                partnerPlacement = request.partnerPlacement
                this.placementType = placementType
                request.bannerSize?.let {
                    // A size is recorded only for adaptive banners. Fixed sizes leave it unset.
                    if (it.isAdaptive) size = Size(it.width, it.height)
                }
            }

            // The measured time includes the switch to the Main dispatcher as well as the load
            // itself.
            val duration = measureTimeMillis {
                // The load operation runs on the Main thread.
                withContext(Dispatchers.Main) {
                    // this@run is the adapter. Inside withContext, plain this would be the
                    // coroutine scope.
                    loadJob(requestMetrics, this@run, context, request, controller, auctionIdentifier, result)
                }
            }

            // This is reached only when the load finishes in time. A timed-out entry keeps no
            // duration.
            requestMetrics.duration = duration
        } ?: run {
            // If no adapter is found, fail the request
            MetricsManager.postMetricsDataForFailedEvent(
                partnerId = request.partnerId,
                trackingEvent = TrackingEvent.LOAD,
                auctionId = auctionIdentifier,
                chartboostMediationError = ChartboostMediationError.LoadError.AdapterNotFound,
                chartboostMediationErrorMessage = ChartboostMediationError.LoadError.AdapterNotFound.message,
                placementType = placementType,
                size = (request.bannerSize)?.let { bannerSize ->
                    ChartboostMediationBannerAdView.ChartboostMediationBannerSize.asSize(bannerSize)?.let { safeBannerAdSize ->
                        if (bannerSize.isAdaptive) safeBannerAdSize else null
                    }
                },
                requestIdentifier = request.identifier
            )

            // The assignment makes this branch yield Unit, not null, so the timeout report below
            // does not also fire.
            result.element = Result.failure(ChartboostMediationAdException(ChartboostMediationError.LoadError.AdapterNotFound))
        }
    }
        ?: kotlin.run {
            // This runs only when withTimeoutOrNull returned null, which means the time limit
            // elapsed. Unlike the missing-adapter report, it carries the network type, line item
            // and placement.
            MetricsManager.postMetricsDataForFailedEvent(
                partnerId = request.partnerId,
                trackingEvent = TrackingEvent.LOAD,
                auctionId = auctionIdentifier,
                chartboostMediationError = ChartboostMediationError.LoadError.AdRequestTimeout,
                chartboostMediationErrorMessage = ChartboostMediationError.LoadError.AdRequestTimeout.message,
                placementType = placementType,
                size = (request.bannerSize)?.let { bannerSize ->
                    ChartboostMediationBannerAdView.ChartboostMediationBannerSize.asSize(bannerSize)?.let { if (bannerSize.isAdaptive) it else null }
                },
                networkType = Metrics.NetworkType.getType(isMediation = isMediation),
                lineItemId = lineItemId,
                networkPlacement = request.partnerPlacement,
                requestIdentifier = request.identifier,
            )

            // This overwrites whatever result held, so a load cut off by the timeout always ends
            // as AdRequestTimeout.
            result.element = Result.failure(
                ChartboostMediationAdException(
                    ChartboostMediationError.LoadError.AdRequestTimeout,
                )
            ) }
}
