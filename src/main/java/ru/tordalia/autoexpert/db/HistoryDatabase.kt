/*
 * Declares the Room database's two DAO accessors and its migration from schema version 1 to
 * version 2.
 */
package ru.tordalia.autoexpert.db

import com.example.CacheRepository
import androidx.sqlite.db.SupportSQLiteDatabase
import com.example.GosNumRepository
import androidx.room.migration.Migration
import androidx.room.RoomDatabase

abstract class HistoryDatabase : RoomDatabase() {

    abstract fun getCheckHistoryDao(): CacheRepository

    abstract fun getGibddDao(): GosNumRepository

    companion object {
        val MIGRATION_1_2: Migration = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // The composite key of vin and checkType keeps one row per check type per vehicle.
                // IF NOT EXISTS lets the step run on a database that already has the table.
                database.execSQL("CREATE TABLE IF NOT EXISTS `gibdd_cache` (`vin` TEXT NOT NULL, `checkType` TEXT NOT NULL, `content` TEXT NOT NULL, `status` INTEGER NOT NULL, `timeUpdate` INTEGER NOT NULL, PRIMARY KEY(`vin`, `checkType`))")
            }
        }
    }
}
