// Stand-in for the core SDK's exception type, which carries only a message.
package com.chartboost.core.error

open class ChartboostCoreException(message: String? = null) : Exception(message)
