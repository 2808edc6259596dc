/*
 * Picks a ratio for a logger event key in three steps: the remote config's value first, then a
 * value put in localRations, then the caller's default. A stored value counts only if it lies in
 * 0.0..1.0, so a remote 1.5 falls through to the local map, and then to the default.
 */
package com.kwai.network.render

import com.kwai.network.library.customLogger.intenal.CustomEventRation

object LoggerRatioConfig {
    var config: CustomEventRation? = null

    val localRations = hashMapOf<String, Double>()

    fun getRation(key: String, defaultRation: Float): Float {
        var ration = config?.rations?.get(key)
        if (ration != null && ration >= 0.0 && ration <= 1.0) {
            AdLogger.log("CustomLoggerConfig", "getRationByKey eventID:$key ration:$ration")
            return ration.toFloat()
        }
        ration = localRations[key]
        if (ration != null && ration >= 0.0 && ration <= 1.0) {
            AdLogger.log("CustomLoggerConfig", "getLocalRationByKey eventID:$key ration:$ration ")
            return ration.toFloat()
        }
        AdLogger.log("CustomLoggerConfig", "getDefaultRatio eventID:$key ration:$defaultRation ")
        return defaultRation
    }
}
