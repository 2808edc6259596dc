package com.chartboost.chartboostmediationsdk.controllers.banners

import android.view.View
import com.chartboost.chartboostmediationsdk.ad.ChartboostMediationBannerAdView
import com.chartboost.chartboostmediationsdk.domain.AdFormat
import com.chartboost.chartboostmediationsdk.domain.CachedAd
import com.chartboost.chartboostmediationsdk.domain.MetricsManager
import com.chartboost.chartboostmediationsdk.network.model.BannerAdDimensions
import com.chartboost.chartboostmediationsdk.network.model.BannerSizeBody
import com.chartboost.chartboostmediationsdk.utils.Dips
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * Tracks the given ad impression and reports a creative that is larger than its container.
 *
 * @param controller The banner controller that provides the ad size verification delay.
 * @param nextAd The ad for which to track the impression.
 * @param bannerSize The banner's size.
 * @param nextBannerAdView The ad's banner view.
 * @param chartboostMediationBannerAd The banner's view displaying the ad.
 */
private suspend fun CoroutineScope.trackAndCheckAdSize(
    controller: BannerController,
    nextAd: CachedAd,
    bannerSize: ChartboostMediationBannerAdView.ChartboostMediationBannerSize?,
    nextBannerAdView: View,
    chartboostMediationBannerAd: ChartboostMediationBannerAdView,
) {
    val bids = nextAd.bids
    val loadId = nextAd.loadId
    val partnerAd = nextAd.partnerAd
    // A size type reported by the partner takes precedence; otherwise a null or non-adaptive size
    // falls back to the fixed banner key.
    val type = partnerAd?.partnerBannerSize?.type ?: if (bannerSize?.isAdaptive == true) AdFormat.ADAPTIVE_BANNER.key else AdFormat.BANNER.key

    // Report this ad as shown on Chartboost
    MetricsManager.trackChartboostImpression(
        bids, loadId, type, nextAd.adEventTrackers
    )

    // Verify the ad size after a delay
    delay(controller.timeToVerifyAdSizeJobMillis)
    // The impression has already been reported, so cancellation during the wait skips only the
    // size check.
    if (!isActive) return

    // Creative and container are both measured in dips, so the comparison holds across screen
    // densities.
    val creativeWidth = Dips.pixelsToIntDips(nextBannerAdView.width, nextBannerAdView.context)
    val creativeHeight = Dips.pixelsToIntDips(nextBannerAdView.height, nextBannerAdView.context)
    val containerWidth = Dips.pixelsToIntDips(chartboostMediationBannerAd.width, chartboostMediationBannerAd.context)
    val containerHeight = Dips.pixelsToIntDips(chartboostMediationBannerAd.height, chartboostMediationBannerAd.context)

    // A report is sent only when either side overflows the container; an exact fit counts as
    // fitting.
    if (creativeWidth <= containerWidth && creativeHeight <= containerHeight) return

    // A 0 is sent when the partner ad or its request carries no banner size.
    val requestedWidth = nextAd.partnerAd?.request?.bannerSize?.width ?: 0
    val requestedHeight = nextAd.partnerAd?.request?.bannerSize?.height ?: 0

    // Send banner dimension payload
    val payload = BannerSizeBody(
        nextAd.bids.auctionId,
        BannerAdDimensions(creativeWidth, creativeHeight),
        BannerAdDimensions(containerWidth, containerHeight),
        BannerAdDimensions(requestedWidth, requestedHeight),
    )
    MetricsManager.trackAdaptiveBannerSize(nextAd.loadId, payload, nextAd.adEventTrackers)
}
