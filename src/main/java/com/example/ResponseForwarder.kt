/*
 * Connects an Rx success handler to a Retrofit Callback by passing each Response to
 * callback.onResponse, together with the call given at construction.
 */
package com.example

import io.reactivex.functions.Consumer
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class ResponseForwarder<T> internal constructor(
    private val callback: Callback<T>,
    private val call: Call<T>
) : Consumer<Response<T>> {

    override fun accept(response: Response<T>) = onResponse(response)

    private fun onResponse(response: Response<T>) {
        callback.onResponse(call, response)
    }
}
