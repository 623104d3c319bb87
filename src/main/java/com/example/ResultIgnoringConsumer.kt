/*
 * Discards the Unit result of a Callable-based stream, so only completion or failure matters.
 */
package com.example

import io.reactivex.functions.Consumer

internal object ResultIgnoringConsumer : Consumer<Unit> {

    override fun accept(t: Unit) = onResult(t)

    private fun onResult(t: Unit) {
        // Intentionally ignore result.
    }
}
