/*
 * Backs the battery saver scan screen. It scans off the main thread for apps that used battery
 * since a saved charging time, publishes the list, and keeps selection signals in step as items
 * are checked. setItemChecked and toggleAll both change the items held in apps. checkState (0
 * none, 1 some, 2 all), selectedCount and statusText are the signals the fragment observes to
 * redraw its select-all icon and to show or hide the freeze button.
 */
package app.ui.binding;

import android.app.Application;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.app.rr.batterysaver.BatterySaverManager;
import com.app.rr.util.ObservableData;
import com.sdk.clean.battery.BatteryAppScanner;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class BatterySaverScanViewModel extends AndroidViewModel {
    private static final String TAG = "kk";
    private ObservableData<String> statusText;
    private ObservableData<String> statusMessage;
    private MutableLiveData<List<BatteryApp>> apps;
    /**
     * Holds the scan subscription so onCleared can dispose it, and a late result is not delivered
     * to a cleared ViewModel.
     */
    private CompositeDisposable disposables;
    private ObservableData<Integer> selectedCount;
    // 0 = none checked, 1 = some checked, 2 = all checked
    private ObservableData<Integer> checkState;

    public BatterySaverScanViewModel(@NonNull Application application) {
        super(application);
        disposables = new CompositeDisposable();
        selectedCount = new ObservableData<>();
        statusText = new ObservableData<>();
        apps = new MutableLiveData<>();
        statusMessage = new ObservableData<>();
        checkState = new ObservableData<>();
    }

    public MutableLiveData<List<BatteryApp>> getApps() {
        return apps;
    }

    public ObservableData<Integer> getSelectedCount() {
        return selectedCount;
    }

    public ObservableData<String> getStatusText() {
        return statusText;
    }

    ObservableData<String> getStatusMessage() {
        return statusMessage;
    }

    ObservableData<Integer> getCheckState() {
        return checkState;
    }

    void loadApps() {
        // Runs queryApps on the io scheduler and delivers its list on the main thread, which
        // onAppsLoaded needs because it updates LiveData with setValue.
        disposables.add(Observable.fromCallable(BatterySaverScanViewModel::queryApps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onAppsLoaded, BatterySaverScanViewModel::logLoadError));
    }

    /**
     * The scan window start falls back in order: last charging-off time, then charging-on time,
     * then six hours ago (6*60*60*1000 = 21,600,000 ms before now). The 2500 ms sleep runs on the
     * io thread, so the list arrives at least that long after loadApps. A null scan result becomes
     * an empty list, which the fragment treats as no apps.
     */
    private static List queryApps() throws Exception {
        long saveTimeStamp = AppPrefs.getInstance().getLong("last_charging_off_time");
        if (saveTimeStamp <= 0) {
            saveTimeStamp = AppPrefs.getInstance().getLong("last_charging_on_time");
        }
        if (saveTimeStamp <= 0) {
            saveTimeStamp = System.currentTimeMillis() - 6 * 60 * 60 * 1000;
        }
        List<BatteryApp> items = BatteryAppScanner.scan(saveTimeStamp);
        SystemClock.sleep(2500);
        return items != null ? items : new ArrayList();
    }

    /**
     * Publishes state 2 (all checked) before the list itself, without inspecting the items,
     * matching the fragment's initial freeze count equal to the list size.
     */
    private void onAppsLoaded(List list) throws Exception {
        checkState.setValue(2);
        apps.setValue(list);
    }

    private static void logLoadError(Throwable throwable) throws Exception {
        Logger.error(TAG, "loadBatteryStatus fail: throwable=" + throwable.toString());
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        if (disposables != null) {
            disposables.dispose();
        }
    }

    /**
     * Expects a loaded list and a position inside it. Recounts every item after the change: with 5
     * items of which 3 are checked, selectedCount becomes 3 and checkState 1. When none are left
     * checked, statusText is updated instead, because the fragment hides the freeze button on a
     * statusText update.
     */
    void setItemChecked(int position, boolean value) {
        List<BatteryApp> items = apps.getValue();
        items.get(position).setChecked(value);
        int checkedCount = 0;
        for (BatteryApp item : items) {
            if (item.isChecked()) {
                checkedCount++;
            }
        }
        if (checkedCount > 0) {
            selectedCount.setValue(checkedCount);
        } else {
            statusText.setValue(null);
        }
        if (checkedCount == 0) {
            checkState.setValue(0);
        } else if (checkedCount < items.size()) {
            checkState.setValue(1);
        } else if (checkedCount == items.size()) {
            checkState.setValue(2);
        }
    }


    /**
     * Any checked item makes this clear all, so 2 of 5 checked leads to uncheckAll, not checkAll.
     * Does nothing when no list is loaded or it is empty. Setting statusMessage afterwards makes
     * the fragment refresh its adapter so the rows redraw their checks.
     */
    public void toggleAll() {
        List<BatteryApp> items = apps.getValue();
        if (items == null || items.isEmpty()) {
            return;
        }
        int checkedCount = 0;
        for (BatteryApp item : items) {
            if (item.isChecked()) {
                checkedCount++;
            }
        }
        // nothing checked: check all, otherwise uncheck all
        if (checkedCount == 0) {
            checkAll();
        } else {
            uncheckAll();
        }
        statusMessage.setValue(null);
    }

    private void uncheckAll() {
        for (BatteryApp item : apps.getValue()) {
            item.setChecked(false);
        }
        checkState.setValue(0);
        statusText.setValue(null);
    }

    private void checkAll() {
        List<BatteryApp> items = apps.getValue();
        for (BatteryApp item : items) {
            item.setChecked(true);
        }
        checkState.setValue(2);
        selectedCount.setValue(items.size());
    }


    /**
     * A missing list gives an empty selection rather than an error; the checked items are
     * collected into a new list, leaving apps as it is.
     */
    public void freezeSelected() {
        List<BatteryApp> items = apps.getValue();
        List<BatteryApp> selectedItems = new ArrayList<>();
        if (items != null) {
            for (BatteryApp item : items) {
                if (item.isChecked()) {
                    selectedItems.add(item);
                }
            }
        }
        BatterySaverManager.getInstance().freezeApps(selectedItems);
    }
}
