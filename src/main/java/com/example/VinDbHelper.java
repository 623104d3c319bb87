package com.example;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class VinDbHelper extends SQLiteOpenHelper {

  /**
   * Raising this number runs onUpgrade on existing installs.
   */
  private static final int DATABASE_VERSION = 6;
  private final String createSql = "create table vins (_id integer primary key autoincrement, vin text not null);";
  private static final String DATABASE_NAME = "vins.sqlite";
  private static VinDbHelper instance;
  public VinDbHelper(Context context) {
    super(context, DATABASE_NAME, null, DATABASE_VERSION);
  }
  public static final String TABLE_VINS = "vins";
  public static final String COLUMN_ID = "_id";
  public static final String COLUMN_VIN = "vin";
  /**
   * The helper is created once under synchronization and holds the application context rather than
   * the caller's.
   */
  public synchronized static VinDbHelper getInstance(Context context) {
    if (instance == null)
      instance = new VinDbHelper(context.getApplicationContext());
    return  instance;
  }
  @Override
  public void onCreate(SQLiteDatabase database) {
    database.execSQL(createSql);
  }
  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    // Upgrading drops and recreates the table, so every stored VIN is lost.
    db.execSQL("DROP TABLE IF EXISTS vins");
    onCreate(db);
  }
}
