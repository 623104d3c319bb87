package com.example

import android.app.Activity
import io.reactivex.Observable
import io.reactivex.Single

object Rx {
    /**
     * Runs the requests together and emits each answer as it arrives.
     */
    @JvmStatic
    fun combine(requests: List<Single<ResponseData>>): Observable<ResponseData> =
        Observable.merge(requests.map { it.toObservable() })

    /**
     * True while the activity can still take part in a purchase flow (it is not finishing).
     */
    @JvmStatic
    fun check(activity: Activity): Boolean = !activity.isFinishing
}
