/*
 * Force-stops each app the battery saver manager lists, one at a time on an I/O thread, and
 * publishes progress on the main thread. scanApps builds the stream: each emitted index becomes a
 * progress and name pair for the UI, and completion publishes the total count. A fixed delay
 * between apps paces the run.
 */
package app.ui.binding;

import android.app.Application;
import android.os.SystemClock;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.app.rr.batterysaver.BatterySaverManager;
import com.app.rr.util.ObservableData;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class BatterySaverViewModel extends AndroidViewModel {
	private ObservableData<Integer> countLiveData = new ObservableData();
	private ObservableData<Pair<String, String>> appNameLiveData = new ObservableData();

	public BatterySaverViewModel(@NonNull Application application) {
		super(application);
	}

	ObservableData<Pair<String, String>> getAppNameLiveData() {
		return appNameLiveData;
	}

	ObservableData<Integer> getCountLiveData() {
		return countLiveData;
	}
	
	void scanApps() {
		List<BatteryApp> apps = BatterySaverManager.getInstance().getApps();
		// spread the whole scan over about five seconds
		long slept = apps.isEmpty() ? 0 : 5000 / apps.size();
		// With 8 apps each step waits 625 ms; with 6 it waits 833 ms because of integer division;
		// an empty list gives 0 and avoids dividing by zero.
		Observable.create((ObservableOnSubscribe<Object>) emitter -> {
			scanAppsInternal(apps, slept, emitter);
		})
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<Object>() {
					private Disposable disposable;

					@Override
					public void onNext(Object object) {
						publishApp((Integer) object);
					}

					public void publishApp(Integer idx) {
						BatteryApp app = apps.get(idx);
						// Index 0 of 10 apps shows "1 / 10", so the shown position is one-based.
						String progress = idx + 1 + " / " + apps.size();
						appNameLiveData.setValue(new Pair<>(progress, app.getAppName()));
					}

					@Override
					public void onSubscribe(Disposable d) {
						this.disposable = d;
					}

					@Override
					public void onError(Throwable e) {
						disposable.dispose();
					}

					@Override
					public void onComplete() {
						// The count is the list size, published only after every app has been
						// handled.
						countLiveData.setValue(apps.size());
						disposable.dispose();
					}
				});
	}

	private void scanAppsInternal(List<BatteryApp> apps, long slept, ObservableEmitter<Object> emitter) throws Exception {
		for (int i = 0; i < apps.size(); i++) {
			String packageName = apps.get(i).getPackageName();
			forceStop(packageName);
			emitter.onNext(i);
			// The sleep follows the emit, so the last app also waits before completion is
			// signalled.
			SystemClock.sleep(slept);
		}
		emitter.onComplete();
	}

	private void forceStop(String packageName) {
		AppInfoUtil.forceStop(packageName);
	}
}
