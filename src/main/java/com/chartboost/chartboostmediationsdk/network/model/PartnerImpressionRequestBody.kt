package com.chartboost.chartboostmediationsdk.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Data holder for auction info in json object.
 *
 * @property auctionId A [String] for the auction id.
 */
@Serializable
data class PartnerImpressionRequestBody(
    @SerialName("auction_id") val auctionId: String? = null,
)
