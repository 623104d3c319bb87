/*
 * Abstract store of GosNumRecord rows; getAll delivers the whole list as one Single.
 */
package com.example

import io.reactivex.Single

/**
 * The gos_num DAO.
 */
abstract class GosNumRepository {
    abstract fun insert(record: GosNumRecord)

    abstract fun delete(record: GosNumRecord)

    abstract fun getAll(): Single<List<GosNumRecord>>
}
