/*
 * Implements AppDatabase. createOpenHelper wires a RoomOpenHelper whose delegate creates, drops,
 * opens and validates the three tables. createInvalidationTracker registers those tables for
 * change tracking, and each DAO getter lazily builds one DAO per database. On open, Room calls
 * createAllTables for a new file or runs the registered migrations for an older one, then checks
 * the result with onValidateSchema. The table SQL here, the migrations in AppDatabase and the
 * checks in onValidateSchema must all describe the same schema, because a mismatch makes opening
 * fail.
 */
package com.app.batclean.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Built on the first call to generalResultDao and kept for the database's lifetime. It is
  // volatile so that the unlocked first read sees a fully constructed DAO.
  private volatile GeneralResultDao generalResultDaoInstance;

  private volatile NotificationDao notificationDaoInstance;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 4 given to the delegate is the schema version and must equal the version in
    // AppDatabase's @Database annotation. RoomOpenHelper compares the two strings passed after the
    // delegate with the one stored in room_master_table, so it can detect a schema that changed
    // without a version change.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Runs only for a file with no schema yet. IF NOT EXISTS keeps each statement from failing
        // when a table is already present.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `general_result_infos` (`id` INTEGER NOT NULL, `type` INTEGER NOT NULL, `class_name` TEXT, `title_res` INTEGER NOT NULL, `description_res` INTEGER NOT NULL, `icon_res` INTEGER NOT NULL, `clicked_timestamp` INTEGER NOT NULL, `source` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `notification_items` (`id` INTEGER NOT NULL, `package_name` TEXT, `title` TEXT, `content` TEXT, `post_time` INTEGER NOT NULL, `checked` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `goods_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `news_id` TEXT, `impress_count` INTEGER NOT NULL, `click_count` INTEGER NOT NULL, `update_time` INTEGER NOT NULL)");
        // room_master_table holds a single row keyed 42. INSERT OR REPLACE keeps that row unique,
        // and its stored string is the first of the two strings handed to RoomOpenHelper.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0b576bd1986f29e9b81c3c806996ad56')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only the three entity tables and leaves room_master_table in place. Each
        // registered callback is then told through onDestructiveMigration.
        _db.execSQL("DROP TABLE IF EXISTS `general_result_infos`");
        _db.execSQL("DROP TABLE IF EXISTS `notification_items`");
        _db.execSQL("DROP TABLE IF EXISTS `goods_info`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // The null check covers a database built with no callbacks registered.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the connection before the invalidation tracker is initialized on it. Callbacks
        // run last, so they see a database that is already tracking changes.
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
        // Removes Room's full-text sync triggers before any migration step runs.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each Column gives the name, declared type, whether it is NOT NULL, its position in the
        // primary key (0 when not in it) and its default value. For example, id is INTEGER, NOT
        // NULL, first key column, with no default. TableInfo.read loads the live schema and equals
        // compares the two, so a column with a different type, nullability or key position fails
        // validation.
        final HashMap<String, TableInfo.Column> _columnsGeneralResultInfos = new HashMap<String, TableInfo.Column>(8);
        _columnsGeneralResultInfos.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGeneralResultInfos.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGeneralResultInfos.put("class_name", new TableInfo.Column("class_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGeneralResultInfos.put("title_res", new TableInfo.Column("title_res", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGeneralResultInfos.put("description_res", new TableInfo.Column("description_res", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGeneralResultInfos.put("icon_res", new TableInfo.Column("icon_res", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGeneralResultInfos.put("clicked_timestamp", new TableInfo.Column("clicked_timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGeneralResultInfos.put("source", new TableInfo.Column("source", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGeneralResultInfos = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGeneralResultInfos = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGeneralResultInfos = new TableInfo("general_result_infos", _columnsGeneralResultInfos, _foreignKeysGeneralResultInfos, _indicesGeneralResultInfos);
        final TableInfo _existingGeneralResultInfos = TableInfo.read(_db, "general_result_infos");
        // The first table that differs stops validation with a message that shows the expected and
        // the found schema.
        if (!_infoGeneralResultInfos.equals(_existingGeneralResultInfos)) {
          return new RoomOpenHelper.ValidationResult(false, "general_result_infos(com.app.rr.bean.GeneralResultInfo).\n"
                  + " Expected:\n" + _infoGeneralResultInfos + "\n"
                  + " Found:\n" + _existingGeneralResultInfos);
        }
        final HashMap<String, TableInfo.Column> _columnsNotificationItems = new HashMap<String, TableInfo.Column>(6);
        _columnsNotificationItems.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationItems.put("package_name", new TableInfo.Column("package_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationItems.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationItems.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationItems.put("post_time", new TableInfo.Column("post_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationItems.put("checked", new TableInfo.Column("checked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotificationItems = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotificationItems = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotificationItems = new TableInfo("notification_items", _columnsNotificationItems, _foreignKeysNotificationItems, _indicesNotificationItems);
        final TableInfo _existingNotificationItems = TableInfo.read(_db, "notification_items");
        if (!_infoNotificationItems.equals(_existingNotificationItems)) {
          return new RoomOpenHelper.ValidationResult(false, "notification_items(com.app.rr.bean.NotificationItem).\n"
                  + " Expected:\n" + _infoNotificationItems + "\n"
                  + " Found:\n" + _existingNotificationItems);
        }
        final HashMap<String, TableInfo.Column> _columnsGoodsInfo = new HashMap<String, TableInfo.Column>(5);
        _columnsGoodsInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGoodsInfo.put("news_id", new TableInfo.Column("news_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGoodsInfo.put("impress_count", new TableInfo.Column("impress_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGoodsInfo.put("click_count", new TableInfo.Column("click_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGoodsInfo.put("update_time", new TableInfo.Column("update_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGoodsInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGoodsInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGoodsInfo = new TableInfo("goods_info", _columnsGoodsInfo, _foreignKeysGoodsInfo, _indicesGoodsInfo);
        final TableInfo _existingGoodsInfo = TableInfo.read(_db, "goods_info");
        if (!_infoGoodsInfo.equals(_existingGoodsInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "goods_info(com.app.rr.bean.GoodsInfo).\n"
                  + " Expected:\n" + _infoGoodsInfo + "\n"
                  + " Found:\n" + _existingGoodsInfo);
        }
        // Reached only when all three tables match their expected definitions.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "0b576bd1986f29e9b81c3c806996ad56", "d47f6c8916e03fc1b8e1d01c04494a88");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory taken from the configuration builds the SQLite helper. Its name is the
    // "batclean.db" set in AppDatabase.getInstance.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // With no shadow tables or views, the tracker watches only the three named tables. This is how
    // the LiveData from NotificationDao.observeAll learns that notification_items changed.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "general_result_infos","notification_items","goods_info");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The three deletes share one transaction, so a failure in any of them rolls all of them
      // back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `general_result_infos`");
      _db.execSQL("DELETE FROM `notification_items`");
      _db.execSQL("DELETE FROM `goods_info`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Once the transaction has ended, a full WAL checkpoint moves the log into the main file.
      // VACUUM, which SQLite rejects inside a transaction, runs only when no outer transaction is
      // still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public GeneralResultDao generalResultDao() {
    // Returns without locking once the DAO exists. The second null check inside the lock stops two
    // threads that both saw null from building two instances.
    if (generalResultDaoInstance != null) {
      return generalResultDaoInstance;
    } else {
      synchronized(this) {
        if(generalResultDaoInstance == null) {
          generalResultDaoInstance = new GeneralResultDaoImpl(this);
        }
        return generalResultDaoInstance;
      }
    }
  }

  @Override
  public NotificationDao notificationDao() {
    // Uses the same lazy pattern and the same monitor (this) as generalResultDao.
    if (notificationDaoInstance != null) {
      return notificationDaoInstance;
    } else {
      synchronized(this) {
        if(notificationDaoInstance == null) {
          notificationDaoInstance = new NotificationDaoImpl(this);
        }
        return notificationDaoInstance;
      }
    }
  }
}
