/*
 * Scans two storage roots for cache directories and for eight categories of files, groups those
 * files by modification date, and deletes what the user picks. startScan runs scan once on a
 * background thread. The worker threads change shared state only by posting to a main-thread
 * Handler, which lets LiveData be set with setValue. Cache directories that hold data become
 * selectedPaths, which cleanSelectedFiles deletes one by one while lowering totalSize; cleanFiles
 * deletes single files chosen elsewhere and removes them from the groups. release makes the worker
 * loops stop at their next check and drops any pending posts.
 */
package com.app.rr.wechat;

import app.ui.ScannedFile;
import app.ui.binding.ChatCleanFileItem;
import app.ui.binding.ChatCleanItem;
import app.ui.binding.CleanItem;
import app.ui.binding.FileUtils;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.SparseArray;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * 微信专清数据：扫描微信存储目录，统计缓存与8类文件，按日期分组，删除选中的文件。
 * 文件读写在子线程，所有状态在主线程更新。
 */
public class ChatCleanRepository {

    /** 一键清理的缓存目录（根目录和每个账号目录下） */
    private static final String[] CACHE_DIRS = {"sns", "xlog", "crash", "CDNTemp", ".tmp", "wxacache"};

    /** 类型1..8对应的目录，"/"开头表示在根目录下，否则在账号目录下 */
    private static final String[] TYPE_DIRS = {null, "image2", "video", "voice2", "emoji", "favorite", "/Download", "/WeiXin", "/WeiXin"};

    /**
     * Every result from a background thread passes through this handler, and release clears its
     * queue.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final MutableLiveData<String> currentItemNameData = new MutableLiveData<>();
    private final MutableLiveData<ScannedFile> currentItemData = new MutableLiveData<>();
    private final MutableLiveData<Long> totalSizeData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> scanCompleteData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> scanFinishedData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> cleanCompleteData = new MutableLiveData<>();
    private final MutableLiveData<Integer> cleanStateData = new MutableLiveData<>();
    /**
     * Maps types 1..8 to their date-group rows; each type's rows are added once that type finishes
     * scanning, and cleanFiles prunes them.
     */
    private final SparseArray<List<ChatCleanItem>> groups = new SparseArray<>();
    /**
     * Cache directory paths that hold data, in discovery order; cleanSelectedFiles removes each
     * one once it has been deleted.
     */
    private final Set<String> selectedPaths = new LinkedHashSet<>();
    /**
     * Bytes in the selected cache directories: scan raises it and cleanSelectedFiles lowers it.
     */
    private long totalSize;
    /**
     * A copy of totalSize taken when the scan ends; cleaning does not change it.
     */
    private long scannedSize;
    /**
     * -1 while no type is being scanned, otherwise the type in progress.
     */
    private int currentScanType = -1;
    /**
     * Written by release and read by the worker threads, hence volatile.
     */
    private volatile boolean released;
    private boolean scanStarted;

    /**
     * Two candidate roots under external storage; a missing root lists as null, so accounts and
     * listFiles add nothing for it.
     */
    static File[] roots() {
        File ext = Environment.getExternalStorageDirectory();
        return new File[]{new File(ext, "tencent/MicroMsg"), new File(ext, "Android/data/com.tencent.mm/MicroMsg")};
    }

    public void startScan() {
        if (scanStarted) return; // 界面重建时已扫描过
        scanStarted = true;
        new Thread(this::scan, "ChatCleanScan").start();
    }

    private void scan() {
        // First pass: sizes each cache directory under the root itself and under every account
        // directory in that root.
        for (File root : roots()) {
            List<File> dirs = new ArrayList<>();
            dirs.add(root);
            dirs.addAll(accounts(root));
            for (File dir : dirs) {
                for (String name : CACHE_DIRS) {
                    File cache = new File(dir, name);
                    long size = FileUtils.sizeOf(cache);
                    // Only directories that hold data are selected, so an empty cache is never
                    // offered for cleaning.
                    if (size > 0) {
                        handler.post(() -> {
                            selectedPaths.add(cache.getPath());
                            totalSize += size;
                            totalSizeData.setValue(totalSize);
                        });
                    }
                }
            }
        }
        // Starts at 1 because TYPE_DIRS[0] is null; stops once released is set.
        for (int type = 1; type < TYPE_DIRS.length && !released; type++) {
            final int t = type;
            // Posted rather than assigned, so main-thread readers see the type change in order
            // with the per-file updates.
            handler.post(() -> currentScanType = t);
            // Reverse key order puts the newest date first, since yyyy-MM-dd strings sort the same
            // way as the dates they hold.
            Map<String, CleanItem> dates = new TreeMap<>(Collections.reverseOrder());
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            for (File dir : typeDirs(type)) {
                for (File file : listFiles(dir, new ArrayList<>())) {
                    // A file counts as video when its lowercased name ends in mp4, 3gp, mov, avi
                    // or mkv.
                    boolean video = file.getName().toLowerCase(Locale.US).matches(".*\\.(mp4|3gp|mov|avi|mkv)");
                    // Types 7 and 8 read the same directory: 7 keeps the non-video files and 8 the
                    // videos, so clip.MP4 is lowercased, matches, and is listed only under 8.
                    if ((type == 7 && video) || (type == 8 && !video)) continue;
                    String date = format.format(new Date(file.lastModified()));
                    CleanItem group = dates.get(date);
                    // The first file with a given date creates that date's group, passing the date
                    // for both string arguments.
                    if (group == null) dates.put(date, group = new CleanItem(type, date, date));
                    group.getSubItems().add(new ChatCleanFileItem(date, file.getPath(), file.getName(), file.length(), type));
                    // Per-file progress, with the file's type and length, for observers of
                    // currentItemData.
                    ScannedFile spec = new ScannedFile(type, file.length());
                    handler.post(() -> {
                        currentItemNameData.setValue(file.getPath());
                        currentItemData.setValue(spec);
                    });
                }
            }
            // This type's date groups are added in one post, after all of its files have been
            // seen.
            handler.post(() -> getGroup(t).addAll(dates.values()));
        }
        // Queued after every earlier post, so all sizes and groups are in place when it runs;
        // scanFinishedData is true only if some cache data was found.
        handler.post(() -> {
            currentScanType = -1;
            scannedSize = totalSize;
            scanCompleteData.setValue(true);
            scanFinishedData.setValue(totalSize > 0);
        });
    }

    private static List<File> accounts(File root) {
        List<File> list = new ArrayList<>();
        File[] files = root.listFiles();
        if (files == null) return list;
        for (File f : files) {
            // Account directories are those whose names are exactly 32 lowercase hex characters.
            if (f.isDirectory() && f.getName().matches("[0-9a-f]{32}")) list.add(f);
        }
        return list;
    }

    private static List<File> typeDirs(int type) {
        List<File> list = new ArrayList<>();
        // A leading slash means a directory at the root, so "/Download" becomes root/Download;
        // otherwise there is one directory per account, so "video" becomes root/<account>/video.
        String name = TYPE_DIRS[type];
        for (File root : roots()) {
            if (name.startsWith("/")) {
                list.add(new File(root, name.substring(1)));
            } else {
                for (File account : accounts(root)) list.add(new File(account, name));
            }
        }
        return list;
    }

    /**
     * Collects plain files depth-first into out; a directory that cannot be listed adds nothing.
     */
    private static List<File> listFiles(File dir, List<File> out) {
        File[] files = dir.listFiles();
        if (files == null) return out;
        for (File f : files) {
            if (f.isDirectory()) listFiles(f, out);
            else out.add(f);
        }
        return out;
    }

    /**
     * 一键清理缓存目录，每个路径之间停顿 delay 毫秒
     */
    public void cleanSelectedFiles(long delay) {
        // Copies the selection as it is at call time, so the removals posted back do not disturb
        // the loop.
        List<String> paths = new ArrayList<>(selectedPaths);
        new Thread(() -> {
            for (String path : paths) {
                // Once released, the loop stops between paths and posts no completion.
                if (released) return;
                File file = new File(path);
                // The size is measured before deleting, so the freed bytes can be subtracted.
                long size = FileUtils.sizeOf(file);
                FileUtils.deleteDir(path);
                handler.post(() -> {
                    selectedPaths.remove(path);
                    totalSize -= size;
                    totalSizeData.setValue(totalSize);
                });
                // The pause comes after each path's update has been posted.
                SystemClock.sleep(delay);
            }
            handler.post(() -> cleanCompleteData.setValue(true));
        }, "ChatCleanClean").start();
    }

    /**
     * 删除详情页选中的文件
     */
    public void cleanFiles(Set<String> paths) {
        // Copied, so later changes to the caller's set do not change what is deleted or pruned.
        Set<String> removed = new HashSet<>(paths);
        // setValue runs on the calling thread, so cleanFiles must be called from the main thread.
        cleanStateData.setValue(201);
        new Thread(() -> {
            for (String path : removed) new File(path).delete();
            handler.post(() -> {
                // Pruning runs on the main thread, across every type's groups.
                for (int i = 0; i < groups.size(); i++) dropItems(groups.valueAt(i), removed);
                cleanStateData.setValue(202);
            });
        }, "ChatCleanDelete").start();
    }

    /** 已删除的文件从分组中去掉，空分组一并去掉 */
    private static void dropItems(List<ChatCleanItem> items, Collection<String> removed) {
        Iterator<ChatCleanItem> iterator = items.iterator();
        while (iterator.hasNext()) {
            ChatCleanItem item = iterator.next();
            // Only CleanItem rows carry children; any other row is left in place.
            if (item instanceof CleanItem) {
                List<ChatCleanFileItem> children = ((CleanItem) item).getSubItems();
                Iterator<ChatCleanFileItem> it = children.iterator();
                while (it.hasNext()) {
                    if (removed.contains(it.next().path)) it.remove();
                }
                // A date group left with no files is removed; a group of two files that are both
                // deleted disappears.
                if (children.isEmpty()) iterator.remove();
            }
        }
    }

    /**
     * Creates and stores an empty list the first time a type is asked for, so callers and scan's
     * later addAll share the same list.
     */
    public List<ChatCleanItem> getGroup(int type) {
        List<ChatCleanItem> list = groups.get(type);
        if (list == null) {
            list = new ArrayList<>();
            groups.put(type, list);
        }
        return list;
    }

    /**
     * Returns the field itself, not a copy.
     */
    public Set<String> getSelectedPaths() {
        return selectedPaths;
    }

    /** 剩余可清理的缓存大小 */
    public Long getTotalSize() {
        return totalSize;
    }

    /** 扫描到的缓存大小 */
    public Long getScannedSize() {
        return scannedSize;
    }

    public int getCurrentScanType() {
        return currentScanType;
    }

    public LiveData<String> getCurrentItemNameData() {
        return currentItemNameData;
    }

    public LiveData<ScannedFile> getCurrentItemData() {
        return currentItemData;
    }

    public LiveData<Long> getTotalSizeData() {
        return totalSizeData;
    }

    public LiveData<Boolean> getScanCompleteData() {
        return scanCompleteData;
    }

    public LiveData<Boolean> getScanFinishedData() {
        return scanFinishedData;
    }

    public LiveData<Boolean> getCleanCompleteData() {
        return cleanCompleteData;
    }

    public LiveData<Integer> getCleanStateData() {
        return cleanStateData;
    }

    public void release() {
        released = true;
        // Drops every pending post, so no queued LiveData update arrives after release.
        handler.removeCallbacksAndMessages(null);
    }
}
