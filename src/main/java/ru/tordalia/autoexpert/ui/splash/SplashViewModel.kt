/*
 * Loads the splash screen's start data and reports the outcome through the one-shot urlData event.
 * loadStartData merges a delayed start-info request with a remote-config fetch and handles results
 * on the main thread. A start-info result stores entrances, session key and token, then publishes
 * its url or null. Any error publishes null, so the splash always gets a value to act on. Creating
 * the model marks the app as started, and clearing it disposes the subscriptions.
 */
package ru.tordalia.autoexpert.ui.splash

import com.example.AppPreferences
import io.reactivex.disposables.CompositeDisposable
import com.example.RemoteConfigProvider
import com.example.CheckAutoRepository
import com.example.LiveEvent
import io.reactivex.Observable
import io.reactivex.Single
import com.example.StartInfoResponse
import androidx.lifecycle.ViewModel

import java.util.concurrent.TimeUnit
import io.reactivex.android.schedulers.AndroidSchedulers

class SplashViewModel(
    val prefs: AppPreferences,
    val api: CheckAutoRepository,
    private val remoteConfigProvider: RemoteConfigProvider
) : ViewModel() {

    private val compositeDisposable = CompositeDisposable()

    private val urlData_ = LiveEvent<String?>()
    val urlData: LiveEvent<String?>
        get() = urlData_

    init {
        prefs.markAppStarted()
    }

    /**
     * Sends the stored entrances with the request. Success is delayed by 1500 ms, so a fast reply
     * still keeps the splash up for 1.5 s; by RxJava's default, errors are not delayed.
     */
    private fun fetchStartInfo(): Single<StartInfoResponse> = api
        .fetchStartInfo(prefs.entrances)
        .delay(1500, TimeUnit.MILLISECONDS)

    override fun onCleared() {
        compositeDisposable.clear()
        super.onCleared()
    }

    fun loadStartData() {
        remoteConfigProvider.fetchRemoteConfig()
        // The first error from either merged source ends the stream and is routed to onLoadFailed.
        compositeDisposable.add(
            Observable.merge(
                fetchStartInfo().toObservable(),
                remoteConfigProvider.fetchRemoteConfig().toObservable()
            )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                onStartInfo(it)
            }, {
                onLoadFailed(it)
            })
        )
    }

    private fun onStartInfo(info: StartInfoResponse) {
        // The repository and the preferences both receive the new entrances value, so the next
        // fetchStartInfo sends it.
        api.setEntrances(info.entrances)
        prefs.entrances = info.entrances
        prefs.sessionKey = info.sessionKey
        prefs.token = info.token

        // Without a url, null is published and the activity moves on immediately without a dialog.
        if (info.hasUrl) {
            urlData_.value = info.url
        } else {
            urlData_.value = null
        }
    }

    private fun onLoadFailed(e: Throwable) {
        urlData_.value = null
    }
}
