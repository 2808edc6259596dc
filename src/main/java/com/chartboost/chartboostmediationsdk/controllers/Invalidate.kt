/*
 * Suspends while the given adapter invalidates one partner ad, passing the ad straight through.
 */
package com.chartboost.chartboostmediationsdk.controllers

import com.chartboost.chartboostmediationsdk.domain.PartnerAd
import com.chartboost.chartboostmediationsdk.domain.PartnerAdapter

internal suspend fun invalidate(
    adapter: PartnerAdapter,
    ad: PartnerAd,
) {
    adapter.invalidate(ad)
}
