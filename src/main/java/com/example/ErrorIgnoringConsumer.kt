/*
 * Swallows any throwable, so a failed native library load has no effect.
 */
package com.example

import io.reactivex.functions.Consumer

internal object ErrorIgnoringConsumer : Consumer<Throwable> {

    override fun accept(t: Throwable) = onError(t)

    private fun onError(throwable: Throwable) {
        // Intentionally ignore error.
    }
}
