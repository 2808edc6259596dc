/*
 * Loads a banner for a publisher request. It first reuses the controller's cached ad when
 * placement and size match the last successful request. Otherwise it rejects overlapping loads
 * through the controller's isPublisherTriggeredLoad flag and fetchAdJob, and it needs the banner
 * view from chartboostMediationBannerAdViewRef. On success it records the request, builds the
 * result, then hands the ad to the controller, swaps it in and subscribes to fullscreen state.
 * Every error exit returns a result with a fresh load id, the placement and the requested size.
 */
package com.chartboost.chartboostmediationsdk.controllers.banners

import com.chartboost.chartboostmediationsdk.ChartboostMediationSdk
import com.chartboost.chartboostmediationsdk.ad.ChartboostMediationBannerAdLoadRequest
import com.chartboost.chartboostmediationsdk.ad.ChartboostMediationBannerAdLoadResult
import com.chartboost.chartboostmediationsdk.ad.ChartboostMediationBannerAdView.ChartboostMediationBannerSize.Companion.asSize
import com.chartboost.chartboostmediationsdk.ad.ChartboostMediationBannerAdView.ChartboostMediationBannerSize.STANDARD
import com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError
import com.chartboost.chartboostmediationsdk.domain.PartnerAdUtils
import com.chartboost.chartboostmediationsdk.utils.LogController

/**
 * Loads a Banner ad.
 *
 * @property request The ad load request parameters
 * @property controller The banner controller
 */
private class LoadAdTask(
    private val request: ChartboostMediationBannerAdLoadRequest,
    private val controller: BannerController
) {
    suspend operator fun invoke(): ChartboostMediationBannerAdLoadResult {
        // Both placement and size must match. For example, the same placement with a different
        // size falls through to a new load.
        controller.cachedRequest?.let { cachedRequest ->
            if ((request.placement == cachedRequest.placement) && (request.size == cachedRequest.size)) {
                return controller.renewCachedAd()
            }
        }

        // This id is used for every error result and for handleLoadSuccess. The success result
        // reports cachedAd.loadId instead.
        val loadId = controller.generateLoadId()
        // Once the flag below has been set, any later call while it is still true ends here,
        // before the view is looked up.
        if (controller.isPublisherTriggeredLoad) {
            LogController.w(ChartboostMediationError.LoadError.LoadInProgress.message)
            return controller.createAdLoadResult(
                loadId = loadId,
                metricsPayloadJson = controller.createPayloadJson(),
                chartboostMediationError = ChartboostMediationError.LoadError.LoadInProgress,
                placement = request.placement,
                size = asSize(request.size)
            )
        }

        // When the reference yields no view, the load ends with LoadError.Unknown and the flag is
        // left unchanged.
        val chartboostMediationBannerAdView =
            controller.chartboostMediationBannerAdViewRef.get() ?: let {
                LogController.e("Failed to load banner ad because `chartboostMediationBannerAdView` is null.")
                return controller.createAdLoadResult(
                    loadId = loadId,
                    metricsPayloadJson = controller.createPayloadJson(),
                    chartboostMediationError = ChartboostMediationError.LoadError.Unknown,
                    placement = request.placement,
                    size = asSize(request.size)
                )
            }
        // The flag is set before the fetchAdJob check, so it stays true even when that check
        // returns LoadInProgress.
        controller.isPublisherTriggeredLoad = true

        // If an ad load is already in progress, return `LoadError.LoadInProgress` when attempting to fetch a banner ad
        if (controller.fetchAdJob != null) {
            LogController.w(
                ChartboostMediationError.LoadError.LoadInProgress.message +
                        " Treating the next load as a publisher initiated load."
            )
            return controller.createAdLoadResult(
                loadId = loadId,
                metricsPayloadJson = controller.createPayloadJson(),
                chartboostMediationError = ChartboostMediationError.LoadError.LoadInProgress,
                placement = request.placement,
                size = asSize(request.size)
            )
        }

        val adLoadParams = controller.createAdLoadParams(
            request, loadId, chartboostMediationBannerAdView
        )
        // The call returns the collected metrics and a load result that may be null.
        val (metricsSet, loadResult) = controller.performAdLoad(
            chartboostMediationBannerAdView.context,
            adLoadParams,
            ChartboostMediationSdk.chartboostMediationInternal.adController
        )

        // A non-null error from getError means the load failed.
        controller.getError(loadResult)?.let { error ->
            LogController.e("Failed to load banner ad with error: $error")
            // The request is not cached on failure, so repeating the same placement and size loads
            // again instead of renewing an ad that never loaded.
            return controller.createAdLoadResult(
                loadId = loadId,
                metricsPayloadJson = controller.createPayloadJson(),
                chartboostMediationError = error,
                placement = request.placement,
                size = asSize(request.size)
            )
        }

        val cachedAd = controller.getCachedAd(loadResult)
        // The request is recorded only after success, so a repeat with the same placement and size
        // takes the renew path at the top.
        controller.cachedRequest = request
        // The result is built before the ad is handed over. Its size falls back to STANDARD when
        // there is no partner ad or no creative size.
        val result = controller.createAdLoadResult(
            loadId = cachedAd.loadId,
            metricsPayloadJson = controller.createPayloadJson(metricsSet),
            chartboostMediationError = null,
            winningBidInfo = cachedAd.winningBidInfo,
            placement = request.placement,
            size = cachedAd.partnerAd?.let { PartnerAdUtils.getCreativeSizeFromPartnerAdDetails(it) }
                ?: asSize(STANDARD)
        )
        controller.handleLoadSuccess(cachedAd, loadId)
        controller.swapAd()
        // The subscription is skipped when fullscreenAdShowingState is null. Otherwise fullscreen
        // ads pause and resume this banner's refresh.
        controller.fullscreenAdShowingState?.subscribe(controller.fullscreenAdShowingStateObserver)
        return result
    }
}
