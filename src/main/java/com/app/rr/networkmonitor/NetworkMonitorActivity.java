/*
 * Shows the network monitoring fragment inside a toolbar screen.
 */
package com.app.rr.networkmonitor;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import app.ui.binding.FlContainerActivityBinding;
import app.ui.binding.NetworkMonitorFragment;

import com.app.databinding.base.BaseActivity;
import com.wf.qd.R;

/**
 * 流量监控：各应用实时上传/下载流量
 */
public class NetworkMonitorActivity extends BaseActivity implements NetworkMonitorCallback {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FlContainerActivityBinding binding = DataBindingUtil.setContentView(this, R.layout.network_monitor_activity);
        binding.toolbar.setTitle(R.string.network_monitor_title);
        binding.toolbar.setNavigationOnClickListener(v -> finish());
        // The fragment is added only on a fresh start, under its TAG so it can be found again
        // after a recreation.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_container, NetworkMonitorFragment.newInstance(), NetworkMonitorFragment.TAG)
                    .commit();
        }
    }
}
