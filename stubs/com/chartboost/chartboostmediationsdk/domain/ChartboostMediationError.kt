// Stand-in for the mediation SDK's errors: each is an object with a code and a message, in the
// groups that the pieces name, and the exception that carries one.
package com.chartboost.chartboostmediationsdk.domain

sealed class ChartboostMediationError(val code: String, val message: String) {
    override fun toString() = "$code: $message"

    sealed class LoadError(code: String, message: String) : ChartboostMediationError(code, message) {
        object Exception : LoadError("LOAD_EXCEPTION", "The partner failed with an exception while loading.")
        object AdapterNotFound : LoadError("LOAD_ADAPTER_NOT_FOUND", "No adapter is registered for the partner.")
        object AdRequestTimeout : LoadError("LOAD_TIMEOUT", "The partner did not load the ad in time.")
        object LoadInProgress : LoadError("LOAD_IN_PROGRESS", "A load is already in progress.")
        object Unknown : LoadError("LOAD_UNKNOWN", "The load failed for an unknown reason.")
        object Disabled : LoadError("LOAD_DISABLED", "The SDK is disabled.")
        object ChartboostMediationNotInitialized : LoadError("LOAD_NOT_INITIALIZED", "The SDK is not initialized.")
        object NetworkingError : LoadError("LOAD_NETWORKING_ERROR", "The request could not be made.")
        object InvalidBidResponse : LoadError("LOAD_INVALID_BID_RESPONSE", "The server's answer is not a valid response.")
    }

    sealed class PrebidError(code: String, message: String) : ChartboostMediationError(code, message) {
        object Exception : PrebidError("PREBID_EXCEPTION", "The partner failed with an exception while bidding.")
    }

    sealed class ShowError(code: String, message: String) : ChartboostMediationError(code, message) {
        object Exception : ShowError("SHOW_EXCEPTION", "The partner failed with an exception while showing.")
    }

    sealed class InitializationError(code: String, message: String) : ChartboostMediationError(code, message) {
        object Skipped : InitializationError("INIT_SKIPPED", "The partner's set-up was skipped.")
        object Exception : InitializationError("INIT_EXCEPTION", "A partner failed with an exception while setting up.")
    }

    sealed class OtherError(code: String, message: String) : ChartboostMediationError(code, message) {
        object InternalError : OtherError("INTERNAL_ERROR", "An internal error occurred.")
        object NoConnectivity : OtherError("NO_CONNECTIVITY", "There is no network connection.")
        object AdServerError : OtherError("AD_SERVER_ERROR", "The ad server answered with an error.")
    }
}

class ChartboostMediationAdException(val chartboostMediationError: ChartboostMediationError) :
    Exception(chartboostMediationError.toString())
