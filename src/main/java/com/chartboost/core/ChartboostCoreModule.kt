package com.chartboost.core

import android.content.Context
import com.chartboost.core.initialization.Module
import com.chartboost.core.initialization.ModuleConfiguration
import org.json.JSONObject

/**
 * A catch-all class for all SDK related initialization tasks.
 */
internal class ChartboostCoreModule(
    override val moduleId: String = "ChartboostCoreModule",
    override val moduleVersion: String = "1.0.0",
) : Module {

    /**
     * Credentials are ignored for this module, so calling this never changes its state.
     */
    override fun updateCredentials(
        context: Context,
        credentials: JSONObject,
    ) {
        // Not used.
    }

    /**
     * ResultManager reports this module's timing as an SdkInitializationResult.
     */
    override suspend fun initialize(
        context: Context,
        moduleConfiguration: ModuleConfiguration,
    ): Result<Unit> {
        // Nothing to do for ChartboostCoreModule.
        return Result.success(Unit)
    }

}
