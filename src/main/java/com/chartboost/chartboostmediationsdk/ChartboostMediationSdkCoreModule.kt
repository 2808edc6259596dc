/*
 * Registers the mediation SDK as a core initialization module, identified by the id and version
 * below.
 */
package com.chartboost.chartboostmediationsdk

import android.content.Context
import com.chartboost.core.initialization.Module
import com.chartboost.core.initialization.ModuleConfiguration
import org.json.JSONObject

class ChartboostMediationSdkCoreModule : Module {
    override val moduleId = "chartboost_mediation"
    override val moduleVersion = "5.3.0"

    /**
     * Forwards to ChartboostMediationSdk.initialize with the configuration's application
     * identifier and returns its Result unchanged.
     */
    override suspend fun initialize(context: Context, moduleConfiguration: ModuleConfiguration): Result<Unit> {
        return ChartboostMediationSdk.initialize(context, moduleConfiguration.chartboostApplicationIdentifier)
    }

    override fun updateCredentials(context: Context, credentials: JSONObject) {
        // No-op.
    }
}
