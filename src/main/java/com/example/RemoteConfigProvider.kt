package com.example

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import io.reactivex.Completable

/**
 * The app's remote settings (Firebase Remote Config); the splash fetches them while it loads.
 */
class RemoteConfigProvider {
    /**
     * Completes once the fetched settings are active.
     */
    fun fetchRemoteConfig(): Completable =
        Completable.fromAction { FirebaseRemoteConfig.getInstance().fetchAndActivate() }
}
