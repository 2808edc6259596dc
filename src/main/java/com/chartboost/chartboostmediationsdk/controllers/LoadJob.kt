/*
 * Runs one partner ad load and stores its outcome in the Ref holder instead of returning it. A
 * listener tied to the auction ID is created, the adapter loads, and the result passes through the
 * controller's handleLoadResult together with the metrics.
 */
package com.chartboost.chartboostmediationsdk.controllers

import android.content.Context
import com.chartboost.chartboostmediationsdk.domain.ChartboostMediationAdException
import com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError
import com.chartboost.chartboostmediationsdk.domain.Metrics
import com.chartboost.chartboostmediationsdk.domain.PartnerAd
import com.chartboost.chartboostmediationsdk.domain.PartnerAdLoadRequest
import com.chartboost.chartboostmediationsdk.domain.PartnerAdapter
import kotlin.jvm.internal.Ref

internal suspend fun loadJob(
    metrics: Metrics,
    adapter: PartnerAdapter,
    context: Context,
    request: PartnerAdLoadRequest,
    controller: PartnerController,
    auctionId: String,
    result: Ref.ObjectRef<Result<PartnerAd>>,
) {
    // This is stamped first so the measured span covers both listener creation and the load.
    metrics.start = System.currentTimeMillis()

    result.element = try {
        val adListener = controller.createPartnerAdListener(request.adInteractionListener, auctionId)
        val loadResult = adapter.load(context, request, adListener)
        controller.handleLoadResult(loadResult, metrics)
        loadResult
    } catch (e: Exception) {
        metrics.apply {
            end = System.currentTimeMillis()
            success = false
            // A ChartboostMediationAdException keeps its own error in the metrics, and any other
            // exception is recorded as LoadError.Exception.
            chartboostMediationError = (e as? ChartboostMediationAdException)?.chartboostMediationError
                ?: ChartboostMediationError.LoadError.Exception
            chartboostMediationErrorMessage = e.message
        }
        // The returned failure is always the generic LoadError.Exception.
        Result.failure(
            ChartboostMediationAdException(ChartboostMediationError.LoadError.Exception),
        )
    }
}
