package com.example

import io.reactivex.functions.Consumer

/**
 * The error consumer used by refreshSessionThenRetry, whose calls emit only bodies.
 */
internal object StartInfoErrorConsumer : Consumer<Throwable> {

    override fun accept(throwable: Throwable) = onError(throwable)

    private fun onError(throwable: Throwable) {
        // Errors are ignored; the original call is not retried.
    }
}
