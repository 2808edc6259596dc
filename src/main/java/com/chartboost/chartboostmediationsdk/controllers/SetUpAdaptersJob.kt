/*
 * Sets up every registered adapter in parallel and calls onPartnerInitializationComplete once. The
 * call comes when all setups finish or when the partnerInitTimeoutSeconds timer fires, whichever
 * is first. Skipped partners are marked SKIPPED, given zero-length metrics carrying the Skipped
 * error, and removed from controller.adapters before the parallel loop reads its keys. A second
 * timer posts the collected initialization metrics after initializationMetricsPostTimeout seconds,
 * whether or not setups are done. Both reporting paths read setUpError at report time, so the
 * callback carries whatever error was stored there by then.
 */
package com.chartboost.chartboostmediationsdk.controllers

import android.content.Context

import com.chartboost.chartboostmediationsdk.domain.AppConfigStorage
import com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError
import com.chartboost.chartboostmediationsdk.domain.EventResult
import com.chartboost.chartboostmediationsdk.domain.Metrics
import com.chartboost.chartboostmediationsdk.domain.MetricsManager
import com.chartboost.chartboostmediationsdk.domain.PartnerConfiguration
import com.chartboost.chartboostmediationsdk.domain.TrackingEvent

import java.util.Timer
import java.util.TimerTask

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

internal suspend fun CoroutineScope.setUpAdaptersJob(
    skippedPartnerIds: Set<String>,
    controller : PartnerController,
    initCompletionReported: Ref.BooleanRef,
    onPartnerInitializationComplete : (ChartboostMediationError?) -> Unit,
    setUpError: Ref.ObjectRef<ChartboostMediationError?>,
    partnerConfigurationMap: Map<String, PartnerConfiguration>,
    context: Context
) {
    val timer = Timer()
    // Default time to wait for setUp adapters
    val defaultTimeoutFromAppConfig = 1000L * AppConfigStorage.partnerInitTimeoutSeconds

    val timerTask = object : TimerTask() {
        override fun run() {
            // initCompletionReported lets only the first of this timer and the awaited path below
            // invoke the callback; its lock keeps the two from passing the check together.
            synchronized(initCompletionReported) {
                if (!initCompletionReported.element) {
                    // Cancelling the timer also ends its thread.
                    timer.cancel()
                    initCompletionReported.element = true
                    onPartnerInitializationComplete(setUpError.element)
                }
            }
        }
    }
    // A 10-second config value schedules the timeout 10000 ms from now.
    timer.schedule(timerTask, defaultTimeoutFromAppConfig)

    // Record any skipped adapters
    val initializationMetricsSet = mutableSetOf<Metrics>()
    skippedPartnerIds.forEach { partnerId ->
        // Track event into its metrics model
        val metrics =
            Metrics(partnerId = partnerId, event = TrackingEvent.INITIALIZATION)
        initializationMetricsSet.add(metrics)
        controller.initStatuses[partnerId] = PartnerController.PartnerInitializationStatus.SKIPPED
        metrics.start = System.currentTimeMillis()
        metrics.end = System.currentTimeMillis()
        // end was just set, so the let always runs and duration is end minus start, normally 0 or
        // a millisecond.
        var metricsDuration = 0L
        metrics.end?.let {
            metricsDuration = (metrics.end ?: 0) - (metrics.start ?: 0)
        }
        metrics.duration = metricsDuration
        // The version lookups must stay ahead of the remove below, because they read the adapter
        // from controller.adapters.
        metrics.partnerSdkVersion = controller.adapters[partnerId]?.configuration?.partnerSdkVersion ?: ""
        metrics.partnerAdapterVersion = controller.adapters[partnerId]?.configuration?.adapterVersion ?: ""
        metrics.chartboostMediationError = ChartboostMediationError.InitializationError.Skipped
        metrics.chartboostMediationErrorMessage = ChartboostMediationError.InitializationError.Skipped.message
        // Removing the partner keeps the setup loop below from starting it.
        controller.adapters.remove(partnerId)
    }

    // Send out metrics request in AppConfigStorage.initializationMetricsPostTimeout
    // seconds.
    val metricsTimer = Timer()
    metricsTimer.schedule(
        object : TimerTask() {
            override fun run() {
                // A parsing error gives InitResult2B with that error. Otherwise a valid cached
                // config gives InitResult2A, and neither gives InitResult1A.
                val sdkInitializationResult = AppConfigStorage.parsingError?.let {
                    EventResult.SdkInitializationResult.InitResult2B(error = it)
                } ?: run {
                    if (AppConfigStorage.validCachedConfigExists) {
                        EventResult.SdkInitializationResult.InitResult2A
                    } else {
                        EventResult.SdkInitializationResult.InitResult1A
                    }
                }

                MetricsManager.postMetricsData(
                    metricsDataSet = initializationMetricsSet,
                    sdkInitializationResult = sdkInitializationResult
                )
                // The timer fires once, and cancelling it here ends its thread after the single
                // post.
                metricsTimer.cancel()
            }
        },
        1000L * AppConfigStorage.initializationMetricsPostTimeout
    )

    // Each entry completes with the setup time in milliseconds, measured inside its coroutine.
    val deferredInitializationResults = mutableListOf<Deferred<Long>>()

    // Parallelize adapter setUp and await their results
    controller.adapters.keys.forEach{ partnerId ->
        val metrics =
            Metrics(partnerId = partnerId, event = TrackingEvent.INITIALIZATION)
        initializationMetricsSet.add(metrics)

        // The child runs in the receiver scope, so awaitAll below waits for every partner's setup
        // together.
        val deferred = async {
            val startTime = System.currentTimeMillis()
            // If the adapter or its partner configuration is missing, setUp is skipped and
            // metrics.start stays unset. A duration is still recorded from startTime.
            controller.adapters[partnerId]?.let { adapter ->
                partnerConfigurationMap[adapter.configuration.partnerId]?.let { config ->
                    metrics.start = System.currentTimeMillis()
                    controller.setUp(
                        context = context,
                        adapter = adapter,
                        partnerConfig = config,
                        initializationMetrics = metrics
                    )
                }
            }
            // The duration counts from startTime, taken before the lookups, not from
            // metrics.start.
            val duration = System.currentTimeMillis() - startTime
            metrics.duration = duration
            // Versions come from PartnerController.adapterInfo after setUp, and a missing entry
            // leaves them empty.
            metrics.partnerSdkVersion = PartnerController.adapterInfo[partnerId]?.partnerVersion ?: ""
            metrics.partnerAdapterVersion = PartnerController.adapterInfo[partnerId]?.adapterVersion ?: ""
            duration
        }

        deferredInitializationResults.add(deferred)
    }
    deferredInitializationResults.awaitAll()

    // When all queued adapter setups are complete, report back
    // unless the timeout has already done so.
    synchronized(initCompletionReported) {
        // This is the same guarded check as the timer task, so only one of the two paths invokes
        // the callback.
        if (!initCompletionReported.element) {
            // Stops the timeout task and the timer's thread, so the callback cannot be reported twice.
            timer.cancel()
            initCompletionReported.element = true
            onPartnerInitializationComplete(setUpError.element)
        }
    }
}
