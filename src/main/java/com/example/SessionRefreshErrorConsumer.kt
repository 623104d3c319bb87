package com.example

import io.reactivex.functions.Consumer
import io.reactivex.SingleEmitter

/**
 * The counterpart used by refreshSessionThenRetryRaw, whose calls emit whole Response objects.
 */
internal class SessionRefreshErrorConsumer(private val emitter: SingleEmitter<*>) : Consumer<Throwable> {

    override fun accept(throwable: Throwable) = onError(throwable)

    private fun onError(throwable: Throwable) {
        // The original call is not retried: it ends with the refresh's error.
        emitter.tryOnError(throwable)
    }
}
