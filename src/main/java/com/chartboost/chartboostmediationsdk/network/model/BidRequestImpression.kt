/*
 * Builds the impression entry of a bid request from an AdIdentifier and an optional banner size.
 * The public constructor derives the fullscreen flag and tag id from the identifier, then passes
 * the size and ad type to the video and banner parts. Private fields reach the output only through
 * kotlinx serialization, under the SerialName keys.
 */
package com.chartboost.chartboostmediationsdk.network.model

import com.chartboost.chartboostmediationsdk.ChartboostMediationSdk
import com.chartboost.chartboostmediationsdk.ad.ChartboostMediationBannerAdView
import com.chartboost.chartboostmediationsdk.domain.AdIdentifier
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class BidRequestImpression private constructor(
    @SerialName("displaymanager") private val displayManager: String = "Helium",
    @SerialName("displaymanagerver") private val displayManagerVersion: String = ChartboostMediationSdk.getVersion(),
    @SerialName("instl") private val fullscreen: Int,
    @SerialName("tagid") private val tagId: String,
    @SerialName("secure") private val secure: Int = 1,
    private val video: BidRequestImpressionVideo,
    private val banner: BidRequestImpressionBanner
) {
    /**
     * Because the primary constructor is private, callers can't override displaymanager, its
     * version or secure, so these keep their defaults.
     */
    constructor(
        adIdentifier: AdIdentifier,
        size: ChartboostMediationBannerAdView.ChartboostMediationBannerSize?
    ) : this(
        // Ad types 2 and 4 are not fullscreen
        fullscreen = when (adIdentifier.adType) {
            // For example, adType 4 yields instl 0 and adType 3 yields instl 1.
            2, 4 -> 0
            else -> 1
        },
        tagId = adIdentifier.placement,
        video = BidRequestImpressionVideo(size, adIdentifier.adType),
        banner = BidRequestImpressionBanner(size, adIdentifier.adType)
    )
}
