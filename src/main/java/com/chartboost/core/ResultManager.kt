/*
 * Times each module's initialization and reports it as a result object. start stores a fresh
 * ResultData keyed by the module and stamps its start time. stop looks that entry up, records the
 * end time and any exception, and builds the result. Entries stay in the shared map after stop, so
 * a later start for the same module replaces the earlier entry.
 */
package com.chartboost.core

import com.chartboost.core.error.ChartboostCoreException
import com.chartboost.core.initialization.Module
import com.chartboost.core.initialization.ModuleInitializationResult
import com.chartboost.core.initialization.SdkInitializationResult

object ResultManager {

    val resultDataMap: MutableMap<Module, ResultData> =
        mutableMapOf()

    fun start(module: Module) {
        resultDataMap[module] = ResultData(module).apply { start() }
    }

    fun stop(
        module: Module,
        exception: ChartboostCoreException? = null
    ): ChartboostCoreResult {
        // Without a prior start, the fallback's start time is its construction time, so the
        // duration is near zero; this fallback is not stored in the map.
        val resultData = resultDataMap.getOrElse(module) {
            ChartboostCoreLogger.e("No result data found for module $module. Creating new one.")
            ResultData(module)
        }
        resultData.stop(exception)
        return resultData.build()
    }

    /**
     * Internal class that is used to track the start/end time of an invocation,
     * internally build the [ChartboostCoreResult] object.
     */
    class ResultData(
        private val module: Module,
    ) {
        private var startTime: Long = System.currentTimeMillis()
        private var endTime: Long? = null
        private var exception: ChartboostCoreException? = null

        /**
         * Start of the invocation.
         */
        fun start() {
            startTime = System.currentTimeMillis()
        }

        /**
         * End of the current invocation.
         *
         * @param exception [ChartboostCoreException] If present.
         */
        fun stop(exception: ChartboostCoreException?) {
            endTime = System.currentTimeMillis()
            this.exception = exception
        }

        /**
         * Builds [ChartboostCoreResult] with the start
         * and end time and exceptions if present
         */
        fun build(): ChartboostCoreResult {
            // If build runs before stop, the current time serves as the end.
            val updatedEndTime = endTime ?: System.currentTimeMillis()
            val result =
                if (module is ChartboostCoreModule) {
                    SdkInitializationResult(
                        startTime,
                        updatedEndTime,
                        updatedEndTime - startTime,
                        exception,
                    )
                } else {
                    ModuleInitializationResult(
                        startTime,
                        updatedEndTime,
                        updatedEndTime - startTime,
                        exception,
                        moduleId = module.moduleId,
                        moduleVersion = module.moduleVersion,
                    )
                }
            return result
        }
    }
}
