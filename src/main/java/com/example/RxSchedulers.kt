package com.example

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The two schedulers the app works on: background io and the Android main thread.
 */
object RxSchedulers {
    @JvmStatic
    fun io(): Scheduler = Schedulers.io()

    @JvmStatic
    fun mainThread(): Scheduler = AndroidSchedulers.mainThread()
}
