/*
 * Carries the privacy signals serialized into a bid request's regs extension.
 */
package com.chartboost.chartboostmediationsdk.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * gdpr is required; the three string fields are nullable.
 */
@Serializable
internal class BidRequestRegsExt(
    @SerialName(value = "gdpr")
    val gdpr: Int,

    @SerialName(value = "us_privacy")
    val usPrivacy: String?,

    @SerialName(value = "gpp")
    val gpp: String?,

    @SerialName(value = "gpp_sid")
    val gppSid: String?
)
