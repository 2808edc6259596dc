// Stand-in for the mediation SDK's partner controller: it holds the partner adapters and their
// set-up states, gives the time limits, and records each load, show and set-up outcome in its
// metrics.
package com.chartboost.chartboostmediationsdk.controllers

import android.content.Context
import com.chartboost.chartboostmediationsdk.domain.AdFormat
import com.chartboost.chartboostmediationsdk.domain.AdInteractionListener
import com.chartboost.chartboostmediationsdk.domain.ChartboostMediationAdException
import com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError
import com.chartboost.chartboostmediationsdk.domain.Metrics
import com.chartboost.chartboostmediationsdk.domain.PartnerAd
import com.chartboost.chartboostmediationsdk.domain.PartnerAdListener
import com.chartboost.chartboostmediationsdk.domain.PartnerAdapter
import com.chartboost.chartboostmediationsdk.domain.PartnerConfiguration
import java.util.concurrent.ConcurrentHashMap

class PartnerController(
    val prebidFetchTimeoutMs: Long = 5_000L,
    private val fullscreenLoadTimeoutMs: Long = 30_000L,
    private val bannerLoadTimeoutMs: Long = 15_000L,
) {
    /** Partner adapters by partner id. */
    val adapters: MutableMap<String, PartnerAdapter> = ConcurrentHashMap()
    val initStatuses: MutableMap<String, PartnerInitializationStatus> = ConcurrentHashMap()

    fun getLoadTimeoutMs(format: AdFormat) =
        if (format == AdFormat.BANNER || format == AdFormat.ADAPTIVE_BANNER) bannerLoadTimeoutMs else fullscreenLoadTimeoutMs

    fun createPartnerAdListener(adInteractionListener: AdInteractionListener, auctionId: String): PartnerAdListener =
        PartnerControllerAdListener(adInteractionListener)

    fun handleLoadResult(result: Result<PartnerAd>, metrics: Metrics) =
        metrics.record(result, ChartboostMediationError.LoadError.Exception)

    fun handleShowResult(result: Result<PartnerAd>, metrics: Metrics) =
        metrics.record(result, ChartboostMediationError.ShowError.Exception)

    /** Sets the adapter up and keeps its status and versions. */
    suspend fun setUp(context: Context, adapter: PartnerAdapter, partnerConfig: PartnerConfiguration, initializationMetrics: Metrics) {
        val result = adapter.setUp(context, partnerConfig)
        with(adapter.configuration) {
            initStatuses[partnerId] =
                if (result.isSuccess) PartnerInitializationStatus.INITIALIZED else PartnerInitializationStatus.FAILED
            adapterInfo[partnerId] = AdapterInfo(partnerSdkVersion, adapterVersion)
        }
        initializationMetrics.record(result, ChartboostMediationError.InitializationError.Exception)
    }

    /** A failure keeps the error that its exception carries, else the given one. */
    private fun Metrics.record(result: Result<*>, error: ChartboostMediationError) {
        end = System.currentTimeMillis()
        success = result.isSuccess
        result.exceptionOrNull()?.let {
            chartboostMediationError = (it as? ChartboostMediationAdException)?.chartboostMediationError ?: error
            chartboostMediationErrorMessage = it.message
        }
    }

    class PartnerShowResult(val partnerAd: PartnerAd, val metrics: Set<Metrics>)

    enum class PartnerInitializationStatus { INITIALIZED, FAILED, SKIPPED }

    class AdapterInfo(val partnerVersion: String?, val adapterVersion: String?)

    companion object {
        /** Versions of each partner set up so far, by partner id. */
        val adapterInfo: MutableMap<String, AdapterInfo> = ConcurrentHashMap()
    }
}
