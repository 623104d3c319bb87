/*
 * Ends the wrapped Completable according to the list: it completes when the first element is true,
 * and an empty list or a false first element ends it with NullPointerException.
 */
package com.example

import io.reactivex.CompletableEmitter
import io.reactivex.functions.Consumer

internal class CheckResultConsumer internal constructor(private val emitter: CompletableEmitter) : Consumer<List<Boolean>> {

    override fun accept(response: List<Boolean>) = onCheckResults(response)

    private fun onCheckResults(response: List<Boolean>) {
        if (response.isNotEmpty() && response[0]) {
            emitter.onComplete()
        } else {
            emitter.onError(NullPointerException())
        }
    }
}
