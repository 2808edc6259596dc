/*
 * Models a bid request's user object: an ext payload plus a consent string defaulted from
 * Chartboost Core.
 */
package com.chartboost.chartboostmediationsdk.network.model

import com.chartboost.chartboostmediationsdk.domain.Keywords
import com.chartboost.core.ChartboostCore
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal class  BidRequestUser(
    @SerialName(value = "ext")
    val bidRequestUserExt: BidRequestUserExt,
    // Defaults to the non-blank TCF consent string reported by Chartboost Core.
    @SerialName(value = "consent")
    val tcConsentString: String? = ChartboostCore.consent.consents["IABTCF_TCString"]?.takeIf { it.isNotBlank() }
) {
    // Builds the ext from consent, impression depth and keywords; the consent string keeps its
    // default, read when constructed.
    constructor(consent: Boolean?, impressionDepth: Int, keywords: Keywords) : this(
        BidRequestUserExt(consent, impressionDepth, keywords)
    )
}
