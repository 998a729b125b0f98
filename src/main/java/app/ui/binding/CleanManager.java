/*
 * Singleton that scans storage for junk through FileScanner and deletes what the user selected.
 * scanCategory starts up to five scanner jobs on RxJava io threads and stores each non-empty
 * RubbishCategory in the full list or in a per-category list. It relays progress to every
 * registered ScanListener, and when all jobs finish it sorts the list by type and broadcasts it.
 * The state field makes concurrent callers join a running scan and lets later callers reuse cached
 * results. cleanCategory deletes from the same lists, adds the freed bytes to a stored running
 * total, empties the list and resets state so the next call scans again; AppContextHolder.init
 * must run before the first getInstance.
 */
package app.ui.binding;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.binding.Callbacks.ResultListener;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CleanManager {

    private final static String TAG = "aic";
    private Context context;
    private PackageManager packageManager;
    private static volatile CleanManager instance;

    /**
     * Results of full scans with a null category; getItems and setItems hand out and refill this
     * same list, and a full clean clears it.
     */
    private List<RubbishCategory> items = new ArrayList<>();
    /**
     * Results of scans limited to one category, keyed by that category; an entry is created empty
     * the first time getCategoryItems asks for it, which also marks the category as known for the
     * cache check in scanCategory.
     */
    private HashMap<String, List<RubbishCategory>> itemsByCategory = new HashMap<>();
    /**
     * Counts scanner jobs that have completed or failed in the current scan; reset to 0 once it
     * equals the number of jobs started.
     */
    private int finishedScans=0;

    /**
     * Starts at STATE_COMPLETE, meaning no cached results; STATE_SCANNING while jobs run;
     * STATE_COMPLETE_HAVE_NEW once results can be served without rescanning; cleanCategory returns
     * it to STATE_COMPLETE.
     */
    private int state = STATE_COMPLETE;
    private final static int STATE_SCANNING = 2;
    private final static int STATE_COMPLETE = 1;
    private final static int STATE_COMPLETE_HAVE_NEW = 3;

    /**
     * Listeners keyed by page tag; a tag keeps its first listener until removeListener, and every
     * entry receives every notification of every later scan.
     */
    private final Map<String, CleanManager.ScanListener> listeners;
    /**
     * Only stored and read by setTotalSize and getTotalSize; no method here computes it.
     */
    private long totalSize ;

    /**
     * Callbacks a caller gets during a scan: each category as it is found, progress reported by
     * FileScanner, and the sorted final list.
     */
    public interface ScanListener {
        void onItemFound(RubbishCategory item);

        void onBytesScanned(long size);

        void onPathScanned(String path);

        void onItemsLoaded(List<RubbishCategory> items);
    }
    
    /**
     * Reads the static context, so AppContextHolder.init must have run first; otherwise context is
     * null and getPackageManager throws NullPointerException.
     */
    private CleanManager() {
        this.listeners = new ConcurrentHashMap<>();
        this.context = AppContextHolder.context;
        this.packageManager = context.getPackageManager();
    }

    /**
     * Double-checked locking: the volatile field lets the unlocked first check skip the lock once
     * the instance exists, and the second check inside the lock stops two threads from each
     * building one.
     */
    public static CleanManager getInstance() {
        if (null == CleanManager.instance) {
            synchronized (CleanManager.class) {
                if (null == CleanManager.instance) {
                    CleanManager.instance = new CleanManager();
                }
            }
        }

        return CleanManager.instance;
    }

    public List<RubbishCategory> getItems() {
        if (items == null) {
            return new ArrayList<>();
        }
        return items;
    }

    /**
     * Replaces the contents in place rather than the reference, so lists already returned by
     * getItems see the new items.
     */
    public void setItems(List<RubbishCategory> list) {
        items.clear();
        items.addAll(list);
    }

    /**
     *
     * @param tag 页面tag
     * @param scanListener 监听事件
     */
    private synchronized void addListener(@NonNull String tag, @NonNull CleanManager.ScanListener scanListener) {
        // A second registration under the same tag is ignored, so the first listener for that tag
        // stays in effect.
        if (!this.listeners.containsKey(tag)) {
            this.listeners.put(tag, scanListener);
        }

    }

    public synchronized void removeListener(@NonNull String tag) {
        this.listeners.remove(tag);
    }

    /**
     * Full scan with no category filter, which runs all five scanner jobs.
     */
    public void scan(
        @NonNull String tag,
        @NonNull CleanManager.ScanListener scanListener
    ) {
        this.scanCategory(tag, scanListener, null);
    }

    public void scanCategory(
        @NonNull String tag,
        @NonNull CleanManager.ScanListener scanListener,
        @Nullable String category
    ) {
        // Unlocked fast path on a snapshot of state; the scanning check is repeated inside the
        // synchronized block so two callers racing here cannot both start a scan.
        int currentState = this.state;
        // 扫描中
        if (currentState == STATE_SCANNING) {
            addListener(tag, scanListener);
            Logger.info(TAG, "scanning return tag = " + tag);
            return;
        }

        // 扫描完成（所要的分类扫过）
        if (currentState == STATE_COMPLETE_HAVE_NEW && (category == null || itemsByCategory.containsKey(category))) {
            Logger.info(TAG, "scan finished return result tag = " + tag);
            // The listener is called directly and not registered, so it gets no progress
            // callbacks.
            scanListener.onItemsLoaded(getCategoryItems(category));
            return;
        }

        synchronized (this) {
            // 扫描中
            if (this.state == STATE_SCANNING) {
                addListener(tag, scanListener);
                Logger.info(TAG, "scanning return synchronized tag = " + tag);
                return;
            }

            // The starting caller is registered before state changes, so it receives the
            // broadcasts of the scan it starts.
            addListener(tag, scanListener);
            this.state = STATE_SCANNING;
        }

        Logger.info(TAG, "start scan");

        final FileScanner scanner = FileScanner.getInstance();
        // Progress from the shared scanner is forwarded to all registered listeners, not only to
        // the caller that started the scan.
        scanner.setCallback(new FileScanner.ScanCallback() {
            @Override
            public void onBytesScanned(long size) {
                notifyBytesScanned(size);
            }

            @Override
            public void onPathScanned(String path) {
                notifyPathScanned(path);
            }
        });

        // Each job wraps one blocking scanner call, emits its single RubbishCategory and
        // completes; an exception thrown by the call reaches the observer's onError.
        Observable<RubbishCategory> adScan = Observable.create(new ObservableOnSubscribe<RubbishCategory>() {
            @Override
            public void subscribe(ObservableEmitter<RubbishCategory> emitter) throws Exception {
                RubbishCategory ads = scanner.scanAdDirs(category);
                emitter.onNext(ads);
                emitter.onComplete();
            }
        });

        Observable<RubbishCategory> residualScan = Observable.create(new ObservableOnSubscribe<RubbishCategory>() {
            @Override
            public void subscribe(ObservableEmitter<RubbishCategory> emitter) throws Exception {

                RubbishCategory trash = scanner.scanResidual(category);
                emitter.onNext(trash);
                emitter.onComplete();
            }
        });
        Observable<RubbishCategory> apkScan = Observable.create(new ObservableOnSubscribe<RubbishCategory>() {
            @Override
            public void subscribe(ObservableEmitter<RubbishCategory> emitter) throws Exception {
                RubbishCategory trash = scanner.scanApk();
                emitter.onNext(trash);
                emitter.onComplete();
            }
        });
        Observable<RubbishCategory> appCacheScan = Observable.create(new ObservableOnSubscribe<RubbishCategory>() {
            @Override
            public void subscribe(ObservableEmitter<RubbishCategory> emitter) throws Exception {

                RubbishCategory trash = scanner.scanAppCache();
                emitter.onNext(trash);
                emitter.onComplete();
            }
        });

        Observable<RubbishCategory> bigFileScan = Observable.create(new ObservableOnSubscribe<RubbishCategory>() {
            @Override
            public void subscribe(ObservableEmitter<RubbishCategory> emitter) throws Exception {

                RubbishCategory trash = scanner.scanBigFiles();
                emitter.onNext(trash);
                emitter.onComplete();
            }
        });

        // A non-empty category runs only the ad and residual scans, both filtered by it, so the
        // completion count waits for 2 jobs; a null or empty category waits for all 5.
        final List<Observable<RubbishCategory>> list = new ArrayList<>();
        if (isNotEmpty(category)) {
            list.add(adScan);
            list.add(residualScan);
        } else {
            list.add(appCacheScan);
            list.add(adScan);
            list.add(residualScan);
            list.add(apkScan);
            list.add(bigFileScan);
        }

        // One observer is shared by all jobs; with observeOn the main thread its callbacks run
        // there one at a time, so finishedScans is counted without locking.
        final Observer observer = new Observer() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Object o) {
                onItem((RubbishCategory) o);
            }

            public void onItem(RubbishCategory item) {
                // Every emitted category is marked scanned and reported to listeners, but addItem
                // keeps it only if it has entries.
                item.setScanned(true);
                addItem(item, category);
                notifyItemFound(item);
            }

            @Override
            public void onComplete() {
                // A job counts as finished whether it completes or fails, so one failing scanner
                // still lets the scan end; the broadcast happens once, when the last job checks
                // in.
                finishedScans++;
                if (finishedScans == list.size()) {
                    List<RubbishCategory> itemList = getCategoryItems(category);
                    // Sorts the stored list itself rather than a copy, in ascending getType order.
                    Collections.sort(itemList, new TypeComparator());
                    notifyItemsLoaded(itemList);
                    finishedScans = 0;
                    // Marks results as cached so later scanCategory calls for this list return
                    // them without rescanning.
                    state = STATE_COMPLETE_HAVE_NEW;
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                finishedScans++;
                if (finishedScans == list.size()) {
                    List<RubbishCategory> itemList = getCategoryItems(category);
                    Collections.sort(itemList, new TypeComparator());
                    notifyItemsLoaded(itemList);
                    finishedScans = 0;
                    state = STATE_COMPLETE_HAVE_NEW;
                }
            }
        };

        // Each job is subscribed separately so the jobs run in parallel on io threads rather than
        // one after another.
        for (Observable<RubbishCategory> scan : list) {
            scan.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .share()
                    .subscribe(observer);
        }
    }

    private void notifyItemsLoaded(List<RubbishCategory> items) {
        // Iterating the ConcurrentHashMap does not throw if a listener is added or removed
        // meanwhile.
        Iterator iterator = listeners.entrySet().iterator();

        while(iterator.hasNext()) {
            Map.Entry<String, CleanManager.ScanListener> entry = (Map.Entry)iterator.next();
            CleanManager.ScanListener listener = entry.getValue();
            listener.onItemsLoaded(items);
        }

    }

    private void notifyItemFound(RubbishCategory item) {
        Iterator iterator = listeners.entrySet().iterator();

        while(iterator.hasNext()) {
            Map.Entry<String, CleanManager.ScanListener> entry = (Map.Entry)iterator.next();
            CleanManager.ScanListener listener = entry.getValue();
            listener.onItemFound(item);
        }

    }

    private void notifyPathScanned(String path) {
        Iterator iterator = listeners.entrySet().iterator();

        while(iterator.hasNext()) {
            Map.Entry<String, CleanManager.ScanListener> entry = (Map.Entry)iterator.next();
            CleanManager.ScanListener listener = entry.getValue();
            listener.onPathScanned(path);
        }

    }

    private void notifyBytesScanned(long size) {
        Iterator iterator = listeners.entrySet().iterator();

        while(iterator.hasNext()) {
            Map.Entry<String, CleanManager.ScanListener> entry = (Map.Entry)iterator.next();
            CleanManager.ScanListener listener = entry.getValue();
            listener.onBytesScanned(size);
        }

    }

    private boolean isNotEmpty(String category) {
        return !TextUtils.isEmpty(category);
    }

    /**
     * Orders categories by ascending getType; types 3, 1, 2 sort to 1, 2, 3.
     */
    private class TypeComparator implements Comparator {
        @Override
        public int compare(Object lhs, Object rhs) {
            return compareByType((RubbishCategory)lhs, (RubbishCategory)rhs);
        }

        public int compareByType(RubbishCategory sortItem1, RubbishCategory sortItem2) {
            return Integer.compare(sortItem1.getType(), sortItem2.getType());
        }
    }

    /**
     * 判断是否需要扫描，2分钟内只能扫描一次
     */
    public boolean shouldScan(String tag) {
        // Reads the last scan time saved under a key built from the tag; a missing key yields 0,
        // so a tag never saved allows a scan.
        long time = AppPrefs.getInstance().getLong("last_clean_scan_time" + tag, 0);
        // abs makes a stored time ahead of the clock count too: a difference of 120001 ms either
        // way returns true, 120000 returns false.
        return Math.abs(System.currentTimeMillis() - time) > 120000;
    }


    /**
     * Null selects the shared full-scan list; any other category gets its own list, created empty
     * and stored on first use, so the caller can add to it and later find it again.
     */
    private List<RubbishCategory> getCategoryItems(String category) {
        if (category == null) {
            return items;
        }
        if (itemsByCategory.containsKey(category)) {
            List<RubbishCategory> list = itemsByCategory.get(category);
            return list == null ? new ArrayList<>() : list;
        }

        List<RubbishCategory> list = new ArrayList<>();
        itemsByCategory.put(category, list);
        return list;
    }


    /**
     * Null items and items without entries are dropped; the list's own monitor guards the check,
     * remove and add sequence.
     */
    private void addItem(RubbishCategory item, String category) {
        final List<RubbishCategory> items = getCategoryItems(category);
        synchronized (items) {
            if (item == null || item.getRubbishBeans() == null || item.getRubbishBeans().isEmpty()) {
                return;
            }
            // An equal item already present is removed before adding, so a repeat scan replaces it
            // and moves it to the end instead of duplicating it.
            if (items.contains(item)) {
                items.remove(item); // 避免重复加入
            }

            items.add(item);
        }
    }

    /**
     * Cleans whatever the last full scan collected.
     */
    public void clean(final ResultListener listener) {
        cleanCategory(null, listener);
    }

    /**
     * Runs deletion on an io thread; the listener gets onSuccess on the main thread for each
     * category processed and onEmpty once all are done.
     */
    public void cleanCategory(final String category, final ResultListener listener) {
        Observable<RubbishCategory> cleaning = Observable.create(new ObservableOnSubscribe<RubbishCategory>() {
            @Override
            public void subscribe(ObservableEmitter<RubbishCategory> emitter) {

                // Starts from the stored running total, so the saved value grows across cleans: a
                // stored 1000 plus selected entries of 200 and 300 saves 1500.
                long size = loadTotalCleanSize();
                final List<RubbishCategory> list = getCategoryItems(category);
                for (RubbishCategory trash : list) {
                    List<CleanEntry> cleanEntries = trash.getRubbishBeans();
                    // Directory-style categories go through deleteFiles, while apk and big_file
                    // entries go through media store removal.
                    switch (trash.getTypeName()) {
                        case "app_cache": {
                            deleteFiles(cleanEntries);
                            break;
                        }

                        case "ad":
                        case "redisual": {
                            deleteFiles(cleanEntries);
                            break;
                        }
                        case "apk": {
                            deleteMediaFiles(cleanEntries);
                            break;
                        }
                        case "big_file": {
                            deleteBigFiles(cleanEntries);
                            break;
                        }
                    }

                    // Only entries marked selected are counted, matching which entries the delete
                    // helpers act on.
                    for (CleanEntry trashBean : cleanEntries) {
                        if (trashBean.isSelected()) {
                            size += trashBean.getSize();
                        }
                    }
                    emitter.onNext(trash);
                }

                // 保存最新的
                saveTotalCleanSize(size);
                AppPrefs.getInstance().putLong("last_clean_time", System.currentTimeMillis());
                // 清理Items，需要重新扫描
                list.clear();
                state = STATE_COMPLETE;

                SystemClock.sleep(100);
                emitter.onComplete();
            }
        });

        Observer observer = new Observer() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Object o) {
                onItem((RubbishCategory) o);
            }

            public void onItem(RubbishCategory item) {
                if (listener != null) {
                    listener.onSuccess(item);
                }
            }

            @Override
            public void onComplete() {
                if (listener != null) {
                    listener.onEmpty();
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        };
        cleaning.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .share()
                .subscribe(observer);
    }


    private long loadTotalCleanSize() {
        return AppPrefs.getInstance().getLong("key_total_clean_size", 0L);
    }

    /**
     * For each selected entry, deletes every file it lists, treating anything that is not a
     * regular file as a directory to remove whole.
     */
    private void deleteFiles(List<CleanEntry> trashBeans) {
        if (trashBeans == null) {
            return;
        }

        for (CleanEntry trashBean : trashBeans) {
            if (trashBean.isSelected()) {
                List<File> files = trashBean.getFiles();
                for (File file : files) {
                    if (file.isFile()) {
                        FileUtils.deleteFile(file.getAbsolutePath());
                    } else {
                        FileUtils.deleteDir(file.getAbsolutePath());
                    }
                }
            }
        }
    }

    /**
     * 只能删除头上有一个
     */
    private void deleteMediaFiles(List<CleanEntry> trashBeans) {
        if (trashBeans == null) {
            return;
        }
        // Rows are deleted from the external files table by matching _id to the entry's getId.
        Uri uri = MediaStore.Files.getContentUri("external");

        for (CleanEntry trashBean : trashBeans) {
            if (trashBean.isSelected() && trashBean.getFiles() != null && !trashBean.getFiles().isEmpty()) {
                try { // 媒体库不让删时（分区存储）照样删文件
                    AppContextHolder.context.getContentResolver().delete(uri,"_id=?", new String[]{""+trashBean.getId()});
                } catch (Exception e) {
                    Logger.error("deleteMediaFiles: " + e);
                }
                // The file is deleted whether or not the media store call succeeded, since its
                // exception is caught and logged.
                FileUtils.deleteFile(trashBean.getFiles().get(0));
            }
        }
    }
    /**
     * Big files are removed the same way as apks, through the media store and then the first file.
     */
    private void deleteBigFiles(List<CleanEntry> trashBeans) {
        deleteMediaFiles(trashBeans);
    }
    /**
     * Holds the running total that loadTotalCleanSize feeds back in on the next clean.
     */
    private void saveTotalCleanSize(long size) {
        AppPrefs.getInstance().putLong("key_total_clean_size", size);
    }

    public void setTotalSize(long size) {
        totalSize = size;
    }
    public long getTotalSize() {
        return totalSize;
    }

}
