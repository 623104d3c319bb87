package com.example

import io.reactivex.Single

/**
 * The gibdd_cache DAO; reads give only rows stamped at or after timeUpdate.
 */
abstract class CacheRepository {
    abstract fun insert(entry: CacheRecord)

    abstract fun findEntries(vin: String, timeUpdate: Long): Single<List<CacheRecord>>

    abstract fun findEntry(vin: String, checkType: String, timeUpdate: Long): Single<CacheRecord>
}
