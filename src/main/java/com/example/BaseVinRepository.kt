package com.example

import android.content.Context
import io.reactivex.subjects.PublishSubject
import com.google.gson.Gson
import io.reactivex.Observable
import io.reactivex.Single
import java.net.HttpURLConnection

/**
 * Loads a VIN report's API sections. Each answer is a ResponseData keyed by its section; an answer
 * stored in gibdd_cache within its TTL is served from there, a fresh one is stored. The answers of
 * the current report are kept in its Record; reloads also reach reloads().
 */
abstract class BaseVinRepository(
    protected val ctx: Context,
    val apiService: ApiService,
    val cacheProvider: CacheProvider,
    val gson: Gson
) {
    /** The answers held for one VIN's report, by section key; a null entry is to be loaded again. */
    class Record(val vin: String) {
        val cache: MutableMap<String, ResponseData?> = HashMap()
    }

    private var record: Record? = null
    private val reloaded = PublishSubject.create<ResponseData>()

    /** Answers of reloaded sections (observeSingle), for the report to show in place. */
    fun reloads(): Observable<ResponseData> = reloaded

    abstract fun loadComplectations(priceProvider: PriceProvider, vin: String): Observable<ResponseData>

    fun fetchProbeg(vin: String): Single<ResponseData> = cached(vin, "probeg", apiService.fetchProbeg(vin))

    fun fetchTech(vin: String): Single<ResponseData> = cached(vin, "tech", apiService.fetchTechInspection(vin))

    fun fetchVendorReturn(vin: String): Single<ResponseData> = cached(vin, "vendorReturn", apiService.fetchRecall(vin))

    fun fetchBank(vin: String): Single<ResponseData> = cached(vin, "bank", apiService.fetchPledgeRegistry(vin))

    open fun fetchOsago(vin: String): Single<ResponseData> = cached(vin, "osago", apiService.getOsago(vin))

    @Synchronized
    fun currentCacheRecord(): Record? = record

    /**
     * Starts the request at once, whether or not the result is subscribed; its answer goes into the
     * current record (stored) and to reloads(), and is replayed to subscribers.
     */
    fun observeSingle(single: Single<ResponseData>): Observable<ResponseData> {
        // Answers come in on the network threads: the record and reloads() take one at a time.
        val result = single.doOnSuccess { data ->
            synchronized(this) {
                currentCacheRecord()?.let {
                    it.cache[data.key] = data
                    cacheProvider.save(it)
                }
                reloaded.onNext(data)
            }
        }.toObservable().replay()
        result.connect()
        return result
    }

    /**
     * The cached answer, else the request's body as JSON (status 200, stored) or its failure
     * (status 500); never an error.
     */
    private fun <T : Any> cached(vin: String, key: String, request: Single<T>): Single<ResponseData> =
        cacheProvider.getCachedResponse(vin, key)
            .onErrorResumeNext(request
                .map { ResponseData(gson.toJson(it), null, HttpURLConnection.HTTP_OK, key) }
                .doOnSuccess { cacheProvider.saveResponse(vin, key, it) }
                .onErrorReturn { ResponseData("", it, HttpURLConnection.HTTP_INTERNAL_ERROR, key) })
            .doOnSuccess { remember(vin, it) }

    @Synchronized
    private fun remember(vin: String, data: ResponseData) {
        if (record?.vin != vin) record = Record(vin)
        record!!.cache[data.key] = data
    }
}
