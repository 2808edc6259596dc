/*
 * Runs a subclass's doProcess inside error handling. process stores a fresh ProcessCallback that
 * wraps the caller's callback, then runs doProcess. On any throwable except AssertionError it logs
 * the error, calls onError (a failure there is only logged) and calls onFailed on the caller's
 * callback. AssertionErrors are rethrown unchanged.
 */
package com.kwai.network.render

import android.util.Log

abstract class BaseProcessor<T : Payload, O, R : Any?>(options: O? = null) : Processor<T, R> {

    var currentCallback: ProcessCallback<T, ResultHolder<R>>? = null

    override fun process(context: ProcessContext<T>, callback: Callback<T, ResultHolder<R>>) {
        Log.d(tag(), "start processing.")
        val processCallback = ProcessCallback(callback)
        // Each call replaces this, so a subclass reading it sees only the callback of the latest
        // run.
        currentCallback = processCallback
        val result = runCatching {
            doProcess(context, processCallback)
        }
        result.exceptionOrNull()?.let {
            if (it !is AssertionError) {
                Log.e(tag(), "processing error. $it")
                val innerResult = runCatching {
                    onError(it)
                }
                innerResult.exceptionOrNull()?.let { err ->
                    Log.e(tag(), err.toString())
                }
                callback.onFailed()
            } else {
                throw it
            }
        }
        // The success log means only that doProcess returned normally; finishing the callback in
        // that case is left to doProcess.
        if (result.isSuccess) {
            Log.i(tag(), "${tag()} " + " processed.")
        }
    }

    abstract fun doProcess(context: ProcessContext<T>, callback: ProcessCallback<T, ResultHolder<R>>)

    abstract fun onError(t: Throwable)
}
