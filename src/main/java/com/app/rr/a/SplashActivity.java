/*
 * Runs the startup sequence. Privacy consent is asked once and remembered in the "splash"
 * preferences. Storage permissions are explained and requested only when at least one is missing.
 * The splash ad is then loaded before moving to MainActivity. After consent, each branch reaches
 * loadSplashAd: permissions already held, permissions granted or refused, and the explanation
 * dialog being closed. Declining the privacy dialog finishes the activity.
 */
package com.app.rr.a;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;

import com.app.databinding.base.BaseActivity;
import com.wf.qd.R;

import java.util.ArrayList;
import java.util.List;

import app.ui.binding.AdConfig;
import app.ui.binding.AdForm;
import app.ui.binding.PermissionDialog;
import app.ui.binding.PermissionUtils;
import app.ui.binding.PrivacyStatementDialog;
import app.ui.binding.SplashAd;

/**
 * 启动页：隐私声明 -> 权限说明与申请 -> 开屏广告 -> 主界面
 */
public class SplashActivity extends BaseActivity {
    private static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static final String KEY_PRIVACY_ACCEPTED = "privacy_accepted";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataBindingUtil.setContentView(this, R.layout.splash_activity);
        SharedPreferences prefs = getSharedPreferences("splash", MODE_PRIVATE);
        // Once consent is stored, later launches skip the dialog and go straight to the permission
        // check.
        if (prefs.getBoolean(KEY_PRIVACY_ACCEPTED, false)) {
            checkPermissions();
            return;
        }
        new PrivacyStatementDialog(this, new PrivacyStatementDialog.StatementListener() {
            @Override
            public void onConfirm() {
                // Consent is recorded before proceeding. apply writes it asynchronously.
                prefs.edit().putBoolean(KEY_PRIVACY_ACCEPTED, true).apply();
                checkPermissions();
            }

            @Override
            public void onClose() {
                finish();
            }
        }).show();
    }

    private void checkPermissions() {
        if (!PermissionUtils.lacksAnyPermission(this, PERMISSIONS)) {
            loadSplashAd();
            return;
        }
        new PermissionDialog(this, new PermissionDialog.PermissionListener() {
            @Override
            public void onConfirm() {
                // Only the missing permissions are requested. If read is granted but write is not,
                // the array holds WRITE_EXTERNAL_STORAGE alone.
                List<String> lacking = new ArrayList<>();
                for (String permission : PERMISSIONS) {
                    if (PermissionUtils.lacksPermission(SplashActivity.this, permission)) {
                        lacking.add(permission);
                    }
                }
                ActivityCompat.requestPermissions(SplashActivity.this, lacking.toArray(new String[0]), 1);
            }

            @Override
            public void onClose() {
                loadSplashAd();
            }
        }).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The request code and results are ignored, so startup continues whether or not anything
        // was granted.
        loadSplashAd();
    }

    private void loadSplashAd() {
        // Ad setup is reached only after the privacy consent step.
        AdForm.init(getApplicationContext(), new AdConfig.Builder().setAppName(getString(R.string.app_name)).build());
        // 无广告或加载失败时直接进入主界面
        new SplashAd("170-K011", error -> openMain()).load(this);
    }

    /**
     * Finishing the splash means back from the main screen does not return here.
     */
    private void openMain() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
