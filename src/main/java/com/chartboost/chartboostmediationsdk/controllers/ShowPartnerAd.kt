package com.chartboost.chartboostmediationsdk.controllers

import android.app.Activity
import com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError
import com.chartboost.chartboostmediationsdk.domain.Metrics
import com.chartboost.chartboostmediationsdk.domain.PartnerAd
import com.chartboost.chartboostmediationsdk.domain.PartnerAdapter

/**
 * Perform the [PartnerAd] show operation.
 *
 * @param activity The [Activity] in which the ad will be shown.
 * @param partnerAd The [PartnerAd] that is being shown.
 * 
 * @return The duration of the show operation in milliseconds.
 */
internal suspend fun showPartnerAd(
    metrics: Metrics,
    controller: PartnerController,
    adapter: PartnerAdapter,
    activity: Activity?,
    partnerAd: PartnerAd,
): Long {
    metrics.start = System.currentTimeMillis()
    // This is read separately from metrics.start, so the two values can differ by a millisecond.
    val startTime = System.currentTimeMillis()

    try {
        // Perform the show operation
        controller.handleShowResult(adapter.show(activity, partnerAd), metrics)
    } catch (exception: Exception) {
        // end is set here only on the failure path.
        metrics.end = System.currentTimeMillis()
        metrics.success = false
        metrics.chartboostMediationError = ChartboostMediationError.ShowError.Exception
        metrics.chartboostMediationErrorMessage = exception.message ?: ChartboostMediationError.ShowError.Exception.message
    }

    // Calculate the duration of the show operation and set it for the metrics
    val duration = System.currentTimeMillis() - startTime
    // Duration is recorded on both paths, so a failed show still reports elapsed time.
    metrics.duration = duration

    return duration
}
