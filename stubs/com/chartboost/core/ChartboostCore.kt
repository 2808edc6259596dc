// Stand-in for the core SDK's entry point and logger: the consent values that a consent platform
// stores under their standard keys, and the device facts read from Android.
package com.chartboost.core

import android.content.res.Resources
import android.os.Build
import android.util.Log
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

object ChartboostCore {
    val consent = Consent()
    val analyticsEnvironment = AnalyticsEnvironment()

    class Consent {
        /** Filled by the publisher's consent platform, keyed as the IAB standards name them. */
        val consents: MutableMap<String, String> = ConcurrentHashMap()
    }

    class AnalyticsEnvironment {
        /** A new identifier for each app process. */
        val appSessionIdentifier: String? = UUID.randomUUID().toString()
        val osName = "Android"
        val osVersion: String get() = Build.VERSION.RELEASE
        val screenWidthPixels: Int? get() = Resources.getSystem().displayMetrics?.widthPixels
        val screenHeightPixels: Int? get() = Resources.getSystem().displayMetrics?.heightPixels

        /** Set by the publisher when the user is a child. */
        @Volatile
        var userUnderage = false

        fun isUserUnderage() = userUnderage
    }
}

object ChartboostCoreLogger {
    fun e(message: String) {
        Log.e("Core", message)
    }
}
