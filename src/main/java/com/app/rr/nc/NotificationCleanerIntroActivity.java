/*
 * Asks the user to grant notification listener access by opening the system settings page. Each
 * time the screen resumes, including after the user comes back from settings, it checks access and
 * moves on to the cleaner once it is granted.
 */
package com.app.rr.nc;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import androidx.databinding.DataBindingUtil;

import app.ui.binding.GuideCardBinding;

import com.app.databinding.base.BaseActivity;
import com.wf.qd.R;

/**
 * 通知清理引导页：请用户打开通知使用权
 */
public class NotificationCleanerIntroActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GuideCardBinding binding = DataBindingUtil.setContentView(this, R.layout.notification_cleaner_intro_activity);
        binding.toolbar.setNavigationOnClickListener(v -> finish());
        binding.btnOpen.setOnClickListener(v -> startActivity(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs on the first display, so a user who already has access goes straight
        // through.
        if (NotificationCleanerActivity.hasAccess(this)) {
            startActivity(new Intent(this, NotificationCleanerActivity.class));
            finish();
        }
    }
}
