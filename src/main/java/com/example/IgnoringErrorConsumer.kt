/*
 * Rx error callback that casts its argument to Throwable and discards it.
 */
package com.example

import io.reactivex.functions.Consumer

object IgnoringErrorConsumer : Consumer<Any?> {
    override fun accept(t: Any?) {
        onError(t as Throwable)
    }

    fun onError(e: Throwable) {

    }
}
