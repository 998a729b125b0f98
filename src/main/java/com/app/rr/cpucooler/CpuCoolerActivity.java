/*
 * Runs the phone cooling flow in one fragment container: a scanning step, then either a cooldown
 * animation or a transition, then a result screen. Each step calls back through CpuCoolerHost or
 * ActionCallback, and show() swaps in the next fragment. Whether cooling is needed depends on the
 * time of the last cooling stored in AppPrefs.
 */
package com.app.rr.cpucooler;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.app.databinding.base.BaseActivity;
import com.app.rr.util.ActionCallback;
import com.wf.qd.R;

import app.ui.binding.AppPrefs;
import app.ui.binding.CpuCoolerActivityBinding;
import app.ui.binding.CpuCoolerCooldownFragment;
import app.ui.binding.CpuCoolerScanningFragment;
import app.ui.binding.GeneralTransitionFragment;
import app.ui.binding.ResultFragment;

/**
 * 手机降温：检测温度 -> （需要时）降温动画 -> 完成翻转 -> 结果页
 */
public class CpuCoolerActivity extends BaseActivity implements CpuCoolerHost, ActionCallback {

    public static final String TAG = "CpuCoolerActivity";

    // 距上次降温不到这么久，就认为温度已正常
    private static final long COOL_DOWN_INTERVAL = 5 * 60 * 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CpuCoolerActivityBinding binding = DataBindingUtil.setContentView(this, R.layout.cpu_cooler_activity);
        binding.toolbar.setTitle(R.string.cpu_cooler_title);
        setSupportActionBar(binding.toolbar);
        binding.toolbar.setNavigationOnClickListener(v -> finish());
        // After a recreation the fragment manager restores the current step, so scanning is added
        // only on a fresh start.
        if (savedInstanceState == null) {
            show(CpuCoolerScanningFragment.newInstance());
        }
    }

    @Override
    public void onScanFinished() {
        long lastCool = AppPrefs.getInstance().getLong("key_last_cpu_cool");
        // Example: if the last cooling was 200,000 ms ago, that is not more than 300,000, so
        // needCool is false and the flow skips straight to the transition.
        boolean needCool = System.currentTimeMillis() - lastCool > COOL_DOWN_INTERVAL;
        // Stores which branch was taken, for other code that reads the same key.
        AppPrefs.getInstance().putBoolean("key_is_from_cool_down", needCool);
        show(needCool ? CpuCoolerCooldownFragment.newInstance() : GeneralTransitionFragment.newInstance(TAG));
    }

    @Override
    public void onCooldownFinished() {
        show(GeneralTransitionFragment.newInstance(TAG));
    }

    @Override
    public void onTransitionEnd(ImageView view, String text) {
        show(ResultFragment.newInstance(TAG, text));
    }

    private void show(Fragment fragment) {
        // commitAllowingStateLoss lets a step switch that comes from a callback go ahead even
        // after the state has been saved, where commit() would throw.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, fragment).commitAllowingStateLoss();
    }
}
