/*
 * Implements the news Room database. It builds the SQLite open helper whose callbacks create, drop
 * and open a schema of two tables, news_summary and news_channel, tracks changes to both tables,
 * clears them on request, and hands out one lazily created DAO of each kind. Room calls
 * createOpenHelper and createInvalidationTracker while it initialises. onOpen then records the
 * connection and starts tracking before user callbacks run. Each DAO is given this database and
 * reaches SQLite through it.
 */
package com.bribevex.news.feed.data;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.Set;

import app.ui.binding.NewsChannelDao;
import app.ui.binding.NewsChannelDaoImpl;
import app.ui.binding.NewsSummaryDao;
import app.ui.binding.NewsSummaryDaoImpl;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NewsDatabase_Impl extends NewsDatabase {
  private volatile NewsSummaryDao newsSummaryDaoInstance;

  private volatile NewsChannelDao newsChannelDaoInstance;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate describes schema version 1. Room's open helper checks the identity hash stored
    // in the database against the one passed after the delegate, and fails instead of using a
    // schema that does not match.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // A unique index on news_id means inserting a second row with the same news id breaks the
        // constraint; the primary key is a separate autoincrement _id. Image data sits in one TEXT
        // column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `news_summary` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `news_id` TEXT, `channel_id` INTEGER NOT NULL, `_title` TEXT, `_summary` TEXT, `_author` TEXT, `_style` TEXT, `_tag` TEXT, `_source` TEXT, `summary_images` TEXT, `_time` TEXT, `click_action` TEXT, `_content` TEXT, `_type` TEXT)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_news_summary_news_id` ON `news_summary` (`news_id`)");
        // channel_id is unique, and _order is a non-null integer.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `news_channel` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `channel_id` INTEGER NOT NULL, `channel_name` TEXT, `_order` INTEGER NOT NULL)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_news_channel_channel_id` ON `news_channel` (`channel_id`)");
        // This metadata row records the schema identity hash that later opens compare against.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e0ee53b4e64873a94131d4cf6396af0d')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only the two data tables, then tells every registered callback that a destructive
        // migration happened.
        _db.execSQL("DROP TABLE IF EXISTS `news_summary`");
        _db.execSQL("DROP TABLE IF EXISTS `news_channel`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Runs only when the database file is first created, after the tables exist.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the connection for the base class and starts invalidation tracking on it before
        // user callbacks run, so they already see tracking active.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes FTS sync triggers before any migration runs.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "e0ee53b4e64873a94131d4cf6396af0d", "bb7f7217d4d77acba0f1420163a6146d");
    // The file name comes from the configuration; a null name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // Creating the helper does not open the database; that happens on the first
    // getWritableDatabase or getReadableDatabase call.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables or views, so both maps stay empty and only writes to the two
    // named tables notify observers.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "news_summary","news_channel");
  }

  @Override
  public void clearAllTables() {
    // Throws if run on the main thread, unless the configuration allows main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so if the second fails the first is rolled back too.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `news_summary`");
      _db.execSQL("DELETE FROM `news_channel`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint copies the write-ahead log into the main file so VACUUM can reclaim the
      // freed pages.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // Skipped while a caller's outer transaction is open, because SQLite cannot VACUUM inside a
      // transaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public NewsSummaryDao newsSummaryDao() {
    // The volatile field gives a lock-free fast path once the DAO exists. The second check inside
    // the lock ensures that concurrent first calls still create only one instance.
    if (newsSummaryDaoInstance != null) {
      return newsSummaryDaoInstance;
    } else {
      synchronized(this) {
        if(newsSummaryDaoInstance == null) {
          newsSummaryDaoInstance = new NewsSummaryDaoImpl(this);
        }
        return newsSummaryDaoInstance;
      }
    }
  }

  @Override
  public NewsChannelDao newsChannelDao() {
    // Uses the same double-checked creation as the summary DAO, under the same lock on this.
    if (newsChannelDaoInstance != null) {
      return newsChannelDaoInstance;
    } else {
      synchronized(this) {
        if(newsChannelDaoInstance == null) {
          newsChannelDaoInstance = new NewsChannelDaoImpl(this);
        }
        return newsChannelDaoInstance;
      }
    }
  }
}
