/*
 * Builds the serializable body of a bid request for one ad load from the load parameters, the
 * partner and privacy controllers, and consent values read from ChartboostCore. Callers use the
 * companion's suspend invoke operator as if it were a constructor, so it must run inside a
 * coroutine. It builds the user, impression, app, device, regulation and extension sections in
 * turn, then hands them to the primary constructor.
 */
package com.chartboost.chartboostmediationsdk.network.model

import com.chartboost.chartboostmediationsdk.ChartboostMediationSdk
import com.chartboost.chartboostmediationsdk.controllers.PartnerController
import com.chartboost.chartboostmediationsdk.controllers.PrivacyController
import com.chartboost.chartboostmediationsdk.domain.AdLoadParams
import com.chartboost.core.ChartboostCore
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The body of a bid request. */
@Serializable
internal class BidRequestBody(
    val user: BidRequestUser,
    @SerialName(value = "test") val testFlag: Int = ChartboostMediationSdk.testMode,
    @SerialName(value = "imp") val impressionList: List<BidRequestImpression>,
    val app: BidRequestApp,
    val device: BidRequestDevice,
    val regs: BidRequestRegs,
    val ext: BidRequestExt?,
) {
    companion object {
        suspend operator fun invoke(
            adLoadParams: AdLoadParams,
            partnerController: PartnerController,
            privacyController: PrivacyController,
            impressionDepth: Int,
            bidTokens: Map<String, Map<String, String>>,
        ): BidRequestBody {
            // Consent has three states: a missing or blank value gives null, "granted" gives true,
            // and any other non-blank value, such as "denied", gives false.
            val requestGdpr = ChartboostCore.consent.consents["chartboost_core_gdpr_consent_given"]?.takeIf { it.isNotBlank() }?.let { it == "granted" }
            val requestUser = BidRequestUser(
                consent = requestGdpr,
                impressionDepth = impressionDepth,
                keywords = adLoadParams.keywords,
            )
            val requestImpression = BidRequestImpression(
                adIdentifier = adLoadParams.adIdentifier,
                size = adLoadParams.bannerSize,
            )
            // Each request carries exactly one impression, for the ad identifier being loaded.
            val requestImpressionList = listOf(requestImpression)

            val requestApp = BidRequestApp()
            val requestDevice = BidRequestDevice(
                bannerSize = adLoadParams.bannerSize,
            )
            // Missing US privacy, GPP and GPP SID values become empty strings, while gdpr stays
            // null when the controller has no value.
            val requestRegs = BidRequestRegs(
                coppa = ChartboostCore.analyticsEnvironment.isUserUnderage(),
                gdpr = privacyController.gdpr?.toString(),
                iabUsPrivacyString = (ChartboostCore.consent.consents["IABUSPrivacy_String"] ?: ""),
                iabGppHdrGppString = (ChartboostCore.consent.consents["IABGPP_HDR_GppString"] ?: ""),
                gppSid = privacyController.gppSid ?: "",
            )
            val requestExt = BidRequestExt(
                adapters = partnerController.adapters,
                bidTokens = bidTokens,
                loadId = adLoadParams.loadId,
                partnerInitErrors = partnerController.initStatuses,
            )
            // testFlag is left out, so its default reads ChartboostMediationSdk.testMode again on
            // each call.
            return BidRequestBody(
                user = requestUser,
                impressionList = requestImpressionList,
                app = requestApp,
                device = requestDevice,
                regs = requestRegs,
                ext = requestExt,
            )
        }
    }
}
