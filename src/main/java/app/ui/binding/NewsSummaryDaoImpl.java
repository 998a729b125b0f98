/*
 * Stores and reads news summaries in the news_summary table through Room. Each NewsSummaryEntity
 * is bound column by column into prepared statements, with its image list packed into one string
 * by NewsTypeConverters and unpacked on the way back. Writes run inside a database transaction,
 * and reads walk a cursor to rebuild entities. Shared statements and pooled queries are acquired
 * before use and released in finally blocks, so they can be reused after errors.
 */
package app.ui.binding;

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

public final class NewsSummaryDaoImpl implements NewsSummaryDao {
  /**
   * The Room database that every statement and transaction here runs against.
   */
  private final RoomDatabase database;

  /**
   * Turns the summary image list into one column value and back.
   */
  private final NewsTypeConverters converters = new NewsTypeConverters();

  /**
   * Insert-or-replace adapter used by insertSummaries.
   */
  private final EntityInsertionAdapter<NewsSummaryEntity> newsInsertAdapter;

  /**
   * Binds exactly like the replace adapter but keeps the existing row when a new one conflicts
   * with it.
   */
  private final EntityInsertionAdapter<NewsSummaryEntity> newsInsertIgnoreAdapter;

  /**
   * Compiled once and reused through acquire and release.
   */
  private final SharedSQLiteStatement deleteAllStatement;

  private final SharedSQLiteStatement deleteByNewsIdStatement;

  public NewsSummaryDaoImpl(RoomDatabase database) {
    this.database = database;
    this.newsInsertAdapter = new EntityInsertionAdapter<NewsSummaryEntity>(database) {
      @Override
      public String createQuery() {
        // The fourteen columns match bind indexes 1 to 14 in bind below. nullif writes an id of 0
        // as NULL rather than as 0.
        return "INSERT OR REPLACE INTO `news_summary` (`_id`,`news_id`,`channel_id`,`_title`,`_summary`,`_author`,`_style`,`_tag`,`_source`,`summary_images`,`_time`,`click_action`,`_content`,`_type`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NewsSummaryEntity value) {
        // Primitive fields are bound directly. Each nullable string is checked first because
        // bindString takes no null, and NULL is bound in its place.
        stmt.bindLong(1, value.getId());
        if (value.getNewsId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNewsId());
        }
        // The channel id is a primitive int, so this column always gets a number, never NULL.
        stmt.bindLong(3, value.getChannelId());
        if (value.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitle());
        }
        if (value.getSummary() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSummary());
        }
        if (value.getAuthor() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAuthor());
        }
        if (value.getStyle() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getStyle());
        }
        if (value.getTag() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTag());
        }
        if (value.getSource() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSource());
        }
        final String _tmp;
        // The encoded image list is bound as a string, or as NULL when the converter returns null.
        _tmp = converters.encodeList(value.getSummaryImages());
        if (_tmp == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp);
        }
        if (value.getTime() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getTime());
        }
        if (value.getClickAction() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getClickAction());
        }
        if (value.getContent() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getContent());
        }
        if (value.getType() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getType());
        }
      }
    };
    this.newsInsertIgnoreAdapter = new EntityInsertionAdapter<NewsSummaryEntity>(database) {
      @Override
      public String createQuery() {
        // OR IGNORE leaves an existing row with the same unique key untouched and drops the new
        // one.
        return "INSERT OR IGNORE INTO `news_summary` (`_id`,`news_id`,`channel_id`,`_title`,`_summary`,`_author`,`_style`,`_tag`,`_source`,`summary_images`,`_time`,`click_action`,`_content`,`_type`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NewsSummaryEntity value) {
        // Uses the same binding order as the replace adapter, so both must change together with
        // the column list.
        stmt.bindLong(1, value.getId());
        if (value.getNewsId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNewsId());
        }
        stmt.bindLong(3, value.getChannelId());
        if (value.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitle());
        }
        if (value.getSummary() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSummary());
        }
        if (value.getAuthor() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAuthor());
        }
        if (value.getStyle() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getStyle());
        }
        if (value.getTag() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTag());
        }
        if (value.getSource() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSource());
        }
        final String _tmp;
        _tmp = converters.encodeList(value.getSummaryImages());
        if (_tmp == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp);
        }
        if (value.getTime() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getTime());
        }
        if (value.getClickAction() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getClickAction());
        }
        if (value.getContent() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getContent());
        }
        if (value.getType() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getType());
        }
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Clears every channel's rows, not just one channel's.
        final String _query = "DELETE FROM news_summary";
        return _query;
      }
    };
    this.deleteByNewsIdStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Removes all rows carrying the given news_id.
        final String _query = "DELETE FROM news_summary WHERE news_id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertSummaries(List<NewsSummaryEntity> summaries) {
    // Room's guard against running this blocking call inside a coroutine transaction.
    database.assertNotSuspendingTransaction();
    // The whole list goes in as one unit: if any row throws, setTransactionSuccessful is skipped
    // and endTransaction rolls every row back.
    database.beginTransaction();
    try {
      newsInsertAdapter.insert(summaries);
      database.setTransactionSuccessful();
    } finally {
      // Commits only when marked successful; otherwise the changes are rolled back.
      database.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
    // The shared statement is acquired before the transaction and released after endTransaction,
    // so the next caller can reuse it.
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteAllStatement.release(_stmt);
    }
  }

  @Override
  public List<NewsSummaryEntity> querySummariesPage(int channelId, int lastRowId, int limit) {
    // Pages by _id: it returns one channel's rows after lastRowId in ascending order. Example:
    // channelId 3, lastRowId 40 and limit 20 return up to 20 channel-3 rows with _id 41 and up,
    // and lastRowId 0 starts at the channel's first row with a positive id.
    final String _sql = "SELECT * FROM news_summary WHERE channel_id = ? AND _id > ? ORDER BY _id ASC LIMIT ? ";
    // A pooled query with three arguments, returned to the pool in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, channelId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, lastRowId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, limit);
    database.assertNotSuspendingTransaction();
    // A plain query, with no copy of the cursor and no cancellation signal.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Column indexes are looked up once by name, and a missing column throws before any row is
      // read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfNewsId = CursorUtil.getColumnIndexOrThrow(_cursor, "news_id");
      final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "_title");
      final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "_summary");
      final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "_author");
      final int _cursorIndexOfStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "_style");
      final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "_tag");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "_source");
      final int _cursorIndexOfSummaryImages = CursorUtil.getColumnIndexOrThrow(_cursor, "summary_images");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "_time");
      final int _cursorIndexOfClickAction = CursorUtil.getColumnIndexOrThrow(_cursor, "click_action");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "_content");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "_type");
      // Sized to the row count so the list does not grow while it fills.
      final List<NewsSummaryEntity> _result = new ArrayList<NewsSummaryEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final NewsSummaryEntity _item;
        _item = new NewsSummaryEntity();
        final int _tmpId;
        // _id is read back as an int, though it is bound as a long on insert.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpNewsId;
        _tmpNewsId = _cursor.getString(_cursorIndexOfNewsId);
        _item.setNewsId(_tmpNewsId);
        final int _tmpChannelId;
        _tmpChannelId = _cursor.getInt(_cursorIndexOfChannelId);
        _item.setChannelId(_tmpChannelId);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpTitle);
        final String _tmpSummary;
        _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
        _item.setSummary(_tmpSummary);
        final String _tmpAuthor;
        _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
        _item.setAuthor(_tmpAuthor);
        final String _tmpStyle;
        _tmpStyle = _cursor.getString(_cursorIndexOfStyle);
        _item.setStyle(_tmpStyle);
        final String _tmpTag;
        _tmpTag = _cursor.getString(_cursorIndexOfTag);
        _item.setTag(_tmpTag);
        final String _tmpSource;
        _tmpSource = _cursor.getString(_cursorIndexOfSource);
        _item.setSource(_tmpSource);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfSummaryImages);
        // decodeList reverses the encoding used on insert.
        _item.setSummaryImages(converters.decodeList(_tmp));
        final String _tmpTime;
        _tmpTime = _cursor.getString(_cursorIndexOfTime);
        _item.setTime(_tmpTime);
        final String _tmpClickAction;
        _tmpClickAction = _cursor.getString(_cursorIndexOfClickAction);
        _item.setClickAction(_tmpClickAction);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        _item.setContent(_tmpContent);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _item.setType(_tmpType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int queryIdByNewsId(String newsId) {
    // With no ORDER BY, if several rows share a news_id, the first row the cursor returns wins.
    final String _sql = "SELECT _id FROM news_summary WHERE news_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null newsId binds NULL, and in SQL news_id = NULL is never true, so the method then
    // returns 0.
    if (newsId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, newsId);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        // 0 means not found, so a caller that uses it as the lower bound of querySummariesPage
        // starts from the channel's first row.
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
