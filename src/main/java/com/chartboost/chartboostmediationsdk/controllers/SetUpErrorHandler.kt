/*
 * Coroutine exception handler for adapter setup. It logs the failure and records the generic
 * InitializationError.Exception in the setUpError reference it was built with.
 */
package com.chartboost.chartboostmediationsdk.controllers

import com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError
import com.chartboost.chartboostmediationsdk.utils.LogController

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Error handler for exceptions that occur during adapter set up
 */
internal class SetUpErrorHandler(
    key: CoroutineExceptionHandler.Key,
    private val setUpError: Ref.ObjectRef<ChartboostMediationError?>,
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        LogController.e("Failed to set up adapters: $exception")
        // Each failure overwrites the same generic value, so the specific exception appears only
        // in the log.
        setUpError.element = ChartboostMediationError.InitializationError.Exception
    }
}
