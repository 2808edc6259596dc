// Stand-in for the mediation SDK's privacy controller: it reads the GDPR and GPP values that the
// consent platform stored under their standard IAB keys.
package com.chartboost.chartboostmediationsdk.controllers

import com.chartboost.core.ChartboostCore

class PrivacyController {
    val gdpr: Int? get() = ChartboostCore.consent.consents["IABTCF_gdprApplies"]?.toIntOrNull()
    val gppSid: String? get() = ChartboostCore.consent.consents["IABGPP_GppSID"]
}
