/*
 * Connects an Rx error handler to a Retrofit Callback by passing each throwable to
 * callback.onFailure, together with the call given at construction.
 */
package com.example

import io.reactivex.functions.Consumer
import retrofit2.Call
import retrofit2.Callback

internal class FailureForwarder<T> internal constructor(
    private val callback: Callback<T>,
    private val call: Call<T>
) : Consumer<Throwable> {

    override fun accept(throwable: Throwable) = onError(throwable)

    private fun onError(throwable: Throwable) {
        callback.onFailure(call, throwable)
    }
}
