/*
 * Opens the "clipboard.db" SQLite file at schema version 1 and creates the clipboardcontents table
 * with an autoincrement id, text and created_timestamp.
 */
package app.ui.binding;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.Nullable;

public class ClipboardDbHelper extends SQLiteOpenHelper {

    public ClipboardDbHelper(@Nullable Context context) {
        super(context, "clipboard.db", null, 1);

    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // IF NOT EXISTS makes the statement harmless if the table is already present.
        db.execSQL("CREATE TABLE IF NOT EXISTS clipboardcontents (_id INTEGER PRIMARY KEY AUTOINCREMENT, text TEXT, created_timestamp LONG)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
