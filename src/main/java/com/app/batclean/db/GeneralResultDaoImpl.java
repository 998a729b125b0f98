/*
 * Implements GeneralResultDao over a RoomDatabase. Writes go through a reused insertion adapter or
 * a shared prepared statement and run inside a database transaction. The read binds a pooled
 * RoomSQLiteQuery and maps each cursor row to a new GeneralResultInfo. Statements and cursors are
 * released in finally blocks, so pooled objects go back even when the SQL throws.
 */
package com.app.batclean.db;

import app.ui.binding.GeneralResultInfo;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class GeneralResultDaoImpl implements GeneralResultDao {
  private final RoomDatabase __db;

  // Binds one GeneralResultInfo per row to the INSERT OR REPLACE statement. Parameter positions 1
  // to 8 follow the column list in createQuery.
  private final EntityInsertionAdapter<GeneralResultInfo> __insertionAdapterOfGeneralResultInfo;

  // Reused across calls only while each acquire is paired with a release. If the statement is
  // never released, later calls compile a fresh statement.
  private final SharedSQLiteStatement __preparedStmtOfUpdateClickedTimestamp;

  public GeneralResultDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGeneralResultInfo = new EntityInsertionAdapter<GeneralResultInfo>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `general_result_infos` (`id`,`type`,`class_name`,`title_res`,`description_res`,`icon_res`,`clicked_timestamp`,`source`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GeneralResultInfo value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getType());
        // Nullable String fields go through bindNull, because bindString does not accept null.
        if (value.getClassName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getClassName());
        }
        stmt.bindLong(4, value.getTitleRes());
        stmt.bindLong(5, value.getDescriptionRes());
        stmt.bindLong(6, value.getIconRes());
        // Every int getter widens to long for bindLong, and clicked_timestamp is already a long.
        stmt.bindLong(7, value.getClickedTimestamp());
        if (value.getSource() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSource());
        }
      }
    };
    this.__preparedStmtOfUpdateClickedTimestamp = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "update general_result_infos set clicked_timestamp =? where class_name = ? ";
      }
    };
  }

  @Override
  public List<Long> insertAll(List<GeneralResultInfo> results) {
    // Throws when called inside a coroutine transaction, where blocking DAO calls are not allowed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns one row id per input, in input order. With REPLACE, an existing row with the same
      // id is deleted and inserted again. An empty list inserts nothing and returns an empty list.
      List<Long> _result = __insertionAdapterOfGeneralResultInfo.insertAndReturnIdsList(results);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateClickedTimestamp(String className, long clickedTimeStamp) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateClickedTimestamp.acquire();
    int _argIndex = 1;
    // Arguments bind in the order their placeholders appear in the SQL: the timestamp first, then
    // the class name.
    _stmt.bindLong(_argIndex, clickedTimeStamp);
    _argIndex = 2;
    if (className == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, className);
    }
    __db.beginTransaction();
    try {
      // Returns the number of rows changed, 0 when no class_name matches.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // The statement is released after endTransaction, even when the update threw, so the next
      // caller can reuse it.
      __preparedStmtOfUpdateClickedTimestamp.release(_stmt);
    }
  }

  @Override
  public List<GeneralResultInfo> queryOthersOrdered(String className, int start, int limit) {
    // LIMIT ?,? is SQLite's offset-then-count form, so start 10 and limit 5 return the 11th to
    // 15th rows in clicked_timestamp order. Rows with a null class_name never satisfy !=, and a
    // null className returns no rows at all.
    final String _sql = "select * from general_result_infos where class_name != ? order by clicked_timestamp asc limit?,?";
    // The 3 is the number of placeholders. The query object comes from a pool and goes back
    // through release.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (className == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, className);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, start);
    _argIndex = 3;
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    // false asks for no in-memory copy of the cursor, and null passes no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the loop. A missing column throws
      // instead of letting the loop read the wrong data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "class_name");
      final int _cursorIndexOfTitleRes = CursorUtil.getColumnIndexOrThrow(_cursor, "title_res");
      final int _cursorIndexOfDescriptionRes = CursorUtil.getColumnIndexOrThrow(_cursor, "description_res");
      final int _cursorIndexOfIconRes = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_res");
      final int _cursorIndexOfClickedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "clicked_timestamp");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      // getCount sizes the list up front. An empty result gives an empty list, never null.
      final List<GeneralResultInfo> _result = new ArrayList<GeneralResultInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final GeneralResultInfo _item;
        _item = new GeneralResultInfo();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final String _tmpClassName;
        // class_name and source may be NULL in the table, and getString returns them as null.
        _tmpClassName = _cursor.getString(_cursorIndexOfClassName);
        _item.setClassName(_tmpClassName);
        final int _tmpTitleRes;
        _tmpTitleRes = _cursor.getInt(_cursorIndexOfTitleRes);
        _item.setTitleRes(_tmpTitleRes);
        final int _tmpDescriptionRes;
        _tmpDescriptionRes = _cursor.getInt(_cursorIndexOfDescriptionRes);
        _item.setDescriptionRes(_tmpDescriptionRes);
        final int _tmpIconRes;
        _tmpIconRes = _cursor.getInt(_cursorIndexOfIconRes);
        _item.setIconRes(_tmpIconRes);
        final long _tmpClickedTimestamp;
        _tmpClickedTimestamp = _cursor.getLong(_cursorIndexOfClickedTimestamp);
        _item.setClickedTimestamp(_tmpClickedTimestamp);
        final String _tmpSource;
        _tmpSource = _cursor.getString(_cursorIndexOfSource);
        _item.setSource(_tmpSource);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the statement here returns the pooled query even when
      // mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
