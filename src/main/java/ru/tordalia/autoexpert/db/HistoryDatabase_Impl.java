package ru.tordalia.autoexpert.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.example.CacheRepository;
import com.example.GibddCacheDao;
import com.example.GosNumDao;
import com.example.GosNumRepository;

import java.util.HashMap;

/**
 * The implementation Room.databaseBuilder looks up for HistoryDatabase (what Room's annotation
 * processor would generate): history.db at version 2 with gos_num and gibdd_cache.
 */
public final class HistoryDatabase_Impl extends HistoryDatabase {
    private volatile GibddCacheDao gibddCacheDao;
    private volatile GosNumDao gosNumDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        RoomOpenHelper callback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
            @Override
            protected void createAllTables(SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `gos_num` (`gosNum` TEXT NOT NULL, `vin` TEXT, PRIMARY KEY(`gosNum`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `gibdd_cache` (`vin` TEXT NOT NULL, `checkType` TEXT NOT NULL, `content` TEXT NOT NULL, `status` INTEGER NOT NULL, `timeUpdate` INTEGER NOT NULL, PRIMARY KEY(`vin`, `checkType`))");
            }

            @Override
            protected void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `gos_num`");
                db.execSQL("DROP TABLE IF EXISTS `gibdd_cache`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                return new RoomOpenHelper.ValidationResult(true, null);
            }

            @Override
            protected void onOpen(SupportSQLiteDatabase db) {
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }
        }, "history-db-2", "history-db-2");
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration
                .builder(configuration.context).name(configuration.name).callback(callback).build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, new HashMap<>(), new HashMap<>(), "gos_num", "gibdd_cache");
    }

    @Override
    public void clearAllTables() {
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        beginTransaction();
        try {
            db.execSQL("DELETE FROM `gos_num`");
            db.execSQL("DELETE FROM `gibdd_cache`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    @Override
    public CacheRepository getCheckHistoryDao() {
        if (gibddCacheDao == null) {
            synchronized (this) {
                if (gibddCacheDao == null) gibddCacheDao = new GibddCacheDao(this);
            }
        }
        return gibddCacheDao;
    }

    @Override
    public GosNumRepository getGibddDao() {
        if (gosNumDao == null) {
            synchronized (this) {
                if (gosNumDao == null) gosNumDao = new GosNumDao(this);
            }
        }
        return gosNumDao;
    }
}
