// Stand-in for the mediation SDK's ad controller, which runs an auction for a placement and loads
// the winning partner ad. No auction service is rebuilt here: every load fails.
package com.chartboost.chartboostmediationsdk.controllers

import android.content.Context
import com.chartboost.chartboostmediationsdk.domain.AdLoadParams
import com.chartboost.chartboostmediationsdk.domain.CachedAd
import com.chartboost.chartboostmediationsdk.domain.ChartboostMediationAdException
import com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError
import com.chartboost.chartboostmediationsdk.domain.Metrics

class AdController {
    suspend fun load(context: Context, adLoadParams: AdLoadParams, metricsSet: Set<Metrics>): Result<CachedAd>? =
        Result.failure(ChartboostMediationAdException(ChartboostMediationError.LoadError.Unknown))
}
