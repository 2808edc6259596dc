/*
 * Logs invalidation failures for one partner ad. When placed in a coroutine context, it receives
 * uncaught exceptions and logs the ad's partner ID, its mediation placement and the exception
 * message, without rethrowing.
 */
package com.chartboost.chartboostmediationsdk.controllers

import com.chartboost.chartboostmediationsdk.domain.PartnerAd
import com.chartboost.chartboostmediationsdk.utils.LogController
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class InvalidateExceptionHandler(private val partnerAd: PartnerAd) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {
    override fun handleException(
        context: CoroutineContext,
        exception: Throwable,
    ) {
        // Only the stored ad and the exception message are used, and the context argument is
        // ignored.
        LogController.e(
            "Invalidation failed for ${partnerAd.request.partnerId} " +
                "and Chartboost Mediationplacement ${partnerAd.request.mediationPlacement}" +
                ". Error: ${exception.message}.",
        )
    }
}
