/*
 * Wraps a Retrofit API in RxJava Singles and Completables, and re-sends a request once after a
 * session refresh when its reply is not accepted. Each public fetch method wraps a call in
 * Single.create. It then passes the call to enqueueRetryForBody, which emits the body, or to
 * enqueueWithRetry, which emits the whole Response. A null body, or one that fails isValidBody,
 * starts the refresh path: it fetches start info, stores its entrances in prefs and re-sends a
 * clone of the call. An OkHttp interceptor adds headers to every request, including AE-Session,
 * which computeSessionKey caches in sessionKey under the instance lock until a path sets it back
 * to null.
 */
package com.example

import android.annotation.SuppressLint
import android.content.Context
import android.util.ArrayMap
import com.google.gson.Gson
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.functions.Consumer
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import javax.inject.Inject
import ru.tordalia.autoexpert.CheckAutoApp
import ru.tordalia.autoexpert.utils.Ntv
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale
import java.util.concurrent.TimeUnit
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

/**
 * Repository for the web API. Every request passes through interceptChain, which adds JSON headers
 * and an AE-Session key derived from prefs.entrances.
 */
open class CheckAutoRepository(
    private val ctx: Context,
    private var entrances: Int,
    val prefs: AppPreferences
) {

    /**
     * Cached AE-Session value. Null means the next request derives it again. Every read and write
     * in this class happens under synchronized(this).
     */
    private var sessionKey: String? = null

    /**
     * Assigned once in init, after injection has set retrofitBuilder.
     */
    protected val checkAutoService: VinApi

    @Inject protected lateinit var retrofitBuilder: Retrofit.Builder

    init {
        AppContext.eventBus().register(this)
        // This must run before retrofitBuilder is read below: it is lateinit, and reading it
        // before injection throws UninitializedPropertyAccessException.
        ComponentProvider.component().inject(this)
        // The header interceptor is added before the logging ones. OkHttp runs application
        // interceptors in the order they were added, so the logged requests already carry the
        // added headers. Connect, read and write timeouts are each 120 seconds.
        val client = OkHttpClient.Builder()
            .connectTimeout(120, TimeUnit.SECONDS)
            .readTimeout(120, TimeUnit.SECONDS)
            .writeTimeout(120, TimeUnit.SECONDS)
            .addInterceptor(Interceptor { chain: Interceptor.Chain -> interceptChain(ctx, chain) })
            .addInterceptor(HttpLoggingInterceptor(WebApiLogger).setLevel(HttpLoggingInterceptor.Level.BASIC))
            .addInterceptor(HttpLoggingInterceptor(WebApiLogger).setLevel(HttpLoggingInterceptor.Level.HEADERS))
            .addInterceptor(HttpLoggingInterceptor(WebApiLogger).setLevel(HttpLoggingInterceptor.Level.BODY))
            .build()

        // Every VinApi call goes through the client built above, and so through interceptChain.
        checkAutoService = retrofitBuilder
            .client(client)
            .build()
            .create(VinApi::class.java)

        // Loads the native library in the background; any failure is ignored.
        Observable.fromCallable(NativeLibLoader)
            .subscribeOn(Schedulers.io())
            .subscribe(ResultIgnoringConsumer, ErrorIgnoringConsumer)

        // Every value from prefs.observeChanges clears the cached key, so the next request derives
        // it from the current entrances count. This uses the same lock as computeSessionKey.
        prefs.observeChanges()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Consumer<Int> {
                override fun accept(value: Int) {
                    onEntrancesChanged(value)
                }

                fun onEntrancesChanged(value: Int) {
                    synchronized(this@CheckAutoRepository) {
                        setSessionKey(null)
                    }
                }
            }, DefaultErrorConsumer)
    }

    /**
     * Replaces the outgoing request with a copy that carries the extra headers and forwards it
     * down the chain. An IOException from proceed reaches the Retrofit call's onFailure.
     */
    @Throws(IOException::class)
    private fun interceptChain(context: Context, chain: Interceptor.Chain): okhttp3.Response {
        val origRequest: okhttp3.Request = chain.request()
        val request: okhttp3.Request = buildRequest(origRequest, context).build()
        return chain.proceed(request)
    }

    /**
     * Copies the request and appends headers with addHeader, which adds a value even when that
     * name is already present. Setting Accept-Encoding explicitly turns off OkHttp's transparent
     * gzip handling, and identity asks the server for an uncompressed body.
     */
    private fun buildRequest(
        origRequest: okhttp3.Request,
        context: Context
    ): okhttp3.Request.Builder {
        val requestBuilder = origRequest.newBuilder()
        requestBuilder.addHeader("Content-Type", "application/json")
        requestBuilder.addHeader("Accept-Encoding", "identity")

        for ((key, value) in buildHeaders(context)) {
            requestBuilder.addHeader(key, value)
        }

        return requestBuilder
    }

    /**
     * ArrayMap iterates in key-hash order, not insertion order, so the headers are not sent in the
     * order of these lines. AE-Session is evaluated for every request, but a key is derived only
     * when none is cached.
     */
    private fun buildHeaders(context: Context): ArrayMap<String, String> {
        val headers: ArrayMap<String, String> = ArrayMap<String, String>()
        headers["AE-device-type"] = "base_GIBDD"
        headers["AE-Version-type"] = "standart"
        headers["AE-device-id"] = CheckAutoApp.deviceId
        headers["AE-version"] = AppVersionInfo.getAppVersion()
        headers["AE-Session"] = computeSessionKey(context, prefs.entrances)
        return headers
    }

    /**
     * Takes no lock itself. Callers in this class wrap it in synchronized(this) so it cannot
     * interleave with computeSessionKey. Null forces a new derivation on the next request; any
     * other value is sent as is.
     */
    fun setSessionKey(sessionKey: String?) {
        this.sessionKey = sessionKey
    }

    fun setEntrances(entrances: Int) {
        this.entrances = entrances
    }


    /**
     * Returns the cached key, or derives one: the Ntv.add result is UTF-8 encoded, hashed with MD5
     * and written as 32 lowercase hex characters. The entrances parameter receives
     * prefs.entrances.
     */
    private fun computeSessionKey(context: Context, entrances: Int): String {
        // The whole check-and-derive step runs under the instance lock, so concurrent requests
        // that find no cached key derive it only once and then share it.
        synchronized(this) {
            if (sessionKey == null) {
                val hash: ByteArray = try {
                    val sessionCalculationKey = Ntv.add(context, entrances)
                    val digest: MessageDigest = MessageDigest.getInstance("MD5")
                    digest.digest(sessionCalculationKey.toByteArray(charset("UTF-8")))
                } catch (e: NoSuchAlgorithmException) {
                    throw RuntimeException("Huh, MD5 should be supported?", e)
                } catch (e: UnsupportedEncodingException) {
                    throw RuntimeException("Huh, UTF-8 should be supported?", e)
                }
                // Byte is signed, so masking with 0xFF keeps each value in 0..255. Without it, -1
                // would format as FFFFFFFF; with it, -1 gives FF and -128 gives 80. The 16 MD5
                // bytes yield 32 characters.
                val hexString: String = hash.joinToString(separator = "") { String.format("%02X", it.toInt() and 0xFF) }

                sessionKey = hexString.lowercase(Locale.getDefault())
            }
            // Non-null here, because the key was either already cached or assigned just above
            // under the same lock.
            return sessionKey!!
        }
    }

    /**
     * Nothing is sent until subscription, and each subscriber enqueues its own clone of the call.
     * A rejected body leads to one session refresh and one re-send.
     */
    fun fetchStartInfo(count: Int): Single<StartInfoResponse> {
        return Single.create { emitter ->
            val call: Call<StartInfoResponse> = checkAutoService.getVinInfo(count)
            enqueueRetryForBody(0, call, emitter)
        }
    }

    /**
     * Emits the whole Retrofit Response rather than the body, so callers can read the HTTP status
     * and headers. It follows the retry rules of enqueueWithRetry.
     */
    fun fetchFsspInfo(
        secondName: String,
        firstName: String,
        pat: String,
        bDate: String
    ): Single<Response<FsspInfo>> {
        return Single.create { emitter ->
            val call: Call<FsspInfo> = checkAutoService.getFsspDetail(secondName, firstName, pat, bDate)
            enqueueWithRetry(0, call, emitter)
        }
    }

    /**
     * Decides whether a body is accepted on both retry paths. The base version returns false for
     * every body. Unless a subclass overrides it, any body not caught by the ServiceError,
     * unsuccessful BaseResponse or List branches is re-sent once after a refresh and then emitted
     * as is.
     */
    open fun <T> isValidBody(body: T): Boolean {
        return false
    }

    @SuppressLint("CheckResult")
    protected fun <T> enqueueCall(call: Call<T>, callback: Callback<T>) {
        Single.create<Response<T>> { emitter -> enqueueWithRetry(0, call, emitter) }
            .subscribe(ResponseForwarder(callback, call), FailureForwarder(callback, call))
    }

    /**
     * A List body is emitted without the validity check, so no refresh happens for this request.
     * CheckResultConsumer then completes or fails the Completable based on the list, and errors
     * from the inner Single fail it too.
     */
    fun registerToken(vin: String, token: String): Completable {
        return Completable.create { emitter ->
            Single.create<List<Boolean>> { singleEmitter ->
                enqueueRetryForBody(
                    0,
                    checkAutoService.subscribePush(vin, token), singleEmitter
                )
            }.subscribe(CheckResultConsumer(emitter), ErrorForwardConsumer(emitter))
        }
    }

    /**
     * Like the other body-returning fetchers, it sends nothing until subscription and emits the
     * parsed body through enqueueRetryForBody.
     */
    fun fetchPledgeRegistry(vin: String): Single<PledgeReport> {
        return Single.create<PledgeReport>(object : SingleOnSubscribe<PledgeReport> {
            override fun subscribe(it: SingleEmitter<PledgeReport>) {
                enqueueRetryForBody(0, checkAutoService.getPledgeRegistry(vin), it)
            }
        })
    }

    fun fetchRecall(vin: String): Single<RecallResponse> {
        return Single.create<RecallResponse>(object : SingleOnSubscribe<RecallResponse> {
            override fun subscribe(it: SingleEmitter<RecallResponse>) {
                enqueueRetryForBody(0, checkAutoService.getCarRecall(vin), it)
            }
        })
    }

    fun fetchTechInspection(vin: String): Single<TechInspectionResponse> {
        return Single.create<TechInspectionResponse>(object : SingleOnSubscribe<TechInspectionResponse> {
            override fun subscribe(it: SingleEmitter<TechInspectionResponse>) {
                enqueueRetryForBody(0, checkAutoService.getVinCheck("00", vin), it)
            }
        })
    }

    fun fetchProbeg(vin: String): Single<ProbegResponse> {
        return Single.create<ProbegResponse>(object : SingleOnSubscribe<ProbegResponse> {
            override fun subscribe(it: SingleEmitter<ProbegResponse>) {
                enqueueRetryForBody(0, checkAutoService.getEaisto(vin), it)
            }
        })
    }

    fun fetchCarInfo(carNumber: String): Single<CarInfoResponse> {
        return Single.create { emitter ->
            val call: Call<CarInfoResponse> = checkAutoService.getAvInfo(carNumber)
            enqueueRetryForBody(0, call, emitter)
        }
    }

    /**
     * Callback style instead of Rx. Because it goes through enqueueCall, it gets the same single
     * refresh and re-send as enqueueWithRetry.
     */
    fun fetchVinInformer(vin: String, answerId: String, callback: Callback<VinKitResponse?>) {
        val call: Call<VinKitResponse?> = checkAutoService.getVinInformer(vin, answerId)
        enqueueCall(call, callback)
    }

    /**
     * Sends a clone because a Retrofit Call can run only once, and the same call object is re-sent
     * on retry. A fresh RetryState is seeded from oldErrorCount on each send, so the attempt count
     * passes between sends only through this parameter. A transport failure is emitted as an error
     * at once, with no retry.
     */
    protected fun <T> enqueueWithRetry(
        oldErrorCount: Int,
        call: Call<T>,
        emitter: SingleEmitter<Response<T>>
    ) {
        val retryState = RetryState()
        retryState.attempts = oldErrorCount
        call.clone().enqueue(object : Callback<T> {
            override fun onFailure(call: Call<T>, t: Throwable) {
                Timber.e("onFailure call: %s", call.request().url())
                Timber.e(t)
                // Every emission first checks isDisposed, so nothing reaches a subscriber that has
                // already disposed. RxJava would otherwise route such an error to its global error
                // handler.
                if (!emitter.isDisposed) {
                    emitter.onError(t)
                }
            }

            override fun onResponse(call: Call<T>, response: Response<T>) {
                if (!emitter.isDisposed) {
                    // Retrofit's body() is null for non-2xx replies. Such replies reach the retry
                    // branch below and end with a NullPointerException if the re-sent call also
                    // returns no body.
                    val body: T? = response.body()
                    Timber.d("onResponse call: %s body: %s", call.request().url(), Gson().toJson(body))

                    // A ServiceError body is returned as is, without checking isSuccessful
                    if (body is ServiceError) {
                        if (!emitter.isDisposed) {
                            emitter.onSuccess(response)
                        }
                        return
                    }

                    // An unsuccessful BaseResponse is passed on without a retry, so callers see
                    // the server's failure body. A successful one falls through to isValidBody.
                    if (body is BaseResponse && !body.isSuccessful) {
                        if (body != null) {
                            if (!emitter.isDisposed) {
                                emitter.onSuccess(response)
                            }
                        }
                        else {
                            if (!emitter.isDisposed) {
                                emitter.onError(NullPointerException("Null response"))
                            }
                        }
                        return
                    }
                    else if (body is List<*>) {
                        if (!emitter.isDisposed) {
                            emitter.onSuccess(response)
                        }
                        return
                    }


                    if (body != null && isValidBody(body))
                    {
                        if (!emitter.isDisposed) {
                            emitter.onSuccess(response)
                        }
                    } else {
                        // Trace from a first send (count 0) with a rejected body: attempts becomes
                        // 1, which is below 2, so the call is re-sent with 1. If that reply is
                        // also rejected, attempts becomes 2 and the response is emitted, or a
                        // NullPointerException if its body is null.
                        retryState.attempts++
                        // One retry after refreshing the session, then the result is passed on as is
                        if (retryState.attempts < 2) {
                            refreshSessionThenRetryRaw(retryState.attempts, call, emitter)
                        } else {
                            if (body != null) {
                                if (!emitter.isDisposed) {
                                    emitter.onSuccess(response)
                                }
                            } else {
                                if (!emitter.isDisposed) {
                                    emitter.onError(NullPointerException("Null response"))
                                }
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * Follows the same flow as enqueueWithRetry but emits the body instead of the Response. Its
     * refresh path also sets the cached session key to null before re-sending.
     */
    fun <T> enqueueRetryForBody(
        oldErrorCount: Int,
        call: Call<T>,
        emitter: SingleEmitter<T>
    ) {
        val retryState = RetryState()
        retryState.attempts = oldErrorCount
        call.clone().enqueue(object : Callback<T> {
            override fun onFailure(call: Call<T>, t: Throwable) {
                Timber.e("onFailure call: %s", call.request().url())
                Timber.e(t)
                if (!emitter.isDisposed) {
                    emitter.onError(t)
                }
            }

            override fun onResponse(call: Call<T>, response: Response<T>) {
                if (!emitter.isDisposed) {
                    val body: T? = response.body()
                    Timber.d("onResponse call: %s body: %s", call.request().url(), Gson().toJson(body))

                    // A ServiceError body is returned as is, without checking isSuccessful
                    if (body is ServiceError) {
                        if (!emitter.isDisposed) {
                            emitter.onSuccess(body)
                        }
                        return
                    }

                    if (body is BaseResponse && !body.isSuccessful) {
                        if (!emitter.isDisposed) {
                            emitter.onSuccess(body)
                        }
                        return
                    }
                    else if (body is List<*>) {
                        if (!emitter.isDisposed) {
                            emitter.onSuccess(body)
                        }
                        return
                    }


                    if (body != null && isValidBody(body)) {
                        if (!emitter.isDisposed) {
                            emitter.onSuccess(body)
                        }
                    } else {
                        retryState.attempts++
                        // One retry after refreshing the session, then the result is passed on as is
                        if (retryState.attempts < 2) {
                            Timber.d("will calls for: %s", call.toString())
                            refreshSessionThenRetry(retryState.attempts, call, emitter)
                        } else {
                            if (body != null) {
                                if (!emitter.isDisposed) {
                                    emitter.onSuccess(body)
                                }
                            } else {
                                if (!emitter.isDisposed) {
                                    emitter.onError(NullPointerException("Null response"))
                                }
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * Fetches start info (enqueueRetryForBody at 1: no refresh of its own), then stores the new
     * entrances and re-runs the call with the current attempt count.
     */
    @SuppressLint("CheckResult")
    private fun <T> refreshSessionThenRetry(
        errorCount: Int,
        call: Call<T>,
        emitter: SingleEmitter<T>
    ) {
        Timber.d("Calls updateSessionProcess errorCount: %d", errorCount)
        // The start-info request starts at count 1, so a rejected start-info body raises it to 2
        // and is emitted as is rather than starting another refresh. A non-null one still reaches
        // onStartInfo. A null one ends the original Single with NullPointerException through
        // StartInfoErrorConsumer.
        Single.create<StartInfoResponse> { infoEmitter ->
            enqueueRetryForBody(
                1, checkAutoService.getVinInfo(prefs.entrances),
                infoEmitter)
        }.subscribe(object : Consumer<StartInfoResponse> {
            override fun accept(startInfo: StartInfoResponse) {
                onStartInfo(startInfo)
            }

            fun onStartInfo(response: StartInfoResponse) {
                synchronized(this@CheckAutoRepository) {
                    setSessionKey(null)
                }
                // The call is re-sent only after the key is cleared and the new entrances stored,
                // because the interceptor derives AE-Session at the moment the request is sent.
                prefs.entrances = response.entrances
                enqueueRetryForBody(errorCount, call, emitter)
            }
        }, StartInfoErrorConsumer(emitter))
    }

    @SuppressLint("CheckResult")
    private fun <T> refreshSessionThenRetryRaw(
        errorCount: Int,
        call: Call<T>,
        emitter: SingleEmitter<Response<T>>
    ) {
        Single.create<StartInfoResponse> { infoEmitter ->
            enqueueRetryForBody(
                1, checkAutoService.getVinInfo(prefs.entrances),
                infoEmitter)
        }.subscribe(object : Consumer<StartInfoResponse> {
            override fun accept(startInfo: StartInfoResponse) {
                onStartInfo(startInfo)
            }

            fun onStartInfo(response: StartInfoResponse) {
                prefs.entrances = response.entrances
                enqueueWithRetry(errorCount, call, emitter)
            }
        }, SessionRefreshErrorConsumer(emitter))
    }

    companion object {
        val baseUrl: String

        init {
            // Decoded once, when the companion is first initialised. The !! makes a null result
            // from Decoder.decode fail that initialisation. RetrofitBuilderFactory reads this
            // value as the base URL.
            baseUrl = Decoder.decode("aHR0cHM6Ly90a2FjaGVua29kZXZlbG9wLnJ1Lw==")!!
        }
    }
}
