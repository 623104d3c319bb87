package com.example;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

/**
 * Wraps the vins table. open() must run before any query, because database is only assigned there.
 */
public class VinStore {
  private SQLiteDatabase database;
  private final VinDbHelper helper;
  private String[] columns = {"_id", "vin"};

  public VinStore(Context context) {
    helper = VinDbHelper.getInstance(context);
  }

  public void open() {
    try {
      // If opening fails, the error is printed and reaches the caller; database keeps its
      // previous value.
      database = helper.getWritableDatabase();
    } catch (Exception exc) {
      exc.printStackTrace();
      throw exc;
    }
  }

  public void close() {
    // Closes the database held by the shared helper instance.
    helper.close();
  }
  public ArrayList<VinRecord> getVins() {
    ArrayList<VinRecord> list = new ArrayList<VinRecord>();
    Cursor cursor = database.query(VinDbHelper.TABLE_VINS, columns, null, null, null, null, null);
    // On an empty cursor, moveToFirst leaves isAfterLast true, so the loop does not run.
    cursor.moveToFirst();
    while (!cursor.isAfterLast()) {
      VinRecord vin = toVin(cursor);
      list.add(vin);
      cursor.moveToNext();
    }
    cursor.close();
    return list;
  }

  public void addVin(String vin) {
    // skip VINs that are already stored
    ArrayList<VinRecord> list = getVins();
    for (VinRecord v: list) {
      if (v.getVin().equals(vin)) {
        return;
      }
    }
    ContentValues values = new ContentValues();
    values.put(VinDbHelper.COLUMN_VIN, vin);
    database.insert(VinDbHelper.TABLE_VINS, null, values);
    Cursor cursor = database.query(VinDbHelper.TABLE_VINS, null, null, null, null, null, null);
    cursor.moveToFirst();
    cursor.close();
  }

  public void removeById(String id) {
    database.delete(VinDbHelper.TABLE_VINS, VinDbHelper.COLUMN_ID + " = ?", new String[]{id});
  }

  private VinRecord toVin(Cursor cursor) {
    VinRecord vin = new VinRecord();
    // Indexes 0 and 1 depend on the columns array order, _id then vin.
    vin.setId(cursor.getString(0));
    vin.setVin(cursor.getString(1));
    return vin;
  }
}
