package com.example;

import android.database.Cursor;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Stores gos_num rows pairing a gosNum with a vin. Writes are transactional, and reads are
 * deferred in a Single.
 */
public class GosNumDao extends GosNumRepository {
   private final RoomDatabase database;
   private final EntityDeletionOrUpdateAdapter deleteAdapter;
   private final EntityInsertionAdapter insertAdapter;

   public GosNumDao(RoomDatabase database) {
      this.database = database;
      this.insertAdapter = new EntityInsertionAdapter<GosNumRecord>(database) {
         @Override
         public String createQuery() {
            // A colliding key replaces the existing row instead of raising a conflict.
            return "INSERT OR REPLACE INTO `gos_num`(`gosNum`,`vin`) VALUES (?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement stmt, GosNumRecord entity) {
            if (entity.getGosNum() == null) {
               stmt.bindNull(1);
            } else {
               stmt.bindString(1, entity.getGosNum());
            }
            if (entity.getVin() == null) {
               stmt.bindNull(2);
            } else {
               stmt.bindString(2, entity.getVin());
            }
         }
      };
      this.deleteAdapter = new EntityDeletionOrUpdateAdapter<GosNumRecord>(database) {
         @Override
         public String createQuery() {
            // Both columns must match. A null field is bound as NULL, and = NULL never matches, so
            // that record deletes nothing.
            return "DELETE FROM `gos_num` WHERE `gosNum` = ? AND `vin` = ?";
         }
         @Override
         public void bind(final SupportSQLiteStatement stmt, final GosNumRecord entity) {
            if (entity.getGosNum() == null) {
               stmt.bindNull(1);
            } else {
               stmt.bindString(1, entity.getGosNum());
            }
            if (entity.getVin() == null) {
               stmt.bindNull(2);
            } else {
               stmt.bindString(2, entity.getVin());
            }
         }

      };
   }

   @Override
   public void insert(final GosNumRecord record) {
      // A failed insert leaves the transaction unmarked, and endTransaction rolls it back.
      database.beginTransaction();
      try {
         insertAdapter.insert(record);
         database.setTransactionSuccessful();
      } finally {
         database.endTransaction();
      }
   }

   @Override
   public void delete(final GosNumRecord record) {
      database.beginTransaction();
      try {
         // handle binds the record to the delete statement and executes it.
         deleteAdapter.handle(record);
         database.setTransactionSuccessful();
      } finally {
         database.endTransaction();
      }
   }

   @Override
   public Single<List<GosNumRecord>> getAll() {
      // The query takes no parameters, so the argument count is 0.
      final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from gos_num", 0);
      return Single.fromCallable(new Callable<List<GosNumRecord>>() {
         @Override
         protected void finalize() {
            query.release();
         }

         @Override
         public List<GosNumRecord> call() throws Exception {
            List<GosNumRecord> list = null;
            Cursor cursor = database.query(query);
            try {
               int gosNumIndex = cursor.getColumnIndexOrThrow("gosNum");
               int vinIndex = cursor.getColumnIndexOrThrow("vin");
               // An empty table yields an empty list.
               list = new ArrayList<>(cursor.getCount());
               while (cursor.moveToNext()) {
                  String gosNumTmp = cursor.getString(gosNumIndex);
                  String vinTmp = cursor.getString(vinIndex);
                  GosNumRecord item = new GosNumRecord(gosNumTmp, vinTmp);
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
}
