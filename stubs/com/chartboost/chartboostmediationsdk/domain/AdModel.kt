// Stand-in for the mediation SDK's ad model: formats and identifiers, load parameters, bids and
// cached ads, the app config and its stored settings, and rewarded callback data.
package com.chartboost.chartboostmediationsdk.domain

import com.chartboost.chartboostmediationsdk.ad.ChartboostMediationBannerAdView.ChartboostMediationBannerSize
import com.chartboost.chartboostmediationsdk.network.ChartboostMediationNetworking
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** An ad identifier's adType is its format's ordinal. */
enum class AdFormat(val key: String) {
    INTERSTITIAL("interstitial"),
    REWARDED("rewarded"),
    BANNER("banner"),
    REWARDED_INTERSTITIAL("rewarded_interstitial"),
    ADAPTIVE_BANNER("adaptive_banner"),
}

class AdIdentifier(val adType: Int, val placement: String) {
    val placementType: String get() = AdFormat.entries.getOrNull(adType)?.key.orEmpty()
}

@Serializable
@JvmInline
value class Keywords(val keywords: Map<String, String> = emptyMap())

class AdLoadParams(
    val loadId: String,
    val adIdentifier: AdIdentifier,
    val keywords: Keywords,
    val bannerSize: ChartboostMediationBannerSize?,
)

@Serializable
class Bids(@SerialName("auction_id") val auctionId: String?)

@Serializable
class BidsResponse(@SerialName("auction_id") val auctionId: String? = null)

class CachedAd(
    val bids: Bids,
    val loadId: String,
    val partnerAd: PartnerAd?,
    val adEventTrackers: Map<TrackingEvent, List<ServerEventTracker>>,
    val winningBidInfo: Map<String, String>?,
)

@Serializable
class AppConfig(
    @SerialName("show_timeout") val showTimeoutSeconds: Int = 5,
    @SerialName("partner_init_timeout") val partnerInitTimeoutSeconds: Int = 10,
)

/** The settings in force, read from several threads. */
object AppConfigStorage {
    @Volatile
    var showTimeoutSeconds = 5

    @Volatile
    var partnerInitTimeoutSeconds = 10

    @Volatile
    var initializationMetricsPostTimeout = 5

    @Volatile
    var parsingError: ChartboostMediationError? = null

    @Volatile
    var validCachedConfigExists = false

    @Volatile
    var shouldDisableSdk = false
}

class RewardedCallbackData(val method: ChartboostMediationNetworking.Method, val body: String)
