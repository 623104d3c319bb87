package com.example

import io.reactivex.functions.Consumer

object IgnoringSuccessConsumer : Consumer<Any?> {
    /**
     * The cast throws for any value that is not a CacheEntry.
     */
    override fun accept(cacheEntry: Any?) {
        onResult(cacheEntry as CacheEntry)
    }

    fun onResult(cacheEntry: CacheEntry) {

    }
}
