/*
 * Lists the installed apps with their selection state from the view model and saves each change
 * the user makes. The list appears when the view model publishes it, and the progress bar is
 * hidden then.
 */
package com.app.rr.notificationcleaner.setting;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.binding.SettingActivityBinding;

import com.app.clean.adapter.NotificationSettingsAdapter;
import com.app.databinding.base.BaseActivity;
import com.wf.qd.R;

/**
 * 通知清理设置：选择清理哪些应用的通知
 */
public class NotificationCleanerSettingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SettingActivityBinding binding = DataBindingUtil.setContentView(this, R.layout.notification_cleaner_settings_activity);
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        binding.toolbar.setNavigationOnClickListener(v -> finish());
        NotificationCleanerViewModel viewModel = ViewModelProviders.of(this).get(NotificationCleanerViewModel.class);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // A new adapter is built on each emission, so a fresh list replaces the old one as a
        // whole.
        viewModel.getApps().observe(this, apps -> {
            NotificationSettingsAdapter adapter = new NotificationSettingsAdapter(apps);
            // The view model persists the item's current selection flag.
            adapter.setListener((position, item) -> viewModel.setSelected(item));
            binding.recyclerView.setAdapter(adapter);
            binding.progressBar.setVisibility(View.GONE);
        });
    }
}
