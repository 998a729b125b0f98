/*
 * Sums the cache sizes found by a CleanManager scan and publishes the total into the LiveData it
 * is given; getTotal returns the last sum. The scan listener is registered under a tag built from
 * this instance's hash code and is removed once the results arrive, so only one result is
 * delivered per call.
 */
package app.ui.binding;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

//只负责AppCache的统计
public class HomeRepository {

    private long total;

    void loadCacheSize(MutableLiveData<Long> liveData) {
        CleanManager.getInstance().scan("HomeRepository" + hashCode(), new CleanManager.ScanListener() {
            @Override
            public void onItemFound(RubbishCategory cacheItem) {

            }

            @Override
            public void onItemsLoaded(List<RubbishCategory> items) {
                // The listener is removed first, so even an empty result ends this registration.
                CleanManager.getInstance().removeListener("HomeRepository" + HomeRepository.this.hashCode());
                if (items == null || items.isEmpty()) {
                    return;
                }
                // Reset before summing so repeat scans do not add up; e.g. 307,200 and 921,600
                // bytes give 1,228,800. setValue must be called on the main thread.
                total = 0;
                for (RubbishCategory item : items) {
                    total += item.getCacheSize();
                }
                liveData.setValue(total);
            }

            @Override
            public void onPathScanned(String path) {

            }

            @Override
            public void onBytesScanned(long bytes) {

            }
        });
    }

    public long getTotal() {
        return total;
    }
}
