package com.example

import io.reactivex.functions.Consumer

object IgnoringSuccessConsumer : Consumer<Any?> {
    /**
     * The cast throws for any value that is not a CacheRecord.
     */
    override fun accept(cacheEntry: Any?) {
        onResult(cacheEntry as CacheRecord)
    }

    fun onResult(cacheEntry: CacheRecord) {

    }
}
