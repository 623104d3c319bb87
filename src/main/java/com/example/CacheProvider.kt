/*
 * Caches check responses per VIN and mode in the HistoryDatabase and reads them back as RxJava
 * Singles, using a time-to-live from TtlProvider. Writes run fire-and-forget on the io scheduler
 * and keep only HTTP 200 bodies. Reads take entries newer than now minus the TTL and rebuild them
 * as ResponseData flagged cached, so save skips them instead of writing them again.
 * fetchVinResponse joins four check types and fails unless all four are found.
 */
package com.example

import android.annotation.SuppressLint
import ru.tordalia.autoexpert.db.HistoryDatabase
import java.net.HttpURLConnection
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

@SuppressLint("CheckResult")
class CacheProvider(
    private val db: HistoryDatabase,
    private val ttlProvider: TtlProvider
) {
    fun saveResponse(vin: String, mode: String, responseData: ResponseData) {
        // The lambda never calls onSuccess, so neither consumer runs on a normal insert; if insert
        // throws, Single.create routes it to onError and IgnoringErrorConsumer drops it.
        Single.create { _: SingleEmitter<Any?> ->
            if (responseData.status == HttpURLConnection.HTTP_OK) {
                // Stores the current wall-clock time, which reads compare against now minus the
                // TTL.
                db.getCheckHistoryDao().insert(CacheRecord(vin, mode, responseData.body, responseData.status, System.currentTimeMillis()))
            }
        }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe(
                IgnoringSuccessConsumer,
                IgnoringErrorConsumer
            )
    }

    /**
     * Holds the four check results; each field starts null and is set only from a cache hit.
     */
    data class VinResponse(
        var history: ResponseData?,
        var dtp: ResponseData?,
        var wanted: ResponseData?,
        var restrict: ResponseData?
    )

    fun fetchVinResponse(vin: String, modes: List<String>): Single<VinResponse> {
        /**
         * The TTL is looked up for the modes joined by spaces, e.g. [history, wanted] becomes
         * "history wanted".
         */
        val ttl = ttlProvider.ttlFor(modes.joinToString(separator = " "))
        return Single.create { emitter ->
            db.getCheckHistoryDao().findEntries(vin, System.currentTimeMillis() - ttl)
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe({ list: List<CacheRecord> ->
                    val vinResponse = VinResponse(null, null, null, null)

                    // Only fill the response when every requested mode has a cached entry
                    if (list.filter { entry -> modes.contains(entry.checkType) }.size == modes.size) {
                        // Check types outside the four cases are ignored, and a later row of one
                        // type replaces an earlier one.
                        for (it in list) {
                            when(it.checkType) {
                                "restricted" -> vinResponse.restrict = ResponseData(it.content, null, HttpURLConnection.HTTP_OK, it.checkType, true)
                                "aiusdtp" -> vinResponse.dtp = ResponseData(it.content, null, HttpURLConnection.HTTP_OK, it.checkType, true)
                                "wanted" -> vinResponse.wanted = ResponseData(it.content, null, HttpURLConnection.HTTP_OK, it.checkType, true)
                                "history" -> vinResponse.history = ResponseData(it.content, null, HttpURLConnection.HTTP_OK, it.checkType, true)
                            }
                        }
                    }

                    // Success needs all four fields set, whatever modes holds; e.g. modes
                    // [history, wanted] with two history rows passes the count check yet still
                    // errors here.
                    if (vinResponse.history != null && vinResponse.dtp != null && vinResponse.restrict != null && vinResponse.wanted != null) {
                        if (!emitter.isDisposed) {
                            emitter.onSuccess(vinResponse)
                        }
                    } else {
                        if (!emitter.isDisposed) {
                            emitter.onError(EmptyResultException("Not found data for all fields"))
                        }
                    }
                }, { throwable ->
                    if (!emitter.isDisposed) {
                        emitter.onError(throwable)
                    }
                })
        }
    }

    /**
     * Emits one mode's entry newer than now minus that mode's TTL as a 200 ResponseData flagged
     * cached; any findEntry error goes to the subscriber.
     */
    fun getCachedResponse(vin: String, mode: String): Single<ResponseData> {
        val ttl = ttlProvider.ttlFor(mode)
        return Single.create { emitter ->
            Timber.d("Request vin: $vin mode: $mode ttl: $ttl")
            db.getCheckHistoryDao().findEntry(vin, mode, System.currentTimeMillis() - ttl)
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    Timber.d("Hit: $it")
                    if (!emitter.isDisposed) {
                        emitter.onSuccess(
                            ResponseData(
                                it.content,
                                null,
                                HttpURLConnection.HTTP_OK,
                                it.checkType,
                                cached = true
                            )
                        )
                    }
                }, {
                    Timber.d("Hit Error")
                    if (!emitter.isDisposed) {
                        emitter.onError(it)
                    }
                })
        }
    }

    /**
     * Stores a report record's fresh answers (saveResponse keeps only status 200); entries read
     * back from the cache and emptied (null) entries are skipped.
     */
    fun save(record: BaseVinRepository.Record) {
        // Each entry starts its own asynchronous insert, so the writes finish in no fixed order.
        for ((mode, data) in record.cache) {
            if (data != null && !data.cached) saveResponse(record.vin, mode, data)
        }
    }
}
