/*
 * Handles a coroutine exception by storing it as a failed Result in the shared reference.
 * PerformAdLoadTask writes the same reference on a normal finish, so its reader finds either the
 * load result or this failure.
 */
package com.chartboost.chartboostmediationsdk.controllers.banners

import kotlin.Result
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref

import com.chartboost.chartboostmediationsdk.domain.CachedAd

import kotlinx.coroutines.CoroutineExceptionHandler

private class PerformAdLoadExceptionHandler(
    private val loadResult: Ref.ObjectRef<Result<CachedAd?>?>
) : CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler) {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        loadResult.element = Result.failure(exception)
    }
}
