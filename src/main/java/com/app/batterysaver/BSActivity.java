/*
 * Hosts the battery saver flow in one container and swaps fragments as each step calls back
 * through BatterySaverView or ActionCallback. Every step goes through show, which replaces
 * whatever fragment sits in fl_container.
 */
package com.app.batterysaver;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.app.databinding.base.BaseActivity;
import com.app.rr.util.ActionCallback;
import com.wf.qd.R;

import app.ui.binding.BatterySaverProgressFragment;
import app.ui.binding.BatterySaverScanningFragment;
import app.ui.binding.GeneralTransitionFragment;
import app.ui.binding.GroupBindingImpl;
import app.ui.binding.ResultFragment;

/**
 * 超级省电：扫描耗电应用 -> 停止选中的应用 -> 完成翻转 -> 结果页；没有耗电应用时直接到结果页
 */
public class BSActivity extends BaseActivity implements BatterySaverView, ActionCallback {

    public static final String TAG = "BSActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GroupBindingImpl binding = DataBindingUtil.setContentView(this, R.layout.battery_saver_activity);
        binding.toolbar.setTitle(R.string.battery_saver_title);
        setSupportActionBar(binding.toolbar);
        binding.toolbar.setNavigationOnClickListener(v -> finish());
        // This runs only on first creation. After recreation the fragment manager restores the
        // page that was showing, and adding the scanning step again would restart the flow.
        if (savedInstanceState == null) {
            show(BatterySaverScanningFragment.newInstance());
        }
    }

    @Override
    public void showResult(View sharedView, String text) {
        show(ResultFragment.newInstance(TAG, text));
    }

    @Override
    public void showProgress() {
        show(BatterySaverProgressFragment.newInstance());
    }

    @Override
    public void showTransition() {
        show(GeneralTransitionFragment.newInstance(TAG));
    }

    @Override
    public void onTransitionEnd(ImageView view, String text) {
        showResult(view, text);
    }

    private void show(Fragment fragment) {
        // commitAllowingStateLoss lets a step that finishes after the activity saved its state
        // still switch pages instead of throwing IllegalStateException, though that change may
        // then not be restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, fragment).commitAllowingStateLoss();
    }
}
