// Stand-in for the mediation SDK's utilities that the pieces call: the shared Json settings, dip
// conversion, the full-screen ad state, logging and macro replacement.
package com.chartboost.chartboostmediationsdk.utils

import android.content.Context
import android.util.Log
import java.net.URLEncoder
import java.util.concurrent.CopyOnWriteArraySet
import kotlinx.serialization.json.Json

/** Unknown keys are skipped when decoding, and defaults are written when encoding. */
val chartboostMediationJson = Json {
    ignoreUnknownKeys = true
    encodeDefaults = true
}

object Dips {
    fun pixelsToIntDips(pixels: Int, context: Context) = (pixels / context.resources.displayMetrics.density).toInt()
}

class FullscreenAdShowingState {
    interface FullscreenAdShowingStateObserver {
        fun onFullscreenAdShown()

        fun onFullscreenAdDismissed()
    }

    /**
     * Observers are only stored here and never called, unlike the SDK, which calls them as a
     * full-screen ad shows and is dismissed.
     */
    private val observers = CopyOnWriteArraySet<FullscreenAdShowingStateObserver>()

    fun subscribe(observer: FullscreenAdShowingStateObserver) {
        observers.add(observer)
    }
}

object LogController {
    private const val TAG = "Mediation"

    fun e(message: String) {
        Log.e(TAG, message)
    }

    fun w(message: String) {
        Log.w(TAG, message)
    }
}

/** Replaces each %%NAME%% in a text by its value. */
class MacroHelper(private val macros: Map<String, String>) {
    fun replaceMacros(text: String, urlEncode: Boolean) = macros.entries.fold(text) { result, (name, value) ->
        result.replace("%%$name%%", if (urlEncode) URLEncoder.encode(value, "UTF-8") else value)
    }
}
