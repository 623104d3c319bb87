package com.example

import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable

/**
 * App-wide event bus: what is posted reaches every current subscriber of observeEvents().
 */
class RxBus {
    private val relay = PublishRelay.create<Any>().toSerialized()

    fun post(event: Any) = relay.accept(event)

    fun observeEvents(): Observable<Any> = relay
}
