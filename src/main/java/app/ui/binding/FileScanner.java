/*
 * Finds deletable storage in five categories: the external cache of installed apps, ad-named
 * folders, data folders of uninstalled apps, APK files, and non-APK files over 10 MiB. Each scan
 * either walks the storage roots or queries MediaStore. It wraps every hit in a one-file
 * CleanEntry through found, which also reports the path and size to the shared callback, then
 * totals the entries into a RubbishCategory. The only state the scan methods share is the
 * callback, so a callback set beforehand applies to each of them.
 */
package app.ui.binding;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 扫描五类垃圾：应用缓存、广告目录、卸载残留、安装包、大文件
 */
public class FileScanner {

    private static final FileScanner instance = new FileScanner();
    private static final List<String> AD_DIRS = Arrays.asList("ad", "ads", ".ad", "adcache", ".adcache", "advert", "splashad");
    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes; files strictly larger than this count as big.
     */
    private static final long BIG_FILE_SIZE = 10L * 1024 * 1024;

    /**
     * Volatile so that a callback set from one thread is seen by scans running on another.
     */
    private volatile ScanCallback callback;

    public interface ScanCallback {
        void onBytesScanned(long size);

        void onPathScanned(String path);
    }

    public static FileScanner getInstance() {
        return instance;
    }

    public void setCallback(ScanCallback callback) {
        this.callback = callback;
    }

    // 已安装应用的外部缓存 Android/data/<包名>/cache
    public RubbishCategory scanAppCache() {
        List<CleanEntry> entries = new ArrayList<>();
        for (File dir : listDataDirs()) {
            // Folders of uninstalled packages are left to scanResidual.
            if (!AppInfoUtil.isInstalled(dir.getName())) {
                continue;
            }
            File cache = new File(dir, "cache");
            long size = FileUtils.sizeOf(cache);
            if (size > 0) {
                String label = AppInfoUtil.getAppLabel(dir.getName());
                // Falls back to the package name when no label is found.
                CleanEntry entry = found(TextUtils.isEmpty(label) ? dir.getName() : label, cache, size);
                entry.setPackageName(dir.getName());
                entries.add(entry);
            }
        }
        return category("app_cache", entries);
    }

    // 广告目录：存储根下两层以内
    public RubbishCategory scanAdDirs(String category) {
        List<CleanEntry> entries = new ArrayList<>();
        for (File root : roots()) {
            // Depth 2 checks the root's subfolders and their subfolders.
            collectAdDirs(root, root, 2, entries);
        }
        return category("ad", entries);
    }

    private void collectAdDirs(File root, File dir, int depth, List<CleanEntry> entries) {
        File[] children = dir.listFiles(File::isDirectory);
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Matched case-insensitively; a matching folder is recorded whole and is not searched
            // further.
            if (AD_DIRS.contains(child.getName().toLowerCase())) {
                long size = FileUtils.sizeOf(child);
                if (size > 0) {
                    // Named by its path relative to the root, e.g. /storage/emulated/0/foo/ads
                    // becomes foo/ads.
                    entries.add(found(child.getPath().substring(root.getPath().length() + 1), child, size));
                }
            } else if (depth > 1 && !"Android".equals(child.getName())) {
                collectAdDirs(root, child, depth - 1, entries);
            }
        }
    }

    // 已卸载应用的残留 Android/data/<包名>
    public RubbishCategory scanResidual(String category) {
        List<CleanEntry> entries = new ArrayList<>();
        for (File dir : listDataDirs()) {
            // An installed package yields size 0, which the check below drops.
            long size = AppInfoUtil.isInstalled(dir.getName()) ? 0 : FileUtils.sizeOf(dir);
            if (size > 0) {
                entries.add(found(dir.getName(), dir, size));
            }
        }
        return category("redisual", entries);
    }

    public RubbishCategory scanApk() {
        List<CleanEntry> entries = queryFiles("_data like ?", new String[]{"%.apk"});
        for (CleanEntry entry : entries) {
            // Each entry from queryFiles holds exactly one file.
            File file = entry.getFiles().get(0);
            PackageInfo info = AppInfoUtil.getArchiveInfo(file.getPath());
            if (info == null || info.applicationInfo == null) {
                // Type 2 marks an archive whose package info cannot be read; 0 means installed and
                // 1 not installed.
                entry.setApkType(2);
                continue;
            }
            entry.setApkType(AppInfoUtil.isInstalled(info.packageName) ? 0 : 1);
            entry.setVersionName(info.versionName);
            // Points both source paths at the archive so that the label and icon can be loaded
            // from it.
            info.applicationInfo.sourceDir = file.getPath();
            info.applicationInfo.publicSourceDir = file.getPath();
            AppInfoUtil.AppSnippet snippet = AppInfoUtil.loadSnippet(context(), info.applicationInfo, file);
            entry.setName(String.valueOf(snippet.label));
            entry.setIcon(snippet.icon);
        }
        return category("apk", entries);
    }

    // 大文件默认不勾选
    public RubbishCategory scanBigFiles() {
        // Excludes APKs, so an archive over 10 MiB shows up only in the APK category.
        List<CleanEntry> entries = queryFiles("_size > ? and _data not like ?", new String[]{String.valueOf(BIG_FILE_SIZE), "%.apk"});
        for (CleanEntry entry : entries) {
            entry.setChecked(false);
        }
        return category("big_file", entries);
    }

    private List<CleanEntry> queryFiles(String selection, String[] args) {
        List<CleanEntry> entries = new ArrayList<>();
        Cursor cursor = null;
        try {
            // A failing query is logged and, like a null cursor, yields an empty list.
            cursor = context().getContentResolver().query(MediaStore.Files.getContentUri("external"),
                    new String[]{"_id", "_data"}, selection, args, null);
        } catch (Exception e) {
            Logger.error("queryFiles: " + e);
        }
        if (cursor == null) {
            return entries;
        }
        try {
            while (cursor.moveToNext()) {
                // Column 1 is _data and column 0 is _id, following the projection order.
                File file = new File(cursor.getString(1));
                // Rows whose path is no longer a regular file are skipped; the size comes from the
                // file itself, not from MediaStore.
                if (file.isFile()) {
                    CleanEntry entry = found(file.getName(), file, file.length());
                    entry.setId(cursor.getLong(0));
                    entries.add(entry);
                }
            }
        } finally {
            cursor.close();
        }
        return entries;
    }

    private CleanEntry found(String name, File file, long size) {
        // Read once into a local so a concurrent setCallback cannot change it between the null
        // check and the calls.
        ScanCallback cb = callback;
        if (cb != null) {
            cb.onPathScanned(file.getPath());
            cb.onBytesScanned(size);
        }
        return new CleanEntry(name, Collections.singletonList(file), size);
    }

    private static RubbishCategory category(String type, List<CleanEntry> entries) {
        RubbishCategory category = new RubbishCategory(type);
        long size = 0;
        for (CleanEntry entry : entries) {
            size += entry.getSize();
        }
        category.setCacheSize(size);
        category.setRubbishBeans(entries);
        return category;
    }

    private static List<File> listDataDirs() {
        List<File> dirs = new ArrayList<>();
        for (File root : roots()) {
            File[] children = new File(root, "Android/data").listFiles(File::isDirectory);
            if (children != null) {
                dirs.addAll(Arrays.asList(children));
            }
        }
        return dirs;
    }

    private static List<File> roots() {
        List<File> roots = new ArrayList<>();
        for (String path : VolumeUtil.getMountedVolumePaths(context())) {
            roots.add(new File(path));
        }
        // Falls back to primary external storage when no mounted volume path is reported.
        if (roots.isEmpty()) {
            roots.add(Environment.getExternalStorageDirectory());
        }
        return roots;
    }

    private static Context context() {
        return AppContextHolder.context;
    }
}
