package com.chartboost.chartboostmediationsdk.controllers

import android.content.Context
import com.chartboost.chartboostmediationsdk.domain.PartnerAdapter
import com.chartboost.chartboostmediationsdk.utils.LogController

/**
 * Helper function to send a consent change to a [PartnerAdapter].
 *
 * @param adapter The [PartnerAdapter] entry in which consent change should be sent to.
 * @param appContext The [Context] this consent will be used for.
 * @param fullConsents the full map of consents.
 * @param modifiedKeys The keys that have changed since the last consent update.
 */
internal suspend fun sendConsentChange(
    adapter: PartnerAdapter,
    appContext: Context,
    fullConsents: Map<String, String>,
    modifiedKeys: Set<String>,
) {
    // Failures are logged rather than rethrown, so one adapter's error does not reach the caller.
    try {
        adapter.setConsents(appContext, fullConsents, modifiedKeys)
    } catch (e: Exception) {
        LogController.e("Failed to send consent change to adapter ${adapter.configuration.partnerDisplayName} due to $e.")
    }
}

/**
 * Helper function to send initial consents to the adapters.
 *
 * @param adapter The [PartnerAdapter] to which the consents will be sent.
 * @param appContext The Context this consent will be used for.
 * @param initialConsents The initial consent map.
 */
internal suspend fun sendInitialConsents(
    adapter: PartnerAdapter,
    appContext: Context,
    initialConsents: Map<String, String>,
) {
    try {
        // With no earlier consents to compare against, every initial key is marked as modified so
        // the adapter applies all of them.
        adapter.setConsents(appContext, initialConsents, initialConsents.keys)
    } catch (e: Exception) {
        LogController.e("Failed to send initial consents to adapter ${adapter.configuration.partnerDisplayName} due to $e.")
    }
}
