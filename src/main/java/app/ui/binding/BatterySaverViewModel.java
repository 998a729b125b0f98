package app.ui.binding;

import app.ui.binding.amf;
import app.ui.binding.amg;
import app.ui.binding.amh;
import app.ui.binding.amj;
import app.ui.binding.amr;
import app.ui.binding.amu;
import app.ui.binding.aqd;

import android.app.Application;
import android.os.SystemClock;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.app.rr.batterysaver.RunningAppManager;
import com.app.rr.util.ObservableData;

import java.util.List;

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
		List<RunningApp> apps = RunningAppManager.getInstance().getRunningApps();
		// spread the whole scan over about five seconds
		long slept = 5000 / apps.size();
		amf.a((amh<Object>) emitter -> {
			scanAppsInternal(apps, slept, emitter);
		})
				.b(aqd.b())
				.a(amr.a())
				.a(new amj() {
					private amu disposable;

					@Override
					public void onNext(Object object) {
						publishApp((Integer) object);
					}

					public void publishApp(Integer idx) {
						RunningApp app = apps.get(idx);
						String progress = idx + 1 + " / " + apps.size();
						appNameLiveData.setValue(new Pair<>(progress, app.getAppName()));
					}

					@Override
					public void onSubscribe(amu d) {
						this.disposable = d;
					}

					@Override
					public void onError(Throwable e) {
						disposable.dispose();
					}

					@Override
					public void onComplete() {
						countLiveData.setValue(apps.size());
						disposable.dispose();
					}
				});
	}

	private void scanAppsInternal(List<RunningApp> apps, long slept, amg emitter) throws Exception {
		for (int i = 0; i < apps.size(); i++) {
			String packageName = apps.get(i).getPackageName();
			logMessage(packageName);
			emitter.onNext(i);
			SystemClock.sleep(slept);
		}
		emitter.onComplete();
	}

	private void logMessage(String packageName) {
		AppInfoUtil.forceStop(packageName);
	}
}
