/*
 * Opens the history database and the VIN store through AppModule and checks row storage, the
 * migration from version 1 to 2, and duplicate skipping. Every DAO call is wrapped in io, which
 * runs it on an io thread and waits through await while the main looper keeps running.
 */
package com.example

import android.database.sqlite.SQLiteDatabase
import com.example.ApiClientTest.Companion.VIN
import com.example.ApiClientTest.Companion.VIN_2
import com.example.ApiClientTest.Companion.await
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.tordalia.autoexpert.db.HistoryDatabase

/**
 * history.db (fresh at version 2, migrated from 1) and vins.sqlite, as AppModule provides them.
 */
@RunWith(RobolectricTestRunner::class)
class CachesTest {
    private val app = RuntimeEnvironment.getApplication()
    private val module = AppModule(app)

    /** Runs the database work on the io scheduler, as the app does (Room refuses the main thread). */
    private fun <T : Any> io(work: () -> T): T = await(Single.fromCallable(work).subscribeOn(Schedulers.io()))

    @Test
    fun freshHistoryDbOpensAtVersion2AndStoresRows() {
        val db = module.provideHistoryDatabase(app)
        val plate = GosNumRecord("Е456КХ199", VIN_2)
        io { db.getGibddDao().insert(plate) }
        io { db.getCheckHistoryDao().insert(CacheRecord(VIN_2, "history", "{}", 200, 1000)) }
        // A freshly created file opens at version 2.
        assertEquals(2, io { db.openHelper.writableDatabase.version })
        assertEquals(listOf(plate), io { db.getGibddDao().getAll().blockingGet() })
        assertEquals("{}", io { db.getCheckHistoryDao().findEntry(VIN_2, "history", 1000).blockingGet() }.content)
        // A row stored with 1000 is found by findEntry at 1000 but not by findEntries at 1001. The
        // migration test finds a row stored with 5 at 0, so rows below the argument are left out.
        assertEquals(0, io { db.getCheckHistoryDao().findEntries(VIN_2, 1001).blockingGet() }.size)
        io { db.getGibddDao().delete(plate) }
        assertEquals(0, io { db.getGibddDao().getAll().blockingGet() }.size)
    }

    @Test
    fun version1HistoryDbMigratesKeepingItsPlates() {
        // Writes a version-1 file by hand at the path the database provider opens, with only the
        // gos_num table and one plate. It is closed before provideHistoryDatabase so the provider
        // finds it at version 1 and migrates it.
        val file = app.getDatabasePath("history.db").apply { parentFile!!.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(file, null).apply {
            execSQL("CREATE TABLE `gos_num` (`gosNum` TEXT NOT NULL, `vin` TEXT, PRIMARY KEY(`gosNum`))")
            execSQL("INSERT INTO gos_num (gosNum, vin) VALUES (?, ?)", arrayOf("А123ВС77", VIN))
            version = 1
            close()
        }
        val db: HistoryDatabase = module.provideHistoryDatabase(app)
        assertEquals(listOf(GosNumRecord("А123ВС77", VIN)), io { db.getGibddDao().getAll().blockingGet() })
        assertEquals(2, io { db.openHelper.writableDatabase.version })
        // Version 1 had only gos_num, so this insert only works if the migration created the
        // check-history table.
        io { db.getCheckHistoryDao().insert(CacheRecord(VIN, "wanted", "{}", 200, 5)) }
        assertEquals(1, io { db.getCheckHistoryDao().findEntries(VIN, 0).blockingGet() }.size)
    }

    @Test
    fun vinStoreSkipsADuplicateVin() {
        val store = module.provideVinStore(app)
        // The store is opened before any add or read.
        store.open()
        store.addVin(VIN)
        store.addVin(VIN_2)
        // Adding VIN a second time is skipped, and the list keeps the order of first insertion.
        store.addVin(VIN)
        assertEquals(listOf(VIN, VIN_2), store.vins.map { it.vin })
        // Removes the first entry by its id, leaving VIN_2.
        store.removeById(store.vins[0].id)
        assertEquals(listOf(VIN_2), store.vins.map { it.vin })
    }
}
