/*
 * Runs the CPU scanning screen. A scanner image rotates while CpuTemperatureSource.scan() runs on
 * an IO thread. Each emitted reading replaces the stored temperature, and when the stream ends or
 * is disposed the last reading is shown in the chosen unit. Separately, a five-second post tells
 * the CpuCoolerHost that scanning has finished and records the time in AppPrefs. The scan's
 * duration does not change this fixed delay.
 */
package app.ui.binding;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.rr.base.BaseFragment;
import com.app.rr.cpucooler.CpuCoolerHost;
import com.app.rr.util.TemperatureFormatter;
import com.wf.qd.R;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class CpuCoolerScanningFragment extends BaseFragment {
    private static final String TAG = "fp";
    private ImageView scannerView;
    private TextView tempView;
    private CpuCoolerHost host;
    private ObjectAnimator rotateAnimator;

    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Holds only the latest reading; it stays null if scan() emits nothing.
     */
    private TempReading temperature;

    public static CpuCoolerScanningFragment newInstance() {
        Bundle args = new Bundle();
        CpuCoolerScanningFragment fragment = new CpuCoolerScanningFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        host = (CpuCoolerHost) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        host = null;    // 离开后，延时的回调不再通知已关闭的页面
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.cpu_cooler_scanning_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (isAdded()) {
            startRotation();
            startScanning();
            // The scan result does not gate this call; finishScanning fires 5 s after start even
            // if the temperature is still pending.
            scannerView.postDelayed(()-> finishScanning(), 5000);
        }
    }

    /**
     * The timestamp under "key_last_cpu_cool" is written only when a host is still attached, so
     * leaving early records nothing.
     */
    private void finishScanning() {
        if (host != null) {
            host.onScanFinished();
            AppPrefs.getInstance().putLong("key_last_cpu_cool", System.currentTimeMillis());
        }
    }

    private void startScanning() {
        // Results are delivered on the main thread, so onTemperatureResult and showTemperature can
        // touch the view. doFinally also runs when onDestroy disposes the subscription.
        disposables.add(CpuTemperatureSource.scan()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(() -> Logger.d(TAG, "doOnComplete"))
                .doFinally(() -> showTemperature())
                .subscribe(tempReading -> onTemperatureResult(tempReading)));
    }

    /**
     * The getActivity() check skips UI work once the fragment has no activity.
     */
    private void showTemperature() throws Exception {
        if (getActivity() == null) {
            return;
        }
        Logger.d(TAG, "doFinally");
        // A missing reading counts as 0.
        double value = temperature != null ? temperature.getValue() : 0;
        // A value of 0 hides the text but INVISIBLE keeps its layout space. Celsius is the default
        // unit when no preference is stored; a reading of 45.0 is formatted with String.valueOf as
        // "45.0".
        if (value == 0) {
            tempView.setVisibility(View.INVISIBLE);
        } else {
            tempView.setVisibility(View.VISIBLE);
            // show temp
            boolean celsius = AppPrefs.getInstance().getBoolean("key_is_celsius_unit", true);
            if (celsius) {
                tempView.setText(getActivity().getResources().getString(R.string.cpu_cooler_unit_celsius, String.valueOf(value)));
            } else {
                String fahrenheit = TemperatureFormatter.toFahrenheit(value);
                tempView.setText(getActivity().getResources().getString(R.string.cpu_cooler_unit_fahrenheit, fahrenheit));
            }
        }
    }

    private void onTemperatureResult(TempReading cpuTemperatureResult) throws Exception {
        Logger.d(TAG, "cpuTemperatureResult = " + cpuTemperatureResult);
        temperature = cpuTemperatureResult;
    }

    private void startRotation() {
        // One full turn every 2000 ms, repeating until onDestroy cancels it.
        rotateAnimator = ObjectAnimator.ofFloat(scannerView, "rotation", 0, 360);
        rotateAnimator.setDuration(2000);
        rotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        rotateAnimator.setRepeatMode(ObjectAnimator.RESTART);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelAnimator(rotateAnimator);
        if (disposables != null) {
            disposables.dispose();
        }
    }

    private void bindViews(View view) {
        scannerView = view.findViewById(R.id.iv_cpu_cooler_scanning_scanner);
        tempView = view.findViewById(R.id.tv_cpu_cooler_temp);
    }

    @Override
    protected String getFragmentName() {
        return "CpuCoolerScanningFragment";
    }
}
