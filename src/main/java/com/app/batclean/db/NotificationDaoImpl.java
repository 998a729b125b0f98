/*
 * Implements NotificationDao for the notification_items table on top of RoomDatabase. The
 * constructor prepares the insert, delete, update and bulk-delete statements once. Each write
 * method runs one of them inside its own transaction, so a call either commits fully or rolls
 * back. Insert and update share the static __bind helper, which maps a NotificationItem onto
 * parameters 1 to 6. Both read paths share __readItems and return rows newest post_time first.
 * observeAll gives LiveData that reruns the query whenever the invalidation tracker reports a
 * write to notification_items, while getAll reads once on the calling thread.
 */
package com.app.batclean.db;

import app.ui.binding.NotificationItem;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NotificationDaoImpl implements NotificationDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<NotificationItem> __insertionAdapterOfNotificationItem;

  private final EntityDeletionOrUpdateAdapter<NotificationItem> __deletionAdapterOfNotificationItem;

  private final EntityDeletionOrUpdateAdapter<NotificationItem> __updateAdapterOfNotificationItem;

  private final SharedSQLiteStatement __preparedStmtOfDeleteChecked;

  public NotificationDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE makes an item whose id is already stored overwrite that row instead of
    // failing, so insert also serves as an upsert keyed on id.
    this.__insertionAdapterOfNotificationItem = new EntityInsertionAdapter<NotificationItem>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `notification_items` (`id`,`package_name`,`title`,`content`,`post_time`,`checked`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NotificationItem value) {
        __bind(stmt, value);
      }
    };
    this.__deletionAdapterOfNotificationItem = new EntityDeletionOrUpdateAdapter<NotificationItem>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `notification_items` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NotificationItem value) {
        // Deletion matches on id alone; every other field of the passed item is ignored.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfNotificationItem = new EntityDeletionOrUpdateAdapter<NotificationItem>(__db) {
      @Override
      public String createQuery() {
        // Parameters 1 to 6 come from __bind and parameter 7 is the WHERE id. The same id is bound
        // twice, so the row keeps its key. OR ABORT stops the statement when a constraint fails.
        return "UPDATE OR ABORT `notification_items` SET `id` = ?,`package_name` = ?,`title` = ?,`content` = ?,`post_time` = ?,`checked` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NotificationItem value) {
        __bind(stmt, value);
        stmt.bindLong(7, value.getId());
      }
    };
    // Compiled once and handed out through acquire and release, so repeated deleteChecked calls
    // can reuse the same compiled statement.
    this.__preparedStmtOfDeleteChecked = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "delete from notification_items where checked = 1";
      }
    };
  }

  // Parameter order must match the column list of both the INSERT and the UPDATE query. Null
  // strings are bound explicitly as SQL NULL rather than passed to bindString.
  private static void __bind(SupportSQLiteStatement stmt, NotificationItem value) {
    stmt.bindLong(1, value.getId());
    if (value.getPackageName() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.getPackageName());
    }
    if (value.getTitle() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.getTitle());
    }
    if (value.getContent() == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, value.getContent());
    }
    stmt.bindLong(5, value.getPostTime());
    // The checked flag is stored as an integer; __readItems narrows it back to a byte.
    stmt.bindLong(6, value.getChecked());
  }

  @Override
  public Long insert(NotificationItem item) {
    // Each write refuses to run inside a suspending transaction, then opens its own transaction.
    // endTransaction in finally rolls the write back whenever setTransactionSuccessful was not
    // reached, for example when the adapter throws.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id SQLite reports for the written row.
      long _result = __insertionAdapterOfNotificationItem.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertAll(List<NotificationItem> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns one id per input item, in input order; an empty list yields an empty list.
      List<Long> _result = __insertionAdapterOfNotificationItem.insertAndReturnIdsList(items);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(NotificationItem item) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle returns the number of rows deleted, which is 0 when no row has this id.
      _total +=__deletionAdapterOfNotificationItem.handle(item);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateAll(List<NotificationItem> items) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handleMultiple adds up the rows affected by each item. If each id matches one row,
      // updating three items of which one is absent returns 2.
      _total +=__updateAdapterOfNotificationItem.handleMultiple(items);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(NotificationItem item) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfNotificationItem.handle(item);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteChecked() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally after
    // endTransaction. This returns it for reuse even when execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteChecked.acquire();
    __db.beginTransaction();
    try {
      // Returns the number of rows removed, which is 0 when no row has checked = 1.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteChecked.release(_stmt);
    }
  }

  @Override
  public LiveData<List<NotificationItem>> observeAll() {
    final String _sql = "select * from notification_items order by post_time desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table array tells the tracker which writes should rerun call(). The false flag means the
    // query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"notification_items"}, false, new Callable<List<NotificationItem>>() {
      @Override
      public List<NotificationItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return __readItems(_cursor);
        } finally {
          _cursor.close();
        }
      }

      // The pooled query is released only when this callable is garbage collected, because the
      // LiveData may run it many times.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<NotificationItem> getAll() {
    final String _sql = "select * from notification_items order by post_time desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return __readItems(_cursor);
    } finally {
      _cursor.close();
      // The query goes back to its pool only after the cursor over it is closed.
      _statement.release();
    }
  }

  // Column indexes are looked up by name once, before the loop, so the mapping does not depend on
  // the column order of select *; a missing column throws. The list is presized to the cursor's
  // row count.
  private static List<NotificationItem> __readItems(Cursor _cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "package_name");
    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
    final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
    final int _cursorIndexOfPostTime = CursorUtil.getColumnIndexOrThrow(_cursor, "post_time");
    final int _cursorIndexOfChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "checked");
    final List<NotificationItem> _result = new ArrayList<NotificationItem>(_cursor.getCount());
    while (_cursor.moveToNext()) {
      final NotificationItem _item = new NotificationItem();
      _item.setId(_cursor.getInt(_cursorIndexOfId));
      _item.setPackageName(_cursor.getString(_cursorIndexOfPackageName));
      _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
      _item.setContent(_cursor.getString(_cursorIndexOfContent));
      _item.setPostTime(_cursor.getLong(_cursorIndexOfPostTime));
      // The value is read as a short and narrowed to a byte, so a stored 1 reads back as (byte) 1.
      _item.setChecked((byte) _cursor.getShort(_cursorIndexOfChecked));
      _result.add(_item);
    }
    return _result;
  }
}
