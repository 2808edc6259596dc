/*
 * Builds the banner part of an impression from an optional banner size and the ad type, and passes
 * the ad type on to the nested ext object.
 */
package com.chartboost.chartboostmediationsdk.network.model

import com.chartboost.chartboostmediationsdk.ad.ChartboostMediationBannerAdView
import com.chartboost.core.ChartboostCore
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class BidRequestImpressionBanner private constructor(
    @SerialName("w") private val width: Int,
    @SerialName("h") private val height: Int,
    @SerialName("pos") private val position: Int,
    @SerialName("topframe") private val topFrame: Int = 1,
    private val ext: BidRequestImpressionExt
) {
    /**
     * When size is null, width and height fall back to ChartboostCore's screen pixel dimensions,
     * and to 0 if those are also null.
     */
    constructor(
        size: ChartboostMediationBannerAdView.ChartboostMediationBannerSize?,
        adType: Int
    ) : this(
        width = size?.width ?: ChartboostCore.analyticsEnvironment.screenWidthPixels ?: 0,

        height = size?.height ?: ChartboostCore.analyticsEnvironment.screenHeightPixels ?: 0,

        // Ad types 2 and 4 get position 1, all others position 7
        position = when (adType) {
            // For example, adType 2 yields pos 1 and adType 0 yields pos 7.
            2, 4 -> 1
            else -> 7
        },

        ext = BidRequestImpressionExt(adType)
    )
}
