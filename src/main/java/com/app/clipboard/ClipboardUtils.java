/*
 * Static helpers over the clipboardcontents history table and the system ClipboardManager, both
 * reached through AppContext on each call. saveCurrentClip stores the primary clip's text with the
 * current time unless that exact text is already recorded. queryAll returns every row, newest
 * first. clearPrimaryClip empties the system clipboard, and deleteClipboardContents removes rows
 * by id.
 */
package com.app.clipboard;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import app.ui.binding.AppContext;
import app.ui.binding.ClipboardContent;
import app.ui.binding.ClipboardDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * 剪贴板历史的读写（clipboard.db）和系统剪贴板
 */
public class ClipboardUtils {

    private static final String TABLE = "clipboardcontents";

    private static ClipboardDatabase database() {
        return ClipboardDatabase.getInstance(AppContext.getContext());
    }

    private static ClipboardManager clipboard() {
        return (ClipboardManager) AppContext.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
    }

    private static String currentClipText() {
        ClipData clip = clipboard().getPrimaryClip();
        // A missing or empty clip yields null, which saveCurrentClip treats the same as empty
        // text.
        if (clip == null || clip.getItemCount() == 0) {
            return null;
        }
        // Only the first item is read. coerceToText also turns non-text items such as URIs or
        // intents into text where it can.
        CharSequence text = clip.getItemAt(0).coerceToText(AppContext.getContext());
        return text == null ? null : text.toString();
    }

    /** 当前系统剪贴板的文字不在历史里时存入 */
    public static void saveCurrentClip() {
        String text = currentClipText();
        // Skipping text that is already stored means repeated visits with an unchanged clipboard
        // add a single row.
        if (!TextUtils.isEmpty(text) && !database().hasText(text)) {
            ContentValues values = new ContentValues();
            values.put("text", text);
            values.put("created_timestamp", System.currentTimeMillis());
            database().insert(values);
        }
    }

    /** 新的在前 */
    public static List<ClipboardContent> queryAll() {
        List<ClipboardContent> list = new ArrayList<>();
        // The column indexes 0 to 2 used in the loop follow this projection order.
        // try-with-resources closes the cursor even when reading fails.
        try (Cursor cursor = database().query(TABLE, new String[]{"_id", "text", "created_timestamp"}, null, null, "created_timestamp desc", null)) {
            while (cursor.moveToNext()) {
                list.add(new ClipboardContent(cursor.getInt(0), cursor.getString(1), cursor.getLong(2)));
            }
        }
        return list;
    }

    /** 清空系统剪贴板 */
    public static void clearPrimaryClip() {
        clipboard().clearPrimaryClip();
    }

    public static int deleteClipboardContents(List<Integer> ids) {
        if (ids.isEmpty()) {
            return 0;
        }
        // The integer ids are joined into an IN list, so [3, 7] becomes _id in (3,7). The empty
        // check above avoids producing _id in (), which is invalid SQL. Returns the number of rows
        // deleted.
        return database().delete(TABLE, "_id in (" + TextUtils.join(",", ids) + ")", null);
    }
}
