package com.example

import io.reactivex.functions.Consumer
import io.reactivex.SingleEmitter

/**
 * The error consumer used by refreshSessionThenRetry, whose calls emit only bodies.
 */
internal class StartInfoErrorConsumer(private val emitter: SingleEmitter<*>) : Consumer<Throwable> {

    override fun accept(throwable: Throwable) = onError(throwable)

    private fun onError(throwable: Throwable) {
        // The original call is not retried: it ends with the refresh's error.
        emitter.tryOnError(throwable)
    }
}
