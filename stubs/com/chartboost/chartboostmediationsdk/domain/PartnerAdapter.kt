// Stand-in for the mediation SDK's partner side: the adapter contract that partner plug-ins
// implement, the listeners, the bid and load requests, and the loaded partner ad.
package com.chartboost.chartboostmediationsdk.domain

import android.app.Activity
import android.content.Context
import android.util.Size
import android.view.View
import com.chartboost.chartboostmediationsdk.ad.ChartboostMediationBannerAdView.ChartboostMediationBannerSize
import com.chartboost.chartboostmediationsdk.ad.ChartboostMediationBannerAdView.ChartboostMediationBannerSize.Companion.asSize

class PartnerAdapterConfiguration(
    val partnerId: String,
    val partnerDisplayName: String,
    val partnerSdkVersion: String,
    val adapterVersion: String,
)

interface PartnerAdapter {
    val configuration: PartnerAdapterConfiguration

    suspend fun setUp(context: Context, partnerConfiguration: PartnerConfiguration): Result<Unit>

    suspend fun fetchBidderInformation(context: Context, request: PartnerAdPreBidRequest): Result<Map<String, String>>

    suspend fun load(context: Context, request: PartnerAdLoadRequest, partnerAdListener: PartnerAdListener): Result<PartnerAd>

    suspend fun show(activity: Activity?, partnerAd: PartnerAd): Result<PartnerAd>

    suspend fun invalidate(partnerAd: PartnerAd): Result<PartnerAd>

    suspend fun setConsents(context: Context, consents: Map<String, String>, modifiedKeys: Set<String>)
}

interface PartnerAdListener {
    fun onPartnerAdImpression(partnerAd: PartnerAd)

    fun onPartnerAdClicked(partnerAd: PartnerAd)

    fun onPartnerAdRewarded(partnerAd: PartnerAd)

    fun onPartnerAdDismissed(partnerAd: PartnerAd, error: ChartboostMediationAdException?)

    fun onPartnerAdExpired(partnerAd: PartnerAd)
}

interface AdInteractionListener {
    fun onImpressionTracked(partnerAd: PartnerAd)

    fun onClicked(partnerAd: PartnerAd)

    fun onRewarded(partnerAd: PartnerAd)

    fun onDismissed(partnerAd: PartnerAd, error: ChartboostMediationAdException?)

    fun onExpired(partnerAd: PartnerAd)
}

/** The partner's credentials, as the app config gives them. */
class PartnerConfiguration(val credentials: Map<String, String> = emptyMap())

class PartnerAdPreBidRequest(val loadId: String)

class PartnerAdLoadRequest(
    val partnerId: String,
    val mediationPlacement: String,
    val partnerPlacement: String,
    val format: AdFormat,
    val identifier: String,
    val bannerSize: ChartboostMediationBannerSize?,
    val adInteractionListener: AdInteractionListener,
)

/** The size a partner gave its banner, and its size type. */
class PartnerBannerSize(val size: Size, val type: String?)

class PartnerAd(
    val request: PartnerAdLoadRequest,
    val inlineView: View? = null,
    val partnerBannerSize: PartnerBannerSize? = null,
)

object PartnerAdUtils {
    /** The partner's own banner size, else the requested one. */
    fun getCreativeSizeFromPartnerAdDetails(partnerAd: PartnerAd): Size? =
        partnerAd.partnerBannerSize?.size ?: asSize(partnerAd.request.bannerSize)
}
