/*
 * Handles an uncaught coroutine exception by clearing the controller's fetchAdJob, so LoadAdTask's
 * fetchAdJob check stops reporting a load in progress. It then logs a LoadInProgress warning if a
 * publisher-triggered load is flagged.
 */
package com.chartboost.chartboostmediationsdk.controllers.banners

import com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError
import com.chartboost.chartboostmediationsdk.utils.LogController

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

private class NextAdExceptionHandler(
    private val controller: BannerController
) : CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler) {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        controller.fetchAdJob = null
        if (controller.isPublisherTriggeredLoad) {
            LogController.w(ChartboostMediationError.LoadError.LoadInProgress.message)
        }
    }
}
