package com.chartboost.chartboostmediationsdk.controllers.banners

import com.chartboost.chartboostmediationsdk.ChartboostMediationSdk
import com.chartboost.chartboostmediationsdk.ad.ChartboostMediationBannerAdLoadRequest
import com.chartboost.chartboostmediationsdk.ad.ChartboostMediationBannerAdLoadResult
import com.chartboost.chartboostmediationsdk.ad.ChartboostMediationBannerAdView
import com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError
import com.chartboost.chartboostmediationsdk.utils.LogController

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

/**
 * Loads an ad for the next banner.
 *
 * @property controller The [BannerController] the task is associated with.
 * @property loadId The ad load identifier for the ad load call.
 * @property request The request to load a banner ad.
 * @property forceRefresh True to force an ad refresh, false otherwise.
 */
private class NextAdLoader(
    private val controller: BannerController,
    private val loadId: String,
    private val request: ChartboostMediationBannerAdLoadRequest,
    private val forceRefresh: Boolean
) {
    /**
     * Always returns a result. Every exit reports loadId, the placement and the requested size.
     * A failed exit uses LoadError.Unknown when no specific error is available; a load that gives a
     * displayable ad reports no error.
     */
    suspend operator fun invoke(scope: CoroutineScope): ChartboostMediationBannerAdLoadResult {
        // Cleared first, so a publisher load that starts from here on is not turned away by
        // LoadAdTask's fetchAdJob check.
        controller.fetchAdJob = null

        // A cancelled scope skips the load. It reports Unknown without calling any success,
        // failure or refresh handler.
        if (!scope.isActive) {
            return controller.createAdLoadResult(
                loadId = loadId,
                metricsPayloadJson = controller.createPayloadJson(),
                chartboostMediationError = ChartboostMediationError.LoadError.Unknown,
                placement = request.placement,
                size = ChartboostMediationBannerAdView.ChartboostMediationBannerSize.asSize(
                    request.size
                )
            )
        }

        // With no banner view there is nothing to load into. That case is counted as a load
        // failure.
        controller.chartboostMediationBannerAdViewRef.get()?.let { chartboostMediationBannerAdView ->
            val adLoadParams = controller.createAdLoadParams(
                request, loadId, chartboostMediationBannerAdView
            )
            val (metricsSet, loadResult) = controller.performAdLoad(
                chartboostMediationBannerAdView.context,
                adLoadParams,
                ChartboostMediationSdk.chartboostMediationInternal.adController
            )
            loadResult?.let {
                if (loadResult.isSuccess) {
                    val cachedAd = loadResult.getOrThrow()
                    // A successful load whose partner ad has no inline view cannot be displayed,
                    // so it is handled as a failure.
                    cachedAd.partnerAd?.inlineView?.let {
                        // On a forced refresh, start `shownDurationMillis` just past `refreshTimeMillis`.
                        if (forceRefresh) controller.shownDurationMillis = controller.refreshTimeMillis.plus(1)
                        controller.handleLoadSuccess(cachedAd, loadId)
                    } ?: controller.handleLoadFailure()
                } else {
                    controller.handleLoadFailure()
                }
            } ?: let {
                // A null result means no load outcome was recorded. Neither handleLoadSuccess nor
                // handleLoadFailure runs in that case.
                LogController.e("Chartboost Mediation is not initialized.")
            }
            // Runs after success, failure and a null result alike, so every attempt ends with
            // refresh being re-checked.
            controller.checkAndResumeRefresh()

            return controller.createAdLoadResult(
                loadId = loadId,
                metricsPayloadJson = controller.createPayloadJson(metricsSet),
                chartboostMediationError = controller.getError(loadResult)
                    ?: ChartboostMediationError.LoadError.Unknown.takeIf {
                        loadResult?.getOrNull()?.partnerAd?.inlineView == null
                    },
                placement = request.placement,
                size = ChartboostMediationBannerAdView.ChartboostMediationBannerSize.asSize(
                    request.size
                )
            )
        } ?: let {
            LogController.e("Failed to load banner ad because `chartboostMediationBannerAdView` is null.")
            controller.handleLoadFailure()
            return controller.createAdLoadResult(
                loadId = loadId,
                metricsPayloadJson = controller.createPayloadJson(),
                chartboostMediationError = ChartboostMediationError.LoadError.Unknown,
                placement = request.placement,
                size = ChartboostMediationBannerAdView.ChartboostMediationBannerSize.asSize(
                    request.size
                )
            )
        }
    }
}
