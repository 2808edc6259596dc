/*
 * Builds the HTTP header maps for the SDK's mediation requests, with one sealed subclass per
 * request kind: app config, queue, bid and ad lifecycle. Each subclass fills itself in its init
 * block from its constructor values and from device and SDK values read from
 * ChartboostCore.analyticsEnvironment and ChartboostMediationSdk. Those values are read once, at
 * construction, so an existing map does not follow later changes to them. Every subclass adds the
 * debug header only while test mode is on.
 */
package com.chartboost.chartboostmediationsdk.network.model

import com.chartboost.chartboostmediationsdk.ChartboostMediationSdk
import com.chartboost.core.ChartboostCore

/**
 * Because it is a HashMap, each instance can be passed wherever a String-to-String header map is
 * expected, and the sealed hierarchy limits the kinds to the four subclasses below.
 */
internal sealed class ChartboostMediationHeaderMap() : HashMap<String, String>() {

    /**
     * As a data class over a HashMap, its generated equals and hashCode compare the constructor
     * properties, not the header entries, so two maps built from the same arguments are equal even
     * if their session ids differ.
     */
    data class ChartboostMediationAppConfigHeaderMap(
        val initHash: String,
        val appSetId: String,
        val appId: String
    ) : ChartboostMediationHeaderMap() {
        init {
            // A null session identifier is sent as an empty string, so the session header is
            // always present.
            putAll(mapOf(
                "x-mediation-app-id" to appId,
                "x-mediation-idfv" to appSetId,
                "x-mediation-session-id" to (ChartboostCore.analyticsEnvironment.appSessionIdentifier
                    ?: ""),
                "x-mediation-sdk-version" to ChartboostMediationSdk.getVersion(),
                "x-mediation-device-os" to ChartboostCore.analyticsEnvironment.osName,
                "x-mediation-device-os-version" to ChartboostCore.analyticsEnvironment.osVersion,
                "x-mediation-sdk-init-hash" to initHash
            ))

            // The debug value comes from the SDK's internal appId, not from the appId constructor
            // argument sent in x-mediation-app-id, so the two can differ.
            if (ChartboostMediationSdk.chartboostMediationInternal.testMode) {
                put(
                    "x-mediation-debug",
                    ChartboostMediationSdk.chartboostMediationInternal.appId
                )
            }
        }
    }

    data class ChartboostQueueRequestMediationHeaderMap(
        val queueId: String,
        val appSetId: String,
        val adType: String,
        val appId: String
    ) : ChartboostMediationHeaderMap() {
        init {
            putAll(mapOf(
                "x-mediation-session-id" to (ChartboostCore.analyticsEnvironment.appSessionIdentifier
                    ?: ""),
                "x-mediation-idfv" to appSetId,
                "x-mediation-queue-id" to queueId,
                "x-mediation-ad-type" to adType,
                "x-mediation-app-id" to appId,
                "x-mediation-sdk-version" to ChartboostMediationSdk.getVersion(),
                "x-mediation-device-os" to ChartboostCore.analyticsEnvironment.osName,
                "x-mediation-device-os-version" to ChartboostCore.analyticsEnvironment.osVersion
            ))

            if (ChartboostMediationSdk.chartboostMediationInternal.testMode) {
                put(
                    "x-mediation-debug",
                    ChartboostMediationSdk.chartboostMediationInternal.appId
                )
            }
        }
    }

    /**
     * The rateLimit value is sent verbatim as x-mediation-ratelimit-reset, and nothing here parses
     * or validates it.
     */
    data class ChartboostBidRequestMediationHeaderMap(
        val rateLimit: String,
        val loadId: String,
        val appSetId: String,
        val adType: String,
        val appId: String
    ) : ChartboostMediationHeaderMap() {
        init {
            putAll(mapOf(
                "x-mediation-session-id" to (ChartboostCore.analyticsEnvironment.appSessionIdentifier
                    ?: ""),
                "x-mediation-idfv" to appSetId,
                "x-mediation-load-id" to loadId,
                "x-mediation-ratelimit-reset" to rateLimit,
                "x-mediation-ad-type" to adType,
                "x-mediation-app-id" to appId,
                "x-mediation-sdk-version" to ChartboostMediationSdk.getVersion(),
                "x-mediation-device-os" to ChartboostCore.analyticsEnvironment.osName,
                "x-mediation-device-os-version" to ChartboostCore.analyticsEnvironment.osVersion
            ))

            if (ChartboostMediationSdk.chartboostMediationInternal.testMode) {
                put(
                    "x-mediation-debug",
                    ChartboostMediationSdk.chartboostMediationInternal.appId
                )
            }
        }
    }

    /**
     * Because queueId defaults to null between required parameters, callers that omit it must pass
     * the later arguments by name.
     */
    data class ChartboostMediationAdLifecycleHeaderMap(
        val loadId: String?,
        val appSetId: String,
        val queueId: String? = null,
        val adType: String,
        val appId: String
    ) : ChartboostMediationHeaderMap() {
        init {
            put("x-mediation-app-id", appId)
            put("x-mediation-ad-type", adType)
            put("x-mediation-idfv", appSetId)
            put(
                "x-mediation-session-id",
                (ChartboostCore.analyticsEnvironment.appSessionIdentifier ?: "")
            )
            put("x-mediation-sdk-version", ChartboostMediationSdk.getVersion())
            put("x-mediation-device-os", ChartboostCore.analyticsEnvironment.osName)
            put("x-mediation-device-os-version", ChartboostCore.analyticsEnvironment.osVersion)
            // This header value is a fixed literal, the same for every instance, and the backslash
            // stops Kotlin from reading the dollar sign as a string template.
            put("x-mediation-sdk-version-short-git-hash", "\$5592cd9ff2")

            // A null loadId or queueId leaves its header out entirely, unlike the session id,
            // which falls back to an empty string. For example, loadId = null with queueId = "q1"
            // gives a queue-id header but no load-id header.
            if (loadId != null) {
                put("x-mediation-load-id", loadId)
            }
            if (queueId != null) {
                put("x-mediation-queue-id", queueId)
            }

            if (ChartboostMediationSdk.chartboostMediationInternal.testMode) {
                put(
                    "x-mediation-debug",
                    ChartboostMediationSdk.chartboostMediationInternal.appId
                )
            }
        }
    }
}
