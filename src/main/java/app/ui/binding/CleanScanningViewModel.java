/*
 * Holds scan and selection state for the scanning screen and connects it to CleanManager.
 * startScan registers a listener keyed by TAG plus this object's hash code; its callbacks update
 * the shared JunkDataHolder groups and total and publish through ObservableData fields. Every
 * String stream here is set only to null and serves as a bare signal. Selection changes keep
 * selectedSize as a running sum of checked entry sizes and signal emptyLiveData or
 * hasSelectionLiveData. onCleared removes the listener under the same key and clears pending
 * main-thread deliveries.
 */
package app.ui.binding;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.app.rr.util.ObservableData;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class CleanScanningViewModel extends AndroidViewModel {
    private static final String TAG = "kn";
    /**
     * Sum of sizes of checked entries; rebuilt from scratch when results arrive, then adjusted by
     * each toggle.
     */
    private long selectedSize;
    private CompositeDisposable disposables = new CompositeDisposable();
    private ObservableData<String> adapterRefreshLiveData = new ObservableData<>();
    private ObservableData<List<RubbishCategory>> listLiveData = new ObservableData<>();
    private ObservableData<String> pathLiveData = new ObservableData<>();
    private ObservableData<Long> sizeLiveData = new ObservableData<>();
    private ObservableData<String> hasSelectionLiveData = new ObservableData<>();
    private ObservableData<String> emptyLiveData = new ObservableData<>();
    /**
     * Set to true in onItemsLoaded and never reset; the fragment uses it to gate toggling and
     * ticker restarts.
     */
    private boolean scanComplete;

    public CleanScanningViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        Logger.debug(TAG, "onCleared");
        // Uses the same key string that startScan registered the listener with.
        CleanManager.getInstance().removeListener(TAG + hashCode());
        disposables.clear();
    }

    /**
     * Returns the holder's shared list object itself; when it is empty, it fills it in place with
     * five placeholder categories so the list has rows before results arrive.
     */
    List<RubbishCategory> getJunkItems() {
        List<RubbishCategory> all = JunkDataHolder.getInstance().getJunkGroups();
        if (all != null && !all.isEmpty()) {
            return all;
        }
        if (all != null) {
            all.add(new RubbishCategory("app_cache"));
            all.add(new RubbishCategory("redisual"));
            all.add(new RubbishCategory("ad"));
            all.add(new RubbishCategory("apk"));
            all.add(new RubbishCategory("big_file"));
        }
        return all;
    }

    long getSelectedSize() {
        return selectedSize;
    }

    /**
     * Returns the live shared list, not a copy, so later changes to the holder show through.
     */
    List<RubbishCategory> getCachedGroups() {
        return JunkDataHolder.getInstance().getJunkGroups();
    }

    /**
     * Passes selectedSize to CleanManager as the amount to clean.
     */
    void saveSelectedSize() {
        CleanManager.getInstance().setTotalSize(selectedSize);
    }

    void deleteFiles(List<RubbishCategory> rubbishCategories) {
        CleanManager.getInstance().setItems(rubbishCategories);
    }

    long getTotalSize() {
        return JunkDataHolder.getInstance().totalSize;
    }

    void startScan() {
        Logger.debug(TAG, "scan hashCode = " + hashCode());
        // Signals an adapter refresh before scanning so the list draws its current groups.
        adapterRefreshLiveData.setValue(null);
        CleanManager.getInstance().scan(TAG + hashCode(), new CleanManager.ScanListener() {
            @Override
            public void onItemFound(RubbishCategory category) {
                // Locks on the class object so concurrent category updates to the shared list are
                // applied one at a time.
                synchronized (CleanScanningViewModel.class) {
                    Logger.info(TAG, "onNext: " + (category != null ? category.getTypeName() + ":" + category.getCacheSize() : "data = null!"));
                    int index = 0;
                    // Walks a clone so that removing from the real list inside the loop does not
                    // change the clone's size.
                    ArrayList<RubbishCategory> list = (ArrayList<RubbishCategory>) ((ArrayList) JunkDataHolder.getInstance().getJunkGroups()).clone();
                    while (index < list.size()) {
                        RubbishCategory junkGroup = list.get(index);
                        if (category != null && TextUtils.equals(junkGroup.getTypeName(), category.getTypeName())) {
                            // A category reported with zero bytes is removed; otherwise the
                            // matching real entry takes the scanned size, check state and entries
                            // and is marked scanned.
                            if (category.getCacheSize() == 0) {
                                JunkDataHolder.getInstance().getJunkGroups().remove(index);
                            } else {
                                junkGroup = JunkDataHolder.getInstance().getJunkGroups().get(index);
                                junkGroup.setScanned(true);
                                junkGroup.setCacheSize(category.getCacheSize());
                                junkGroup.setCheckState(category.getCheckState());
                                junkGroup.setRubbishBeans(category.getRubbishBeans());
                            }
                            adapterRefreshLiveData.setValue(null);
                        }
                        index++;
                    }
                }
            }

            @Override
            public void onItemsLoaded(List<RubbishCategory> rubbishCategories) {
                Logger.info(TAG, "onComplete: list=" + (rubbishCategories != null ? rubbishCategories.size() : 0));
                // A non-empty result replaces the holder's groups, rebuilds selectedSize from the
                // checked flags and recomputes the total as the sum of category sizes, replacing
                // the running sum built by onBytesScanned. A null or empty result is still
                // published, and the fragment treats it as nothing to clean.
                if (rubbishCategories != null && !rubbishCategories.isEmpty()) {
                    JunkDataHolder.getInstance().setJunkGroups(rubbishCategories);
                    recalculateSelectedSize(JunkDataHolder.getInstance().getJunkGroups());

                    JunkDataHolder.getInstance().totalSize = 0;
                    for (RubbishCategory junkGroup : rubbishCategories) {
                        JunkDataHolder.getInstance().totalSize += junkGroup.getCacheSize();
                    }
                }
                listLiveData.setValue(rubbishCategories);
                setScanComplete(true);
            }

            @Override
            public void onBytesScanned(long size) {
                Logger.info(TAG, "publishSize: size=" + size);
                // Each size is delivered on the main thread and added to the holder's running
                // total, which the fragment's ticker animates toward; errors go to an empty
                // handler.
                disposables
                        .add(Observable.just(size)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer() {
                                    @Override
                                    public void accept(Object o) throws Exception {
                                        addToTotalSize((Long) o);
                                    }

                                    public void addToTotalSize(Long size) throws Exception {
                                        JunkDataHolder.getInstance().totalSize += size;
                                    }
                                }, new Consumer() {
                                    @Override
                                    public void accept(Object o) throws Exception {
                                        handleError((Throwable) o);
                                    }

                                    public void handleError(Throwable error) throws Exception {

                                    }
                                }));
            }

            @Override
            public void onPathScanned(String path) {
                // Each path is delivered on the main thread into pathLiveData, where the fragment
                // shows it and restarts the ticker; errors go to an empty handler.
                disposables.add(Observable.just(path)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::setPath, this::logError));
            }

            private void setPath(String path) throws Exception {
                pathLiveData.setValue(path);
            }

            private void logError(Throwable error) throws Exception {

            }
        });
    }

    /**
     * Adjusts selectedSize for a whole group before setSelectionState changes the flags. State 0
     * subtracts every entry's size; any other state adds only entries not yet checked. Example:
     * entries of 10, 20 (checked) and 30 with a nonzero state add 40.
     */
    void onSelectAll(List<CleanEntry> beans, int selectState) {
        if (beans == null) {
            return;
        }
        if (selectState == 0) {
            for (CleanEntry bean : beans) {
                selectedSize -= bean.getSize();
            }
        } else {
            for (CleanEntry bean : beans) {
                if (!bean.isChecked()) {
                    selectedSize += bean.getSize();
                }
            }
        }
        sizeLiveData.setValue(selectedSize);

        // Exactly one of the two signals fires: empty when the sum reaches zero, has-selection
        // otherwise.
        if (selectedSize == 0) {
            emptyLiveData.setValue(null);
        } else {
            hasSelectionLiveData.setValue(null);
        }
    }

    /**
     * Reads the flag as it stands at the call: a checked entry adds its size, an unchecked one
     * subtracts it, then the list and button state are refreshed.
     */
    void onItemToggled(CleanEntry bean) {
        if (bean.isChecked()) {
            selectedSize += bean.getSize();
        } else {
            selectedSize -= bean.getSize();
        }
        sizeLiveData.setValue(selectedSize);
        adapterRefreshLiveData.setValue(null);
        if (selectedSize == 0) {
            emptyLiveData.setValue(null);
        } else {
            hasSelectionLiveData.setValue(null);
        }
    }

    /**
     * State 0 clears every flag; any other state sets the unchecked ones, matching the sums made
     * in onSelectAll.
     */
    void setSelectionState(List<CleanEntry> beans, int selectState) {
        if (beans == null) {
            return;
        }
        if (selectState == 0) {
            for (CleanEntry bean : beans) {
                bean.setChecked(false);
            }
        } else {
            for (CleanEntry bean : beans) {
                if (!bean.isChecked()) {
                    bean.setChecked(true);
                }
            }
        }
        adapterRefreshLiveData.setValue(null);
    }

    boolean isScanComplete() {
        return scanComplete;
    }

    private void setScanComplete(boolean scanComplete) {
        this.scanComplete = scanComplete;
    }

    /**
     * Sums checked entry sizes across every category; each category must have a non-null entry
     * list.
     */
    private void recalculateSelectedSize(List<RubbishCategory> categories) {
        selectedSize = 0;
        for (RubbishCategory category : categories) {
            List<CleanEntry> beans = category.getRubbishBeans();
            for (CleanEntry bean : beans) {
                if (bean.isChecked()) {
                    selectedSize += bean.getSize();
                }
            }
        }
    }

    ObservableData<String> getAdapterRefreshData() {
        return adapterRefreshLiveData;
    }

    ObservableData<List<RubbishCategory>> getListLiveData() {
        return listLiveData;
    }

    ObservableData<String> getPathLiveData() {
        return pathLiveData;
    }

    ObservableData<Long> getSizeLiveData() {
        return sizeLiveData;
    }

    ObservableData<String> getHasSelectionLiveData() {
        return hasSelectionLiveData;
    }

    ObservableData<String> getEmptyLiveData() {
        return emptyLiveData;
    }
}
