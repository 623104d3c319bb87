/*
 * Gathers per-section vehicle data for a VIN as Single<ResponseData> values, each tagged with a
 * section key such as "osago" or "vin_complectation", and merges them into one Observable with
 * Rx.combine. Whether real requests run depends on PriceProvider.isAvailable; otherwise
 * placeholder responses are emitted. The fetchers shown here report failures as a ResponseData
 * carrying the throwable and HTTP 500, so they never signal onError. The reload methods clear one
 * section in the current cache record, save it, and then fetch that section again.
 */
package com.example

import android.content.Context
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.functions.Consumer
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.concurrent.TimeUnit
import com.google.gson.Gson
import java.net.HttpURLConnection

/**
 * The constructor arguments are passed to BaseVinRepository; apiService, cacheProvider and gson
 * used below are the base class members, not properties of this class.
 */
class ProVinRepository(
    ctx: Context,
    apiService: ApiService,
    cacheProvider: CacheProvider,
    gson: Gson
) :
    BaseVinRepository(ctx, apiService, cacheProvider, gson) {
    /**
     * With access there are ten requests: six real fetches and four placeholders. Without it there
     * are nine placeholders, and vin_complectation is missing entirely, so a caller must not
     * expect that key in the combined result.
     */
    override fun loadComplectations(
        proPresenter: PriceProvider,
        vin: String
    ): Observable<ResponseData> {
        val requests = mutableListOf<Single<ResponseData>>()
        if (proPresenter.isAvailable) {
            // The first load passes an empty answerId; reloadComplectation is the path that sends
            // a real one.
            requests.add(fetchComplectation(vin, ""))
            requests.add(fetchProbeg(vin))
            requests.add(fetchOsago(vin))
            requests.add(fetchTech(vin))
            requests.add(fetchVendorReturn(vin))
            requests.add(fetchBank(vin))
            // lizing, taxi, utilization and law are never fetched here; they are placeholders with
            // code 200 even when access is available.
            requests.add(singleResponse("lizing"))
            requests.add(singleResponse("taxi"))
            requests.add(singleResponse("utilization"))
            requests.add(singleResponse("law"))
        } else {
            // Without PRO access only empty placeholder responses are emitted
            requests.add(
                Single.just(ResponseData("", null, 0, "bank")).timeout(
                    7000,
                    TimeUnit.MILLISECONDS
                )
            )
            requests.add(
                singleResponse("lizing").timeout(
                    1000,
                    TimeUnit.MILLISECONDS
                )
            )
            requests.add(
                singleResponse("taxi").timeout(
                    1000,
                    TimeUnit.MILLISECONDS
                )
            )
            // The placeholders differ in code: those built with Single.just directly carry 0,
            // while singleResponse ones carry 200, so consumers can see probeg, osago, tech,
            // utilization, bank and vendorReturn as code 0 but lizing, taxi and law as 200.
            requests.add(
                Single.just(ResponseData("", null, 0, "probeg")).timeout(
                    1000,
                    TimeUnit.MILLISECONDS
                )
            )
            requests.add(
                Single.just(ResponseData("", null, 0, "osago")).timeout(
                    1000,
                    TimeUnit.MILLISECONDS
                )
            )
            requests.add(
                Single.just(ResponseData("", null, 0, "tech")).timeout(
                    1000,
                    TimeUnit.MILLISECONDS
                )
            )
            requests.add(
                Single.just(ResponseData("", null, 0, "utilization")).timeout(
                    1000,
                    TimeUnit.MILLISECONDS
                )
            )
            requests.add(
                singleResponse("law").timeout(
                    1000,
                    TimeUnit.MILLISECONDS
                )
            )
            requests.add(
                Single.just(ResponseData("", null, 0, "vendorReturn")).timeout(
                    1000,
                    TimeUnit.MILLISECONDS
                )
            )
        }

        return Rx.combine(
            requests
        )
    }

    /**
     * Serializes the API result back to a JSON string with gson. An error becomes an empty body
     * with HTTP 500 and the throwable. setDisposable ties the inner subscription to this Single,
     * so disposing the Single also disposes the getOsago subscription.
     */
    override fun fetchOsago(vin: String): Single<ResponseData> {
        return Single.create<ResponseData> { emitter ->
            emitter.setDisposable(apiService.getOsago(vin)
                .subscribe(Consumer<OsagoApiResponse> { osagoApiResponse ->
                    emitter.onSuccess(
                        ResponseData(
                            gson.toJson(osagoApiResponse),
                            null,
                            HttpURLConnection.HTTP_OK,
                            "osago"
                        )
                    )
                },
                    Consumer<Throwable> { throwable ->
                        emitter.onSuccess(
                            ResponseData("", throwable, HttpURLConnection.HTTP_INTERNAL_ERROR, "osago")
                        )
                    }))
        }
    }

    /**
     * Checks the length before any network call, so a VIN such as "ABC" (3 characters) yields an
     * immediate 404 result with an empty body.
     */
    fun fetchComplectation(
        vin: String,
        answerId: String
    ): Single<ResponseData> {
        // A complete VIN has 17 characters
        if (vin.length != 17) {
            return Single.just(
                ResponseData(
                    "",
                    null,
                    HttpURLConnection.HTTP_NOT_FOUND,
                    "vin_complectation"
                )
            )
        }
        // Bridges the callback-based request into a Single; the isDisposed checks skip emitting
        // once the subscriber has gone away.
        return Single.create { emitter: SingleEmitter<ResponseData> ->
            sendComplectationRequest(
                vin,
                answerId,
                object : Callback<VinKitResponse?> {
                    override fun onResponse(
                        call: Call<VinKitResponse?>,
                        response: Response<VinKitResponse?>
                    ) {
                        // The HTTP status of the response is not inspected: any response that
                        // arrives is reported as HTTP_OK with the body as serialized by gson.
                        try {
                            if (!emitter.isDisposed) {
                                emitter.onSuccess(
                                    ResponseData(
                                        gson.toJson(response.body()),
                                        null,
                                        HttpURLConnection.HTTP_OK,
                                        "vin_complectation"
                                    )
                                )
                            }
                        } catch (e: Exception) {
                            // Any exception thrown while building or emitting the result is turned
                            // into a 500 result carrying the exception, instead of escaping into
                            // the callback.
                            e.printStackTrace()
                            if (!emitter.isDisposed) {
                                emitter.onSuccess(ResponseData("", e, HttpURLConnection.HTTP_INTERNAL_ERROR, "vin_complectation"))
                            }
                        }
                    }

                    // Network or conversion failures also become a 500 result, so this Single
                    // always completes with onSuccess.
                    override fun onFailure(call: Call<VinKitResponse?>, t: Throwable) {
                        if (!emitter.isDisposed) {
                            emitter.onSuccess(ResponseData("", t, HttpURLConnection.HTTP_INTERNAL_ERROR, "vin_complectation"))
                        }
                    }
                })
        }
    }

    private fun sendComplectationRequest(
        vin: String,
        answerId: String,
        callback: Callback<VinKitResponse?>
    ) {
        // The result arrives asynchronously through callback, not as a return value.
        apiService.fetchVinInformer(vin, answerId, callback)
    }

    fun singleResponse(mode: String): Single<ResponseData> {
        // Empty placeholder tagged with mode and code 200, used for sections that have no request.
        return Single.just(ResponseData("", null, 200, mode))
    }

    /**
     * Sets the cached vin_complectation entry to null and saves the record before refetching. That
     * only happens when a current record exists; the fetch runs either way.
     */
    fun reloadComplectation(vin: String, answerId: String): Observable<ResponseData> {
        val record = currentCacheRecord()
        if (record != null) {
            record.cache["vin_complectation"] = null
            cacheProvider.save(record)
        }
        return observeSingle(fetchComplectation(vin, answerId))
    }

    /**
     * Same clear-and-save step for the osago entry, then the fetch runs through observeSingle; the
     * method returns nothing to the caller.
     */
    fun reloadOsago(vin: String) {
        val record = currentCacheRecord()
        if (record != null) {
            record.cache["osago"] = null
            cacheProvider.save(record)
        }
        observeSingle(fetchOsago(vin))
    }
}
