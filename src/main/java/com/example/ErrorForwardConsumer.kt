/*
 * Passes each throwable to the wrapped CompletableEmitter, so the outer Completable fails with the
 * same error.
 */
package com.example

import io.reactivex.CompletableEmitter
import io.reactivex.functions.Consumer

internal class ErrorForwardConsumer internal constructor(private val emitter: CompletableEmitter) : Consumer<Throwable> {

    override fun accept(throwable: Throwable) = onError(throwable)

    private fun onError(throwable: Throwable) {
        emitter.onError(throwable)
    }
}
