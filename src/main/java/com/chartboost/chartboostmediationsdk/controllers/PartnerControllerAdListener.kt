/*
 * Forwards each partner ad lifecycle callback to the AdInteractionListener given at construction,
 * passing the same PartnerAd through. Impression, click, reward, dismiss and expiry each map to
 * exactly one listener method, and nothing is filtered, reordered or stored, so the listener sees
 * calls in whatever order and on whatever thread the adapter makes them.
 */
package com.chartboost.chartboostmediationsdk.controllers

import com.chartboost.chartboostmediationsdk.domain.AdInteractionListener
import com.chartboost.chartboostmediationsdk.domain.ChartboostMediationAdException
import com.chartboost.chartboostmediationsdk.domain.PartnerAd
import com.chartboost.chartboostmediationsdk.domain.PartnerAdListener

/**
 * Helper class to intercept callbacks invoked by adapters during an ad lifetime.
 *
 * @param adInteractionListener the listener whose callbacks will be invoked.
 */
internal class PartnerControllerAdListener(private val adInteractionListener: AdInteractionListener) : PartnerAdListener {
    override fun onPartnerAdImpression(partnerAd: PartnerAd) {
        adInteractionListener.onImpressionTracked(partnerAd)
    }

    override fun onPartnerAdClicked(partnerAd: PartnerAd) {
        adInteractionListener.onClicked(partnerAd)
    }

    override fun onPartnerAdRewarded(partnerAd: PartnerAd) {
        adInteractionListener.onRewarded(partnerAd)
    }

    override fun onPartnerAdDismissed(
        partnerAd: PartnerAd,
        error: ChartboostMediationAdException?,
    ) {
        // The error is passed on unchanged and may be null.
        adInteractionListener.onDismissed(partnerAd, error)
    }

    override fun onPartnerAdExpired(partnerAd: PartnerAd) {
        adInteractionListener.onExpired(partnerAd)
    }
}
