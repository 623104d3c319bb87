package com.example

import java.util.concurrent.TimeUnit

/**
 * How long a cached check answer is served: a day, or nothing when the gibdd_cache_zero_ttl
 * setting is on.
 */
class TtlProvider(private val prefs: AppPreferences) {
    fun ttlFor(mode: String): Long = if (prefs.isGibddCacheZeroTtl) 0 else TimeUnit.DAYS.toMillis(1)
}
