/*
 * Exposes an OSAGO lookup by VIN as an RxJava Single by passing the getRca call and its emitter to
 * enqueueRetryForBody.
 */
package com.example

import android.content.Context
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

class ApiService(
    ctx: Context,
    entrances: Int,
    prefs: AppPreferences
) : CheckAutoRepository(ctx, entrances, prefs) {
    /**
     * Returns true only for OsagoApiResponse instances; null and any other type give false.
     */
    override fun <T> isValidBody(result: T): Boolean {
        return result is OsagoApiResponse
    }

    fun getOsago(vin: String): Single<OsagoApiResponse> {
        return Single.create(SingleOnSubscribe { emitter: SingleEmitter<OsagoApiResponse> ->
            enqueueRetryForBody(
                0,
                checkAutoService.getRca(vin),
                emitter
            )
        })
    }
}
