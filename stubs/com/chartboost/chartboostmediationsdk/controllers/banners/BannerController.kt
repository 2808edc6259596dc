// Stand-in for the mediation SDK's banner controller: it keeps a banner's load and refresh state,
// builds load parameters and results, and puts a loaded ad's view into the banner.
package com.chartboost.chartboostmediationsdk.controllers.banners

import android.content.Context
import android.util.Size
import com.chartboost.chartboostmediationsdk.ad.ChartboostMediationBannerAdLoadRequest
import com.chartboost.chartboostmediationsdk.ad.ChartboostMediationBannerAdLoadResult
import com.chartboost.chartboostmediationsdk.ad.ChartboostMediationBannerAdView
import com.chartboost.chartboostmediationsdk.ad.ChartboostMediationBannerAdView.ChartboostMediationBannerSize.Companion.asSize
import com.chartboost.chartboostmediationsdk.controllers.AdController
import com.chartboost.chartboostmediationsdk.domain.AdFormat
import com.chartboost.chartboostmediationsdk.domain.AdIdentifier
import com.chartboost.chartboostmediationsdk.domain.AdLoadParams
import com.chartboost.chartboostmediationsdk.domain.CachedAd
import com.chartboost.chartboostmediationsdk.domain.ChartboostMediationAdException
import com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError
import com.chartboost.chartboostmediationsdk.domain.Keywords
import com.chartboost.chartboostmediationsdk.domain.Metrics
import com.chartboost.chartboostmediationsdk.utils.FullscreenAdShowingState
import java.lang.ref.WeakReference
import java.util.UUID
import kotlinx.coroutines.Job
import org.json.JSONArray
import org.json.JSONObject

class BannerController(
    bannerAdView: ChartboostMediationBannerAdView,
    val fullscreenAdShowingState: FullscreenAdShowingState? = null,
) {
    val chartboostMediationBannerAdViewRef = WeakReference(bannerAdView)
    var cachedRequest: ChartboostMediationBannerAdLoadRequest? = null
    var isPublisherTriggeredLoad = false
    var fetchAdJob: Job? = null
    var shownDurationMillis = 0L
    var refreshTimeMillis = 30_000L
    val timeToVerifyAdSizeJobMillis = 1_000L
    var isRefreshPaused = false
        private set
    private var loadedAd: CachedAd? = null

    val fullscreenAdShowingStateObserver = object : FullscreenAdShowingState.FullscreenAdShowingStateObserver {
        override fun onFullscreenAdShown() = pauseRefresh()

        override fun onFullscreenAdDismissed() = checkAndResumeRefresh()
    }

    fun pauseRefresh() {
        isRefreshPaused = true
    }

    /** Refresh resumes only while the banner is on screen. */
    fun checkAndResumeRefresh() {
        isRefreshPaused = chartboostMediationBannerAdViewRef.get()?.isShown != true
    }

    fun renewCachedAd() = createAdLoadResult(
        loadId = loadedAd?.loadId ?: generateLoadId(),
        metricsPayloadJson = createPayloadJson(),
        chartboostMediationError = if (loadedAd == null) ChartboostMediationError.LoadError.Unknown else null,
        winningBidInfo = loadedAd?.winningBidInfo,
        placement = cachedRequest?.placement.orEmpty(),
        size = asSize(cachedRequest?.size),
    )

    fun generateLoadId() = UUID.randomUUID().toString()

    fun createAdLoadResult(
        loadId: String,
        metricsPayloadJson: JSONObject,
        chartboostMediationError: ChartboostMediationError?,
        winningBidInfo: Map<String, String>? = null,
        placement: String,
        size: Size?,
    ) = ChartboostMediationBannerAdLoadResult(loadId, metricsPayloadJson, chartboostMediationError, winningBidInfo, placement, size)

    fun createPayloadJson(metricsSet: Set<Metrics> = emptySet()): JSONObject =
        JSONObject().put("metrics", JSONArray(metricsSet.map { JSONObject(it.toMap()) }))

    fun createAdLoadParams(request: ChartboostMediationBannerAdLoadRequest, loadId: String, view: ChartboostMediationBannerAdView) =
        AdLoadParams(
            loadId,
            AdIdentifier((if (request.size.isAdaptive) AdFormat.ADAPTIVE_BANNER else AdFormat.BANNER).ordinal, request.placement),
            Keywords(),
            request.size,
        )

    /** With no ad controller the SDK is not initialized, and the result is null. */
    suspend fun performAdLoad(context: Context, adLoadParams: AdLoadParams, adController: AdController?): Pair<Set<Metrics>, Result<CachedAd>?> {
        val metricsSet = mutableSetOf<Metrics>()
        return metricsSet to adController?.load(context, adLoadParams, metricsSet)
    }

    fun handleLoadSuccess(cachedAd: CachedAd, loadId: String) {
        loadedAd = cachedAd
        isPublisherTriggeredLoad = false
    }

    fun handleLoadFailure() {
        isPublisherTriggeredLoad = false
    }

    fun getError(loadResult: Result<CachedAd>?): ChartboostMediationError? =
        if (loadResult == null) {
            ChartboostMediationError.LoadError.ChartboostMediationNotInitialized
        } else {
            loadResult.exceptionOrNull()?.let {
                (it as? ChartboostMediationAdException)?.chartboostMediationError ?: ChartboostMediationError.LoadError.Unknown
            }
        }

    fun getCachedAd(loadResult: Result<CachedAd>?): CachedAd = checkNotNull(loadResult).getOrThrow()

    fun swapAd() {
        chartboostMediationBannerAdViewRef.get()?.run {
            removeAllViews()
            loadedAd?.partnerAd?.inlineView?.let { addView(it) }
        }
        shownDurationMillis = 0L
    }
}
