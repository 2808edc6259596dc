// Stand-in for the mediation SDK's entry point: it keeps the app id given at initialization and the
// SDK state that the pieces read, and the impression-level revenue data observer contract.
package com.chartboost.chartboostmediationsdk

import android.content.Context
import com.chartboost.chartboostmediationsdk.controllers.AdController
import org.json.JSONObject

object ChartboostMediationSdk {
    class ChartboostMediationInternal {
        @Volatile
        var appId = ""

        @Volatile
        var testMode = false

        @Volatile
        var adController: AdController? = null
    }

    val chartboostMediationInternal = ChartboostMediationInternal()

    /** Null until initialize has kept an app id. */
    val appId: String? get() = chartboostMediationInternal.appId.ifEmpty { null }

    /** The test mode as the bid request's flag: 1 on, 0 off. */
    val testMode: Int get() = if (chartboostMediationInternal.testMode) 1 else 0

    fun getVersion() = "5.3.0"

    /** A blank app id fails; any other is kept, and ads can be loaded from then on. */
    fun initialize(context: Context, appId: String): Result<Unit> {
        if (appId.isBlank()) return Result.failure(IllegalArgumentException("The app id is blank."))
        // The real SDK's initialization also fetches its configuration and starts the partner
        // adapters; this stub only keeps the id and creates a new AdController.
        chartboostMediationInternal.appId = appId
        chartboostMediationInternal.adController = AdController()
        return Result.success(Unit)
    }
}

interface ChartboostMediationIlrdObserver {
    fun onImpression(impressionData: ChartboostMediationImpressionData)
}

class ChartboostMediationImpressionData(val placementId: String, val ilrdInfo: JSONObject)
