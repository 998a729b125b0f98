/*
 * Runs the junk cleaning flow in one container. It first makes sure storage write permission is
 * held, then swaps pages as the steps call back. current records the page on screen so
 * onCleanFinished can tell the scanning step from the progress step. show sets it, and onCreate
 * reads it back after recreation.
 */
package com.app.rr.clean;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.app.databinding.base.BaseActivity;
import com.app.rr.util.ActionCallback;
import com.app.rr.util.RxBus;
import com.wf.qd.R;

import app.ui.binding.AppBarLayoutImplBinding;
import app.ui.binding.CleanManager;
import app.ui.binding.CleanProgressFragment;
import app.ui.binding.CleanScanningFragment;
import app.ui.binding.GeneralTransitionFragment;
import app.ui.binding.ResultFragment;

/**
 * 垃圾清理：扫描 -> 清理动画 -> 完成翻转 -> 结果页
 */
public class CActivity extends BaseActivity implements CleanNavigator, ActionCallback {

    public static final String TAG = "CActivity";

    private Fragment current;

    public static void start(Context context) {
        context.startActivity(new Intent(context, CActivity.class));
    }

    public static void startFrom(Context context, String from) {
        context.startActivity(new Intent(context, CActivity.class).putExtra("com.bat.clean.from", from));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppBarLayoutImplBinding binding = DataBindingUtil.setContentView(this, R.layout.clean_activity);
        binding.toolbar.setTitle(R.string.junk_files_title);
        setSupportActionBar(binding.toolbar);
        binding.toolbar.setNavigationOnClickListener(v -> finish());
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        if (savedInstanceState != null) {
            current = getSupportFragmentManager().findFragmentById(R.id.fl_container);
            // Returning here skips the permission check, since the restored fragment is already
            // showing.
            return;
        }
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            show(CleanScanningFragment.newInstance());
        } else {
            // The answer arrives in onRequestPermissionsResult, and until then the container stays
            // empty.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Every request code is handled the same way; a denial or an empty result, as when the
        // request is cancelled, closes the screen.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            show(CleanScanningFragment.newInstance());
        } else {
            finish();
        }
    }

    @Override
    public void onNothingToClean() {
        // Resets the total to 0 and jumps straight to the transition page, which skips the clean
        // and progress steps.
        CleanManager.getInstance().setTotalSize(0);
        show(GeneralTransitionFragment.newInstance(TAG));
    }

    // 扫描页点清理后进清理动画并真正删除；清理动画结束后进完成页
    @Override
    public void onCleanFinished() {
        if (current instanceof CleanScanningFragment) {
            // Cleaning starts before the progress page is shown, and listeners on RxBus receive a
            // CleanEvent; any other current page leads to the transition page instead.
            CleanManager.getInstance().clean(null);
            RxBus.getInstance().post(new RxBus.CleanEvent());
            show(CleanProgressFragment.newInstance());
        } else {
            show(GeneralTransitionFragment.newInstance(TAG));
        }
    }

    @Override
    public void onTransitionEnd(ImageView view, String text) {
        show(ResultFragment.newInstance(TAG, text));
    }

    private void show(Fragment fragment) {
        current = fragment;
        // Setting current before the commit keeps it in step with the page just requested.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, fragment).commitAllowingStateLoss();
    }
}
