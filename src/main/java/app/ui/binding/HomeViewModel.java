/*
 * Holds the home screen's clean state as LiveData: 100 normal, 101 cache over 1 MB, 102 cleaning.
 * A cache scan in HomeRepository feeds cacheSize, which switchMap turns into a state. A
 * main-thread RxBus subscription, opened in the constructor and disposed in onCleared, sets 102
 * when a CleanEvent arrives. The next size then turns 102 back into 100. It also builds the grid's
 * menu items.
 */
package app.ui.binding;

import android.Manifest;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.app.databinding.App;
import com.app.rr.appmanager.AppManagerActivity;
import com.app.batterysaver.BSActivity;
import com.app.rr.boost.BoostActivity;
import com.app.rr.clean.CActivity;
import com.app.rr.cpucooler.CpuCoolerActivity;
import com.app.rr.pinfo.PhoneInfoActivity;
import com.app.rr.util.RxBus;
import com.app.rr.wechat.WeChatCleanupActivity;
import com.wf.qd.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import permissions.dispatcher.PermissionUtils;

public class HomeViewModel extends AndroidViewModel {

    private HomeRepository repository;
    /**
     * Filled by the repository scan and read only through the switchMap in observeCleanState.
     */
    private MutableLiveData<Long> cacheSize = new MutableLiveData<>();
    private MutableLiveData<Integer> cleanState = new MutableLiveData<>();
    private Disposable subscription;

    public HomeViewModel(@NonNull Application app) {
        super(app);
        repository = new HomeRepository();
        subscribeCleanEvents();//订阅
    }

    public LiveData<Integer> observeCleanState() {
        // Without storage permission no scan starts, and the raw state is returned; it changes
        // only when a CleanEvent sets 102.
        if (!PermissionUtils.hasSelfPermissions(App.getAppContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            Logger.d(new Object[]{"obsCleanStateView not storage permission"});
            return cleanState;
        }
        repository.loadCacheSize(cacheSize);
        // Each call starts a new scan and returns a new switched LiveData whose source is always
        // cleanState.
        return Transformations.switchMap(cacheSize, this::decideCleanState);
    }

    //100:正常 101:缓存超过1MB可清理 102:清理中
    private LiveData decideCleanState(Long size) {
        Integer state = cleanState.getValue();
        // A size arriving while cleaning means cleaning has finished, so the state goes back to
        // normal instead of being judged by size.
        if (state != null && cleanState.getValue() == 102) {
            cleanState.setValue(100);
        } else {
            // Threshold is 1,048,576 bytes; e.g. 1,228,800 gives 101 and 500,000 gives 100.
            cleanState.setValue(size > 1048576L ? 101 : 100);
        }
        return cleanState;
    }

    private void subscribeCleanEvents() {
        // Events are observed on the main thread, as setValue requires; errors are only printed
        // and end the subscription.
        subscription = RxBus.getInstance().toObservable().subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onCleanFinished, Throwable::printStackTrace);//创建一个订阅
    }

    private void onCleanFinished(Object event) throws Exception {
        if (event instanceof RxBus.CleanEvent) {
            // Any other event type is ignored.
            cleanState.setValue(102);
        }
    }


    public long getCacheSize() {
        // Zero until the first scan with results has finished.
        return repository.getTotal();
    }

    //view显示上的内容
    public List<HomeMenuItem> getMenuItems() {
        List<HomeMenuItem> menuItems = new ArrayList<>();
        menuItems.add(new HomeMenuItem(BoostActivity.class, R.drawable.main_content_grid_memory_boost, R.string.memory_boost_title, "main_grid_memory_boost"));
        // The second grid slot is WeChat cleanup when available, otherwise junk files; the list
        // always has six items.
        if (WeChatHelper.Companion.getInstance().isWeChatCleanAvailable()) {
            menuItems.add(new HomeMenuItem(WeChatCleanupActivity.class, R.drawable.main_content_grid_wechat_clean, R.string.junk_files_wechat_clean, "main_grid_chat_clean"));
        } else {
            menuItems.add(new HomeMenuItem(CActivity.class, R.drawable.main_content_grid_junk_files, R.string.junk_files_title, "main_grid_junk_files"));
        }
        menuItems.add(new HomeMenuItem(PhoneInfoActivity.class, R.drawable.main_content_grid_phone_info, R.string.mobile_info_title, "main_grid_phone_info"));
        menuItems.add(new HomeMenuItem(AppManagerActivity.class, R.drawable.main_content_grid_app_manager, R.string.app_manager_title, "main_grid_app_manager"));
        menuItems.add(new HomeMenuItem(CpuCoolerActivity.class, R.drawable.main_content_grid_cpu_cooler, R.string.cpu_cooler_title, "main_grid_cpu_cooler"));
        menuItems.add(new HomeMenuItem(BSActivity.class, R.drawable.main_content_grid_battery_saver, R.string.battery_saver_title, "main_grid_battery_saver"));
        return menuItems;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Disposed here so bus events stop reaching this ViewModel once it is cleared.
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
    }
}
