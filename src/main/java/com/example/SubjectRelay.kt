package com.example

import io.reactivex.subjects.PublishSubject
import io.reactivex.Observable

/**
 * A relay: accepted values reach current subscribers.
 */
class SubjectRelay<T : Any> private constructor(private val subject: PublishSubject<T>) : Observable<T>() {

    fun accept(value: T) = subject.onNext(value)

    override fun subscribeActual(observer: io.reactivex.Observer<in T>) = subject.subscribe(observer)

    companion object {
        fun <T : Any> create() = SubjectRelay(PublishSubject.create<T>())
    }
}
