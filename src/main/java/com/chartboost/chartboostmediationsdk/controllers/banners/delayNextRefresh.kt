/*
 * Suspends the calling coroutine for the millisecond count held in the shared reference.
 */
package com.chartboost.chartboostmediationsdk.controllers.banners

import kotlinx.coroutines.delay
import kotlin.jvm.internal.Ref

private suspend fun BannerController.delayNextRefresh(
    timeToRefreshMillis: Ref.LongRef,
) {
    // The element is read once when the delay starts, and a zero or negative value returns without
    // suspending.
    delay(timeToRefreshMillis.element)
}
