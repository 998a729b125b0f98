/*
 * Wraps a single writable SQLite handle on the clipboard table. The handle is opened once through
 * ClipboardDbHelper and shared process-wide through a double-checked singleton. insert adds a row
 * and trims the table by created_timestamp in the same transaction, and hasText scans every stored
 * row for an exact text match.
 */
package app.ui.binding;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

public class ClipboardDatabase {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    private static volatile ClipboardDatabase INSTANCE;

    private final SQLiteDatabase database;

    private ClipboardDatabase(Context context) {
        ClipboardDbHelper helper = new ClipboardDbHelper(context);
        database = helper.getWritableDatabase();
    }

    /**
     * Only the context from the first call is used; later calls return the existing instance
     * whatever context they pass.
     */
    public static ClipboardDatabase getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (ClipboardDatabase.class) {
                if (INSTANCE == null) {
                    INSTANCE = new ClipboardDatabase(context);
                }
            }
        }
        return INSTANCE;
    }

    public int delete(String table, String whereClause, String[] whereArgs) {
        return database.delete(table, whereClause, whereArgs);
    }

    public Cursor query(String table, String[] columns, String whereClause, String[] whereArgs, String orderBy, String limit) {
        return database.query(table, columns, whereClause, whereArgs, null, null, orderBy, limit);
    }

    /**
     * Returns the new row id, or -1 when an exception rolls back the transaction, because
     * endTransaction without setTransactionSuccessful discards the insert.
     */
    public long insert(ContentValues values) {
        database.beginTransaction();
        Cursor cursor = null;
        long result = -1;
        try {
            long createdTimestamp = 0;
            result = database.insert("clipboardcontents", null, values);
            // keep only the newest 100 entries
            cursor = query("clipboardcontents", new String[]{"created_timestamp"}, null, null, "created_timestamp desc", "100,1");
            // The limit string "100,1" means skip 100 rows and return one. That gives the 101st
            // newest timestamp, and every row at or before it is deleted. With 105 rows and
            // distinct timestamps, 5 are removed; with 100 or fewer nothing is found and
            // createdTimestamp stays 0.
            if (cursor == null) {
                return result;
            }
            if (cursor.moveToFirst()) {
                createdTimestamp = cursor.getLong(cursor.getColumnIndex("created_timestamp"));
            }
            if (createdTimestamp > 0) {
                delete("clipboardcontents", "created_timestamp<=?", new String[]{String.valueOf(createdTimestamp)});
            }
            database.setTransactionSuccessful();
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            database.endTransaction();
        }
    }

    /**
     * Reads the whole table and compares each text column with TextUtils.equals, which also treats
     * two nulls as equal. Any exception while reading ends the scan and returns false.
     */
    public boolean hasText(String text) {
        Cursor cursor = query("clipboardcontents", null, null, null, null, null);
        if (cursor == null) {
            return false;
        }
        try {
            for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()){
                String key = cursor.getString(cursor.getColumnIndex("text"));
                if (TextUtils.equals(key, text)) {
                    return true;
                }
            }
        } catch (Exception ignored) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return false;
    }
}
