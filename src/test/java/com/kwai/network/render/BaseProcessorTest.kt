/*
 * BaseProcessor wraps doProcess so that a result handed to the callback arrives as onSuccess. An
 * exception thrown by doProcess goes to onError and then to the outer callback's onFailed.
 * onFailed is still reported even when onError itself throws. An AssertionError escapes process
 * without reaching either hook. ParseProcessor parses the payload text as an Int, so valid and
 * invalid input run through the same processor.
 */
package com.kwai.network.render

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BaseProcessorTest {
    /**
     * The payload carries only the raw text that ParseProcessor parses.
     */
    private class Text(val value: String) : Payload

    private val reports = mutableListOf<String>()
    /**
     * One shared callback logs outcomes into reports, so each test can assert the order of events
     * across several processors.
     */
    private val callback = object : Callback<Text, ResultHolder<Int>> {
        override fun onSuccess(result: ResultHolder<Int>) {
            reports.add("success ${result.result}")
        }

        override fun onFailed() {
            reports.add("failed")
        }
    }

    /** Parses the payload as a number; onError records the error, or throws itself when told to. */
    private inner class ParseProcessor(val errorFails: Boolean = false) : BaseProcessor<Text, Unit, Int>() {
        override fun doProcess(context: ProcessContext<Text>, callback: ProcessCallback<Text, ResultHolder<Int>>) {
            val value = context.payload.value
            // Throws an Error rather than an Exception, to show that this kind is not routed to
            // onError.
            if (value == "assert") throw AssertionError(value)
            callback.onSuccess(ResultHolder(value.toInt()))
        }

        override fun onError(t: Throwable) {
            reports.add("error ${t.javaClass.simpleName}")
            if (errorFails) throw IllegalStateException()
        }
    }

    @Test
    fun resultOrFailureReachesTheCallback() {
        ParseProcessor().process(ProcessContext(Text("42")), callback)
        ParseProcessor().process(ProcessContext(Text("x")), callback)
        // For "x", toInt throws NumberFormatException: onError logs it first and the onFailed
        // entry follows.
        assertEquals(listOf("success 42", "error NumberFormatException", "failed"), reports)
    }

    @Test
    fun failingOnErrorStillReportsAndAssertionErrorEscapes() {
        ParseProcessor(errorFails = true).process(ProcessContext(Text("x")), callback)
        assertEquals(listOf("error NumberFormatException", "failed"), reports)
        assertThrows(AssertionError::class.java) { ParseProcessor().process(ProcessContext(Text("assert")), callback) }
        // The count is still 2 because the escaping AssertionError added neither an error entry
        // nor a failed entry.
        assertEquals(2, reports.size)
    }
}
