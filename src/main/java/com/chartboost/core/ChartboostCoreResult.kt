package com.chartboost.core

import com.chartboost.core.error.ChartboostCoreException
import org.json.JSONException
import org.json.JSONObject

/**
 * Represents the duration between two consecutive points in time along with an exception (if present)
 *
 * @property start The timestamp marking the start of the duration(epoch in milliseconds)
 * @property end The timestamp marking the end of the duration(epoch in milliseconds)
 * @property duration The duration in milliseconds [end] - [start]
 * @property exception [ChartboostCoreException] If present
 */
open class ChartboostCoreResult(
    val start: Long,
    val end: Long,
    val duration: Long,
    val exception: ChartboostCoreException? = null,
) {
    /**
     * Converts the ChartboostCoreResult to a JSONObject representation.
     *
     * @return JSONObject containing the start, end, duration, and exception information.
     */
    @Throws(JSONException::class)
    fun toJson(): JSONObject {
        val jsonObject = JSONObject()
        jsonObject.put("start", start)
        jsonObject.put("end", end)
        // Stored as given, not recomputed from end minus start.
        jsonObject.put("duration", duration)
        // The key is left out when there is no exception or its message is null. Only the message
        // is kept, not the exception type.
        exception?.message?.let { jsonObject.put("exception", it) }
        return jsonObject
    }

    /**
     * Returns a string representation of the result.
     *
     * @return A string containing the start, end, duration, and exception information.
     */
    override fun toString(): String {
        // Shows only the exception message, printed as "null" when absent.
        return "ChartboostCoreResult(start=$start, end=$end, duration=$duration, exception=${exception?.message})"
    }
}
