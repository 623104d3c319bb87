/*
 * Drops every throwable it receives, so a failed stream ends silently.
 */
package com.example

import io.reactivex.functions.Consumer

internal object DefaultErrorConsumer : Consumer<Throwable> {

    override fun accept(throwable: Throwable) = onError(throwable)

    private fun onError(throwable: Throwable) {
        // Errors are ignored.
    }
}
