package com.example;

import android.database.Cursor;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Keeps check results in gibdd_cache. Inserts run inside a transaction. Reads return a Single, and
 * the query runs only when it is subscribed.
 */
public class GibddCacheDao extends CacheRepository {
   private final RoomDatabase database;
   private final EntityInsertionAdapter insertAdapter;

   public GibddCacheDao(RoomDatabase database) {
      this.database = database;
      insertAdapter = new EntityInsertionAdapter<CacheRecord>(database) {
         @Override
         public String createQuery() {
            // INSERT OR REPLACE overwrites a row that collides on an existing key instead of
            // failing, so inserting the same record again replaces it.
            return "INSERT OR REPLACE INTO `gibdd_cache`(`vin`,`checkType`,`content`,`status`,`timeUpdate`) VALUES (?,?,?,?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement stmt, CacheRecord entity) {
            // Null strings are bound as SQL NULL. Placeholders 1 to 5 follow the column order in
            // the query above.
            if (entity.getVin() == null) {
               stmt.bindNull(1);
            } else {
               stmt.bindString(1, entity.getVin());
            }
            if (entity.getCheckType() == null) {
               stmt.bindNull(2);
            } else {
               stmt.bindString(2, entity.getCheckType());
            }
            if (entity.getContent() == null) {
               stmt.bindNull(3);
            } else {
               stmt.bindString(3, entity.getContent());
            }
            stmt.bindLong(4, entity.getStatus());
            stmt.bindLong(5, entity.getTimeUpdate());
         }
      };
   }

   @Override
   public void insert(final CacheRecord entry) {
      // If insert throws, setTransactionSuccessful is skipped, and endTransaction rolls the insert
      // back.
      database.beginTransaction();
      try {
         insertAdapter.insert(entry);
         database.setTransactionSuccessful();
      } finally {
         database.endTransaction();
      }
   }

   @Override
   public Single<List<CacheRecord>> findEntries(final String vin, final long timeUpdate) {
      // Arguments are bound now, but the query runs at subscription. The timeUpdate bound is
      // inclusive: with 1000, rows stamped 1000 and later match, and 999 does not.
      final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from gibdd_cache where vin=? and timeUpdate>=?", 2);
      // In SQL, vin = NULL is never true, so a null vin matches no rows.
      if (vin == null) {
         query.bindNull(1);
      } else {
         query.bindString(1, vin);
      }
      query.bindLong(2, timeUpdate);
      return Single.fromCallable(new Callable<List<CacheRecord>>() {
         @Override
         protected void finalize() {
            query.release();
         }

         @Override
         public List<CacheRecord> call() throws Exception {
            List<CacheRecord> list = null;
            Cursor cursor = database.query(query);
            try {
               // A missing column makes getColumnIndexOrThrow throw, and the Single fails with
               // that error.
               int vinIndex = cursor.getColumnIndexOrThrow("vin");
               int checkTypeIndex = cursor.getColumnIndexOrThrow("checkType");
               int contentIndex = cursor.getColumnIndexOrThrow("content");
               int statusIndex = cursor.getColumnIndexOrThrow("status");
               int timeUpdateIndex = cursor.getColumnIndexOrThrow("timeUpdate");
               // If no rows match, the result is an empty list, not an error.
               list = new ArrayList<>(cursor.getCount());
               while (cursor.moveToNext()) {
                  String vinTmp = cursor.getString(vinIndex);
                  String checkTypeTmp = cursor.getString(checkTypeIndex);
                  String contentTmp = cursor.getString(contentIndex);
                  int statusTmp = cursor.getInt(statusIndex);
                  long timeUpdateTmp = cursor.getLong(timeUpdateIndex);
                  CacheRecord item = new CacheRecord(vinTmp, checkTypeTmp, contentTmp, statusTmp, timeUpdateTmp);
                  list.add(item);
               }
               if (list == null) {
                  throw new EmptyResultException("Query returned empty result set: " + query.getSql());
               }
            } finally {
               cursor.close();
            }
            return list;
         }
      });
   }

   @Override
   public Single<CacheRecord> findEntry(final String vin, final String checkType, final long timeUpdate) {
      // limit 1 returns at most one row. Without an order by, which of several matching rows comes
      // back is not defined.
      final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from gibdd_cache where vin=? and checkType=? and timeUpdate>=? limit 1", 3);
      if (vin == null) {
         query.bindNull(1);
      } else {
         query.bindString(1, vin);
      }
      if (checkType == null) {
         query.bindNull(2);
      } else {
         query.bindString(2, checkType);
      }
      query.bindLong(3, timeUpdate);
      return Single.fromCallable(new Callable<CacheRecord>() {
         @Override
         protected void finalize() {
            query.release();
         }

         @Override
         public CacheRecord call() throws Exception {
            CacheRecord r = null;
            Cursor cursor = database.query(query);
            try {
               int vinIndex = cursor.getColumnIndexOrThrow("vin");
               int checkTypeIndex = cursor.getColumnIndexOrThrow("checkType");
               int contentIndex = cursor.getColumnIndexOrThrow("content");
               int statusIndex = cursor.getColumnIndexOrThrow("status");
               int timeUpdateIndex = cursor.getColumnIndexOrThrow("timeUpdate");
               if (cursor.moveToFirst()) {
                  final String vinTmp = cursor.getString(vinIndex);
                  final String checkTypeTmp = cursor.getString(checkTypeIndex);
                  final String contentTmp = cursor.getString(contentIndex);
                  final int statusTmp = cursor.getInt(statusIndex);
                  final long timeUpdateTmp = cursor.getLong(timeUpdateIndex);
                  r = new CacheRecord(vinTmp, checkTypeTmp, contentTmp, statusTmp, timeUpdateTmp);
               }
               // With no matching row, the Single fails with EmptyResultException rather than
               // emitting null.
               if (r == null) {
                  throw new EmptyResultException("Query returned empty result set: " + query.getSql());
               }
            } finally {
               // The cursor is closed even when reading or the empty check throws.
               cursor.close();
            }
            return r;
         }
      });
   }
}
