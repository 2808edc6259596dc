// Stand-in for the mediation SDK's request bodies that the pieces build, each sent as JSON.
package com.chartboost.chartboostmediationsdk.network.model

import com.chartboost.chartboostmediationsdk.ChartboostMediationSdk
import com.chartboost.chartboostmediationsdk.ad.ChartboostMediationBannerAdView.ChartboostMediationBannerSize
import com.chartboost.chartboostmediationsdk.controllers.PartnerController
import com.chartboost.chartboostmediationsdk.domain.Bids
import com.chartboost.chartboostmediationsdk.domain.Keywords
import com.chartboost.chartboostmediationsdk.domain.PartnerAdapter
import com.chartboost.core.ChartboostCore
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal class AuctionWinnerRequestBody(val bids: Bids)

@Serializable
internal class ImpressionRequestBody(val bids: Bids)

@Serializable
internal class SimpleTrackingRequestBody(@SerialName("auction_id") val auctionId: String)

@Serializable
internal class MetricsRequestBody(
    @SerialName("placement_type") val placementType: String?,
    val result: String?,
    val metrics: List<Map<String, String?>>,
)

@Serializable
internal class QueueRequestBody(
    val placement: String,
    @SerialName("actual_max_queue_size") val actualMaxQueueSize: Int?,
    @SerialName("queue_capacity") val queueCapacity: Int,
    @SerialName("queue_depth") val queueDepth: Int,
    @SerialName("queue_id") val queueId: String,
)

@Serializable
class BannerAdDimensions(val width: Int, val height: Int)

@Serializable
class BannerSizeBody(
    @SerialName("auction_id") val auctionId: String?,
    val creative: BannerAdDimensions,
    val container: BannerAdDimensions,
    val request: BannerAdDimensions,
)

@Serializable
internal class BidRequestApp(val id: String? = ChartboostMediationSdk.appId)

/** The device facts, with the banner's size when it adapts to its container. */
@Serializable
internal class BidRequestDevice private constructor(
    val os: String,
    val osv: String,
    @SerialName("w") val width: Int?,
    @SerialName("h") val height: Int?,
    val ext: Map<String, Int>,
) {
    constructor(bannerSize: ChartboostMediationBannerSize?) : this(
        ChartboostCore.analyticsEnvironment.osName,
        ChartboostCore.analyticsEnvironment.osVersion,
        ChartboostCore.analyticsEnvironment.screenWidthPixels,
        ChartboostCore.analyticsEnvironment.screenHeightPixels,
        bannerSize?.takeIf { it.isAdaptive }?.let { mapOf("banner_w" to it.width, "banner_h" to it.height) }.orEmpty(),
    )
}

@Serializable
internal class BidRequestRegs(
    val coppa: Boolean,
    val gdpr: String?,
    @SerialName("us_privacy") val iabUsPrivacyString: String,
    @SerialName("gpp") val iabGppHdrGppString: String,
    @SerialName("gpp_sid") val gppSid: String,
)

@Serializable
internal class BidRequestUserExt(
    val consent: Boolean?,
    @SerialName("impdepth") val impressionDepth: Int,
    val keywords: Keywords,
)

@Serializable
internal class BidRequestImpressionExt(@SerialName("adtype") val adType: Int)

@Serializable
internal class BidRequestImpressionVideo private constructor(
    @SerialName("w") val width: Int,
    @SerialName("h") val height: Int,
    val ext: BidRequestImpressionExt,
) {
    constructor(size: ChartboostMediationBannerSize?, adType: Int) :
        this(size?.width ?: 0, size?.height ?: 0, BidRequestImpressionExt(adType))
}

/** The partners' bid tokens and adapter versions, and the partners whose set-up did not succeed. */
@Serializable
internal class BidRequestExt private constructor(
    @SerialName("load_id") val requestLoadId: String,
    val bidders: Map<String, Map<String, String>>,
    @SerialName("adapters") val adapterVersions: Map<String, String>,
    @SerialName("partner_init_errors") val partnerInitStatuses: Map<String, String>,
) {
    constructor(
        adapters: Map<String, PartnerAdapter>,
        bidTokens: Map<String, Map<String, String>>,
        loadId: String,
        partnerInitErrors: Map<String, PartnerController.PartnerInitializationStatus>,
    ) : this(
        loadId,
        bidTokens,
        adapters.mapValues { it.value.configuration.adapterVersion },
        partnerInitErrors.filterValues { it != PartnerController.PartnerInitializationStatus.INITIALIZED }.mapValues { it.value.name },
    )
}
