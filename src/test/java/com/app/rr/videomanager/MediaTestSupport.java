/*
 * Backs MediaStore queries in tests with a ContentProvider under the "media" authority. It serves
 * rows from a static list, filtered by whether the URI path contains the row's kind, and deletes
 * rows by file path. install must run before addRow, because it clears rows left by earlier tests
 * and registers the provider. write and viewWithText are file and view helpers used by the same
 * tests.
 */
package com.app.rr.videomanager;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** Media test helpers: an in-memory MediaStore ("media" authority), files, finding a view by text
 * (screen helpers: {@link com.app.ScreenTestSupport}). */
public class MediaTestSupport extends ContentProvider {

    /**
     * This list is static, so it outlives a single test; install clears it.
     */
    public static final List<ContentValues> ROWS = new ArrayList<>();

    public static void install() {
        ROWS.clear();
        Robolectric.setupContentProvider(MediaTestSupport.class, "media");
    }

    /** kind: "images" or "video" */
    public static void addRow(String kind, File file, long dateSeconds) {
        ContentValues row = new ContentValues();
        row.put("kind", kind);
        // The _ID is the list size plus one at the moment of adding, so ids start at 1 and can
        // repeat after a delete is followed by an add.
        row.put(MediaStore.MediaColumns._ID, ROWS.size() + 1);
        row.put(MediaStore.MediaColumns.DATA, file.getPath());
        row.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        // The size is the file's length when addRow runs, so the file has to be written first; a
        // missing file gives 0.
        row.put(MediaStore.MediaColumns.SIZE, file.length());
        row.put(MediaStore.MediaColumns.DATE_MODIFIED, dateSeconds);
        ROWS.add(row);
    }

    /**
     * Creates the parent directories, then writes the whole array, replacing any existing content.
     */
    public static File write(File file, byte[] data) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        }
        return file;
    }

    /**
     * Depth-first search that returns the first TextView whose full text equals text, or null if
     * none does.
     */
    public static View viewWithText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = viewWithText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(projection);
        for (ContentValues row : ROWS) {
            // A row matches when its kind is one of the path segments: a URI ending in
            // images/media matches "images", and one ending in video/media matches "video".
            if (!uri.getPathSegments().contains(row.getAsString("kind"))) continue;
            Object[] values = new Object[projection.length];
            // Projection names a row does not hold yield null cells.
            for (int i = 0; i < projection.length; i++) values[i] = row.get(projection[i]);
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        int before = ROWS.size();
        // Removes every row whose DATA equals args[0]; the URI and selection are ignored, so
        // callers must pass the file path as the first argument.
        ROWS.removeIf(row -> row.getAsString(MediaStore.MediaColumns.DATA).equals(args[0]));
        return before - ROWS.size();
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
