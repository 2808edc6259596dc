package com.chartboost.chartboostmediationsdk.controllers.banners

import android.content.Context

import com.chartboost.chartboostmediationsdk.controllers.AdController
import com.chartboost.chartboostmediationsdk.domain.AdLoadParams
import com.chartboost.chartboostmediationsdk.domain.AppConfigStorage
import com.chartboost.chartboostmediationsdk.domain.CachedAd
import com.chartboost.chartboostmediationsdk.domain.ChartboostMediationAdException
import com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError
import com.chartboost.chartboostmediationsdk.domain.Metrics

import kotlin.Result
import kotlin.jvm.internal.Ref

/**
 * Used to perform an ad load.
 *
 * @property loadResult The result of the ad load.
 * @property adController The [AdController] used to load the ad.
 * @property context The context used to load the ad.
 * @property adLoadParams The ad load parameters.
 * @property metricsSet The metrics to collect for the ad load.
 */
private class PerformAdLoadTask(
    private val loadResult: Ref.ObjectRef<Result<CachedAd?>?>,
    private val adController: AdController?,
    private val context: Context,
    private val adLoadParams: AdLoadParams,
    private val metricsSet: Set<Metrics>
) {
    /**
     * The outcome is written into the shared ref rather than returned.
     * PerformAdLoadExceptionHandler fills the same ref if the load throws.
     */
    suspend operator fun invoke() {
        adController?.let {
            loadResult.element = it.load(context, adLoadParams, metricsSet)
        } ?: let {
            loadResult.element = Result.failure(
                ChartboostMediationAdException(
                    if (AppConfigStorage.shouldDisableSdk) {
                        ChartboostMediationError.LoadError.Disabled
                    } else {
                        ChartboostMediationError.LoadError.ChartboostMediationNotInitialized
                    }
                )
            )
        }
    }
}
