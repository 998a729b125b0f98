/*
 * Declares the app's Room database at schema version 4 over three entity tables, and hands out one
 * shared instance of it. The first call to getInstance builds the database from the file
 * "batclean.db" and registers two migrations. A file at version 2 therefore runs the 2→3 step and
 * then the 3→4 step before it is used. AppDatabase_Impl supplies the abstract DAO getters.
 */
package com.app.batclean.db;

import app.ui.binding.GeneralResultInfo;
import app.bean.GoodsInfo;
import app.ui.binding.NotificationItem;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

@Database(entities = {GeneralResultInfo.class, NotificationItem.class, GoodsInfo.class}, version = 4, exportSchema = true)
public abstract class AppDatabase extends RoomDatabase{
  // Set once by getInstance and returned on every later call, so any context passed after the
  // first call is ignored.
  private static AppDatabase instance;

  public AppDatabase() {
  }

  public abstract NotificationDao notificationDao();

  public abstract GeneralResultDao generalResultDao();

  public static AppDatabase getInstance(Context context) {
    if (instance == null) {
      synchronized (AppDatabase.class) {
        if (instance == null) {
          instance = Room.databaseBuilder(
            context, AppDatabase.class, "batclean.db"
          ).addMigrations(migration2To3)
           .addMigrations(migration3To4)
           .build();
        }
      }
    }
    return instance;
  }

  // Adds notification_items when moving from version 2 to 3. Its columns must agree with what
  // AppDatabase_Impl.onValidateSchema expects, or opening the database fails.
  static final Migration migration2To3 = new Migration(2, 3) {
    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
      database.execSQL("CREATE TABLE notification_items (" +
                         "id INTEGER NOT NULL," +
                         "package_name TEXT," +
                         "title TEXT," +
                         "content TEXT," +
                         "post_time INTEGER NOT NULL," +
                         "checked INTEGER NOT NULL DEFAULT 0," +
                         "PRIMARY KEY(id)" +
                         ")");
    }
  };

  // Adds goods_info when moving from version 3 to 4 and leaves the existing tables as they are.
  static final Migration migration3To4 = new Migration(3, 4) {
    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
      database.execSQL("CREATE TABLE goods_info (" +
                         "id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
                         "news_id TEXT," +
                         "impress_count INTEGER NOT NULL," +
                         "click_count INTEGER NOT NULL," +
                         "update_time INTEGER NOT NULL" +
                         ")");
    }
  };
}
