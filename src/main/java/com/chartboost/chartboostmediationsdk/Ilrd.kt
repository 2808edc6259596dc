/*
 * Fans impression data out to observers; subscribe, unsubscribe and delivery all post to the main
 * looper, so the observer set changes only on the main thread, in posting order.
 */
package com.chartboost.chartboostmediationsdk

import android.os.Handler
import android.os.Looper
import org.json.JSONObject

internal class Ilrd {
    private val observers: MutableSet<ChartboostMediationIlrdObserver> = mutableSetOf()
    private val handler = Handler(Looper.getMainLooper())

    fun subscribe(observer: ChartboostMediationIlrdObserver) {
        handler.post { observers.add(observer) }
    }

    fun unsubscribe(observer: ChartboostMediationIlrdObserver) {
        handler.post { observers.remove(observer) }
    }

    /**
     * Send event to the subscribed observers if any.
     */
    internal fun onIlrdReceived(chartboostMediationPlacement: String, ilrdJson: JSONObject) {
        // A subscribe posted before this call is already applied, so that observer receives this
        // impression.
        handler.post {
            observers.forEach {
                it.onImpression(ChartboostMediationImpressionData(chartboostMediationPlacement, ilrdJson))
            }
        }
    }
}
