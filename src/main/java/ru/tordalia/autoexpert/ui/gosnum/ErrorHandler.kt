/*
 * Rx consumer that reports each value it receives to Crashlytics as a logged exception.
 * ERROR_HANDLER is a shared instance for use as an onError callback.
 */
package ru.tordalia.autoexpert.ui.gosnum

import com.crashlytics.android.Crashlytics
import io.reactivex.functions.Consumer

internal class ErrorHandler<T> : Consumer<T> {
    override fun accept(t: T) {
        logError(t)
    }

    private fun logError(throwable: T) {
        Crashlytics.logException(throwable as Throwable)
    }

    companion object {

        val ERROR_HANDLER: ErrorHandler<Any> = ErrorHandler()
    }
}
