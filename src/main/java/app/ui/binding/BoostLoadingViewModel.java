/*
 * Holds the scanned process list and selection totals for the boost screen and reports changes to
 * the fragment through one ObservableData stream per kind of UI event; most of these streams carry
 * no value. startScan fills the list from ProcessManager callbacks and sums sizes into
 * reclaimedSize. When loading ends, selectedCount and reclaimedBytes treat every item as selected.
 * Check changes and the select-all toggle keep those two totals in step, and scheduleItemRemoval
 * empties the list on a timer before posting clearEvents. The same list object goes to itemsLive
 * and ProcessManager, and reloadItems sends it again with the current selected total.
 */
package app.ui.binding;

import android.app.Application;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableLong;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.app.rr.util.ObservableData;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class BoostLoadingViewModel extends AndroidViewModel {

  private static final String TAG = "fh";

  /**
   * Changed in place by scanning, removal and selection; the fragment learns of these changes
   * through the insert, remove and data-change events, never through new itemsLive values.
   */
  private List<ProcessItem> items = new ArrayList<>();

  /**
   * Sum of the sizes of distinct process names found by the scan; selection never changes it,
   * since selection works on reclaimedBytes.
   */
  public final ObservableLong reclaimedSize = new ObservableLong(0);
  private final ObservableData<Integer> insertedPositions = new ObservableData<>();
  public final ObservableInt itemCount = new ObservableInt(0);
  private final ObservableData<Pair<Integer, Integer>> progressPair = new ObservableData<>();
  private final ObservableData<String> titleText = new ObservableData<>();
  private final ObservableData<Long> reclaimedEvents = new ObservableData<>();
  private final ObservableData<Long> reclaimedTotalEvents = new ObservableData<>();
  private final ObservableData<String> removedEvents = new ObservableData<>();
  private final ObservableData<String> clearEvents = new ObservableData<>();
  private final ObservableData<String> uncheckedEvents = new ObservableData<>();
  private final ObservableData<String> checkedEvents = new ObservableData<>();
  private final ObservableData<String> partialEvents = new ObservableData<>();
  private final ObservableData<String> showBoostEvents = new ObservableData<>();
  private final ObservableData<String> hideBoostEvents = new ObservableData<>();

  private final ObservableData<String> dataChangeEvents = new ObservableData<>();
  private CompositeDisposable disposables = new CompositeDisposable();

  public boolean loaded;
  boolean running = false;
  /**
   * Selected byte total and selected row count; onLoadFinished seeds both from the scan result,
   * and each check change moves them after that.
   */
  private long reclaimedBytes;
  private int selectedCount;

  private final MutableLiveData<List<ProcessItem>> itemsLive = new MutableLiveData<>();

  public BoostLoadingViewModel(@NonNull Application application) {
    super(application);
    itemsLive.setValue(items);
    // ProcessManager gets a selected size of 0 here, since reclaimedBytes has not been set yet.
    ProcessManager.getInstance().setItems(items);
    ProcessManager.getInstance().setSelectedSize(reclaimedBytes);
  }

  void startScan() {
    ProcessManager.getInstance()
        .scan(new ProcessManager.ProcessListener() {
          @Override public void onProcessItem(ProcessItem processItem) {
            if (processItem == null) {
              return;
            }

            // A name already in the list only raises that row's running count and posts (row, new
            // count); it adds nothing to reclaimedSize or the list.
            for (int i = 0; i < items.size(); i++) {
              ProcessItem item = items.get(i);
              if (!TextUtils.equals(item.getName(), processItem.getName())) {
                continue;
              }
              // update progress info
              item.setRunningCount(item.getRunningCount() + 1);
              progressPair.setValue(new Pair<>(i, item.getRunningCount()));
              return;
            }

            reclaimedSize.set(reclaimedSize.get() + processItem.getSize());
            // The first three items each go to the top, and later ones go to position 1 below the
            // current top row. Example: after A, B and C the list is C, B, A, and D makes it C, D,
            // B, A.
            if (items.size() < 3) {
              items.add(0, processItem);
              insertedPositions.setValue(0);
            } else {
              items.add(1, processItem);
              insertedPositions.setValue(1);
            }
            itemCount.set(items.size());
            titleText.setValue(processItem.getName());
          }

          // The list argument is ignored; the totals come from what onProcessItem collected.
          // reclaimedTotalEvents feeds the selected-size text, and reclaimedEvents feeds the large
          // size display and the boost button.
          @Override public void onLoadFinished(List<ProcessItem> list) {
            loaded = true;
            reclaimedBytes = reclaimedSize.get();
            selectedCount = items.size();

            reclaimedTotalEvents.setValue(reclaimedBytes);
            reclaimedEvents.setValue(reclaimedSize.get());
          }
        });
  }

  LiveData<List<ProcessItem>> getItemsLive() {
    return itemsLive;
  }

  ObservableData<Integer> getInsertedPositions() {
    return insertedPositions;
  }

  ObservableLong getReclaimedSize() {
    return reclaimedSize;
  }

  ObservableData<Pair<Integer, Integer>> getProgressEvents() {
    return progressPair;
  }

  ObservableData<String> getTitleText() {
    return titleText;
  }

  ObservableData<Long> getReclaimedEvents() {
    return reclaimedEvents;
  }

  ObservableData<Long> getReclaimedTotalEvents() {
    return reclaimedTotalEvents;
  }

  ObservableData<String> getRemovedEvents() {
    return removedEvents;
  }

  ObservableData<String> getClearEvents() {
    return clearEvents;
  }

  ObservableData<String> getUncheckedEvents() {
    return uncheckedEvents;
  }

  ObservableData<String> getCheckedEvents() {
    return checkedEvents;
  }

  ObservableData<String> getPartialEvents() {
    return partialEvents;
  }

  ObservableData<String> getShowBoostEvents() {
    return showBoostEvents;
  }

  ObservableData<String> getHideBoostEvents() {
    return hideBoostEvents;
  }

  ObservableData<String> getDataChangeEvents() {
    return dataChangeEvents;
  }

  /**
   * Removes the head item every duration ms, the first after one full duration, for as many ticks
   * as there are items now. Example: 4 items at 500 ms are removed at 500, 1000, 1500 and 2000 ms.
   * Once running is set, a later call starts no second timer.
   */
  void scheduleItemRemoval(long duration) {
    if (items.isEmpty()) {
      return;
    }
    if (running) {
      return;
    }
    running = true;
    int repeatCount = items.size();
    disposables.add(
        Observable.interval(duration, TimeUnit.MILLISECONDS).take(repeatCount)
            .doOnComplete(new Action() {
              @Override public void run() throws Exception {
                disposables.add(Observable.just("")
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<String>() {
                      @Override public void accept(String t) throws Exception {
                        onAllRemoved(t);
                      }

                      public void onAllRemoved(String s) throws Exception {
                        Logger.debug(TAG, new Object[] {"all items removed. currThread=" +
                            Thread.currentThread().getName()});
                        clearEvents.setValue(null);
                      }
                    }));
              }
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<Long>() {
              @Override public void accept(Long t) throws Exception {
                removeFirstItem(t);
              }

              public void removeFirstItem(Long aLong) throws Exception {
                // The emptiness check keeps a tick from failing when the list is already empty.
                if (!items.isEmpty()) {
                  items.remove(0);
                  removedEvents.setValue(null);
                }
              }
            }, new Consumer<Throwable>() {
              @Override public void accept(Throwable t) throws Exception {
                logError(t);
              }

              public void logError(Throwable throwable) throws Exception {
                Logger.error(TAG, new Object[] {throwable});
              }
            }));
  }

  /**
   * Adjusts the totals by the item's size according to its new check state, then posts one header
   * state: none selected hides the button and clears the box, fewer than all shows partial, all
   * shows checked. Example: with 5 items all selected, unchecking one leaves 4, which posts show
   * plus partial.
   */
  void updateItemSelection(ProcessItem item) {
    if (item.isChecked()) {
      reclaimedBytes += item.getSize();
      selectedCount += 1;
    } else {
      reclaimedBytes -= item.getSize();
      selectedCount -= 1;
    }
    reclaimedTotalEvents.setValue(reclaimedBytes);

    if (selectedCount == 0) {
      hideBoostEvents.setValue(null);
      uncheckedEvents.setValue(null);
    } else if (selectedCount < items.size()) {
      showBoostEvents.setValue(null);
      partialEvents.setValue(null);
    } else if (selectedCount == items.size()) {
      showBoostEvents.setValue(null);
      checkedEvents.setValue(null);
    }
  }

  /**
   * Any selection, partial or full, is cleared; only an empty selection selects everything.
   */
  void toggleSelectAll() {
    if (selectedCount == 0) {
      selectAll();
    } else {
      deselectAll();
    }
  }

  private void deselectAll() {
    if (items.isEmpty()) {
      return;
    }
    for (ProcessItem item : items) {
      item.setChecked(false);
    }

    reclaimedBytes = 0L;
    reclaimedTotalEvents.setValue(reclaimedBytes);

    selectedCount = 0;

    dataChangeEvents.setValue(null);
    uncheckedEvents.setValue(null);
    hideBoostEvents.setValue(null);
  }

  /**
   * Recomputes the total from scratch, e.g. sizes 10, 20 and 30 give 60, then sets the count to
   * the list size.
   */
  private void selectAll() {
    if (items.isEmpty()) {
      return;
    }
    reclaimedBytes = 0;
    for (ProcessItem item : items) {
      item.setChecked(true);
      reclaimedBytes += item.getSize();
    }
    reclaimedTotalEvents.setValue(reclaimedBytes);

    selectedCount = items.size();

    checkedEvents.setValue(null);
    dataChangeEvents.setValue(null);

    checkedEvents.setValue(null);
    dataChangeEvents.setValue(null);
    showBoostEvents.setValue(null);
  }

  /**
   * Disposing stops a pending removal timer and its main-thread clear event.
   */
  @Override
  protected void onCleared() {
    super.onCleared();
    disposables.dispose();
  }

  /**
   * Called by the fragment on boost button touches and clicks.
   */
  void reloadItems() {
    ProcessManager.getInstance().setItems(items);
    ProcessManager.getInstance().setSelectedSize(reclaimedBytes);
  }
}
