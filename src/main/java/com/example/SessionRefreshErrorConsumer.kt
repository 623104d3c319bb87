package com.example

import io.reactivex.functions.Consumer

/**
 * The counterpart used by refreshSessionThenRetryRaw, whose calls emit whole Response objects.
 */
internal object SessionRefreshErrorConsumer : Consumer<Throwable> {

    override fun accept(throwable: Throwable) = onError(throwable)

    private fun onError(throwable: Throwable) {
        // Errors are ignored; the original call is not retried.
    }
}
