/*
 * Stands in for a partner network so controller code can be driven without a real partner. Every
 * suspend entry point goes through one helper that logs the call name, waits, and then returns
 * either a success holding a fixed value or the configured exception as a failed Result. Consent
 * updates log their arguments and throw the failure instead. The listener passed to load is kept
 * so a test can fire partner callbacks later.
 */
package com.chartboost.chartboostmediationsdk

import android.app.Activity
import android.content.Context
import com.chartboost.chartboostmediationsdk.domain.PartnerAd
import com.chartboost.chartboostmediationsdk.domain.PartnerAdListener
import com.chartboost.chartboostmediationsdk.domain.PartnerAdLoadRequest
import com.chartboost.chartboostmediationsdk.domain.PartnerAdPreBidRequest
import com.chartboost.chartboostmediationsdk.domain.PartnerAdapter
import com.chartboost.chartboostmediationsdk.domain.PartnerAdapterConfiguration
import com.chartboost.chartboostmediationsdk.domain.PartnerConfiguration
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.delay

/** A partner adapter for tests: it records each call and answers after delayMs, with the failure if one is given. */
class FakeAdapter(partnerId: String, private val delayMs: Long = 0, private val failure: Exception? = null) : PartnerAdapter {
    /**
     * partnerId serves as the id and inside the display name, while the version strings are fixed.
     * The last one appears as this partner's entry under adapters in an encoded bid request.
     */
    override val configuration = PartnerAdapterConfiguration(partnerId, "Partner $partnerId", "9.1", "9.1.0")
    /**
     * Copy-on-write, so coroutines running at once can append while the test reads, without a
     * lock.
     */
    val calls: MutableList<String> = CopyOnWriteArrayList()
    /**
     * Null until load runs; afterwards it holds the listener of the most recent load.
     */
    var listener: PartnerAdListener? = null

    /**
     * The call is recorded before the delay, so a call cut short by a caller's timeout still shows
     * up in calls.
     */
    private suspend fun <T> answer(call: String, value: T): Result<T> {
        calls += call
        delay(delayMs)
        // With failure set, every method fails the same way. For example, FakeAdapter("b", failure
        // = e) fails setUp, bid, load, show and invalidate alike.
        return if (failure == null) Result.success(value) else Result.failure(failure)
    }

    override suspend fun setUp(context: Context, partnerConfiguration: PartnerConfiguration) = answer("setUp", Unit)

    /**
     * The token map holds the partner id, so adapter "a" bids {token=a}.
     */
    override suspend fun fetchBidderInformation(context: Context, request: PartnerAdPreBidRequest) =
        answer("bid", mapOf("token" to configuration.partnerId))

    override suspend fun load(context: Context, request: PartnerAdLoadRequest, partnerAdListener: PartnerAdListener): Result<PartnerAd> {
        listener = partnerAdListener
        return answer("load", PartnerAd(request))
    }

    override suspend fun show(activity: Activity?, partnerAd: PartnerAd) = answer("show", partnerAd)

    override suspend fun invalidate(partnerAd: PartnerAd) = answer("invalidate", partnerAd)

    override suspend fun setConsents(context: Context, consents: Map<String, String>, modifiedKeys: Set<String>) {
        calls += "consents $consents $modifiedKeys"
        // This method returns Unit rather than a Result, so a configured failure is thrown instead
        // of wrapped.
        failure?.let { throw it }
    }
}
