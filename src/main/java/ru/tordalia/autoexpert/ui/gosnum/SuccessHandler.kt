/*
 * Rx consumer that ignores each value, for subscriptions whose result is not needed.
 * SUCCESS_HANDLER is the shared instance.
 */
package ru.tordalia.autoexpert.ui.gosnum

import io.reactivex.functions.Consumer

internal class SuccessHandler<T> : Consumer<T> {

    override fun accept(t: T) {
        onSuccess(t)
    }

    fun onSuccess(t: T) {}

    companion object {

        val SUCCESS_HANDLER: SuccessHandler<Any> = SuccessHandler<Any>()
    }

}
