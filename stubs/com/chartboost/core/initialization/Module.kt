// Stand-in for the core SDK's module contract, its configuration, and the two kinds of
// initialization result that ResultManager builds.
package com.chartboost.core.initialization

import android.content.Context
import com.chartboost.core.ChartboostCoreResult
import com.chartboost.core.error.ChartboostCoreException
import org.json.JSONObject

interface Module {
    val moduleId: String
    val moduleVersion: String

    fun updateCredentials(context: Context, credentials: JSONObject)

    suspend fun initialize(context: Context, moduleConfiguration: ModuleConfiguration): Result<Unit>
}

class ModuleConfiguration(val chartboostApplicationIdentifier: String)

class SdkInitializationResult(start: Long, end: Long, duration: Long, exception: ChartboostCoreException?) :
    ChartboostCoreResult(start, end, duration, exception)

class ModuleInitializationResult(
    start: Long,
    end: Long,
    duration: Long,
    exception: ChartboostCoreException?,
    val moduleId: String,
    val moduleVersion: String,
) : ChartboostCoreResult(start, end, duration, exception)
