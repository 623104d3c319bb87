/*
 * Rx consumer that discards every value it receives. IGNORE_ERROR_HANDLER is a shared instance for
 * dropping errors without logging them.
 */
package ru.tordalia.autoexpert.ui.gosnum

import io.reactivex.functions.Consumer

internal class IgnoreErrorHandler<T> : Consumer<T> {
    override fun accept(t: T) {
        ignoreError(t)
    }

    private fun ignoreError(t: T) {
    }

    companion object {
        val IGNORE_ERROR_HANDLER: IgnoreErrorHandler<Any> = IgnoreErrorHandler()
    }
}
