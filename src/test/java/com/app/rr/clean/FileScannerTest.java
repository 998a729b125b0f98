/*
 * Tests the scanner against MediaStore rows: an APK and a large video indexed through the content
 * resolver are found, the APK preselected and the video not, and cleaning deletes only the
 * selected file. A second test checks that asking for one category after a full scan starts a new
 * scan for it. The index helper inserts a row, reads back the path MediaStore assigned, and writes
 * a small file there.
 */
package com.app.rr.clean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.ui.binding.CleanEntry;
import app.ui.binding.CleanManager;
import app.ui.binding.FileScanner;
import app.ui.binding.RubbishCategory;

@RunWith(RobolectricTestRunner.class)
public class FileScannerTest {
    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
    /**
     * The "external" volume's Files URI covers all file types, so the APK and the videos share one
     * table.
     */
    private final Uri files = MediaStore.Files.getContentUri("external");

    @Test
    public void mediaStoreApkAndBigFileAreFoundAndOnlyTheSelectedOneIsDeleted() throws Exception {
        JunkTestSupport.resetSingletons();
        File apk = index("Download/", "broken.apk", 100);
        // Both videos are 100 bytes on disk, so telling big from small must rest on the SIZE
        // column: 20,000,000 versus 200.
        File video = index("Movies/", "big.mp4", 20_000_000);
        index("Movies/", "small.mp4", 200);

        RubbishCategory apks = FileScanner.getInstance().scanApk();
        RubbishCategory bigFiles = FileScanner.getInstance().scanBigFiles();

        assertEquals(1, apks.getRubbishBeans().size());
        CleanEntry apkEntry = apks.getRubbishBeans().get(0);
        assertEquals(apk.getName(), apkEntry.getName());
        assertEquals(2, apkEntry.getApkType()); // 已损坏
        assertTrue(apkEntry.isSelected());
        assertEquals(1, bigFiles.getRubbishBeans().size());
        assertEquals(video, bigFiles.getRubbishBeans().get(0).getFiles().get(0));
        assertFalse(bigFiles.getRubbishBeans().get(0).isSelected()); // 大文件默认不选

        CleanManager.getInstance().setItems(Arrays.asList(apks, bigFiles));
        // Cleaning runs in the background, so the test polls for up to 200 x 20 ms (4 seconds)
        // until the APK is gone.
        CleanManager.getInstance().clean(null);
        for (int i = 0; i < 200 && apk.exists(); i++) {
            Thread.sleep(20);
        }
        assertFalse(apk.exists());
        assertTrue(video.exists());
    }

    @Test
    public void aCategoryAskedForAfterAFullScanIsScanned() throws Exception {
        JunkTestSupport.resetSingletons();
        JunkTestSupport.write(new File(Environment.getExternalStorageDirectory(), "adcache/banner.dat"), 2000);
        List<List<RubbishCategory>> loaded = new ArrayList<>();
        CleanManager.ScanListener listener = new CleanManager.ScanListener() {
            @Override public void onItemFound(RubbishCategory item) { }
            @Override public void onBytesScanned(long size) { }
            @Override public void onPathScanned(String path) { }
            // The list is copied so that later changes to it cannot alter the recorded load.
            @Override public void onItemsLoaded(List<RubbishCategory> items) { loaded.add(new ArrayList<>(items)); }
        };
        CleanManager.getInstance().scan("full", listener);
        for (int i = 0; i < 200 && loaded.isEmpty(); i++) {
            Thread.sleep(20);
            // Idling the main looper lets callbacks posted to the main thread run.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Issued after the full scan has loaded, so the second load must come from a fresh scan of
        // the "ad" category.
        CleanManager.getInstance().scanCategory("ad", listener, "ad");
        for (int i = 0; i < 200 && loaded.size() < 2; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("ad", loaded.get(1).get(0).getTypeName());
    }

    /** Adds a MediaStore row and writes the file at the path MediaStore gives it. */
    private File index(String dir, String name, long size) throws Exception {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, dir);
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        values.put(MediaStore.MediaColumns.SIZE, size);
        // insert returns the new row's URI; reading its _data column gives the file path
        // MediaStore chose, and the cursor is closed by try-with-resources.
        try (Cursor row = resolver.query(resolver.insert(files, values), new String[]{"_data"}, null, null, null)) {
            row.moveToFirst();
            return JunkTestSupport.write(new File(row.getString(0)), 100);
        }
    }
}
