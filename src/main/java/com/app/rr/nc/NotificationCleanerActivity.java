/*
 * Hosts the notification cleaning flow in one container: the intercepted list, then the cleaning
 * animation, then a transition and finally the result. The fragments move the flow on by calling
 * showProgress and showTransition. When the transition ends, the inherited startTransition sets
 * resultText and calls showTransitionFragment to show the result. Without notification listener
 * access it sends the user to the intro screen instead.
 */
package com.app.rr.nc;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.core.app.NotificationManagerCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import app.ui.binding.FlContainerActivityBinding;
import app.ui.binding.GeneralTransitionFragment;
import app.ui.binding.ResultFragment;

import com.app.rr.base.BaseTransitionActivity;
import com.app.rr.notificationcleaner.setting.NotificationCleanerSettingActivity;
import com.wf.qd.R;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 通知清理：拦截到的通知列表 -> 清理动画 -> 过渡页 -> 结果页
 */
public class NotificationCleanerActivity extends BaseTransitionActivity {

    public static final String TAG = "NotificationCleanerActivity";

    /** 通知表的写操作按顺序在这一个线程上执行 */
    static final ExecutorService DB_EXECUTOR = Executors.newSingleThreadExecutor();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without listener access no notification can be intercepted, so the intro screen takes
        // over; the return skips the layout setup.
        if (!hasAccess(this)) {
            startActivity(new Intent(this, NotificationCleanerIntroActivity.class));
            finish();
            return;
        }
        FlContainerActivityBinding binding = DataBindingUtil.setContentView(this, R.layout.notification_cleaner_activity);
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        binding.toolbar.setNavigationOnClickListener(v -> finish());
        // On recreation the fragment manager restores the current step, so the list is added only
        // on a fresh start.
        if (savedInstanceState == null) {
            showFragment(new NotificationCleanerLoadingFragment());
        }
    }

    static boolean hasAccess(Context context) {
        // Access here means this app's package is among the enabled notification listener
        // packages.
        return NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.notification_cleaner_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_settings) {
            startActivity(new Intent(this, NotificationCleanerSettingActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void showFragment(Fragment fragment) {
        // commitAllowingStateLoss lets step switches triggered by animation callbacks go ahead
        // even after the state has been saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, fragment).commitAllowingStateLoss();
    }

    void showProgress() {
        showFragment(new NotificationCleanerProgressFragment());
    }

    void showTransition() {
        showFragment(GeneralTransitionFragment.newInstance(TAG));
    }

    @Override
    protected void showTransitionFragment() {
        // This is reached through startTransition, which sets resultText before calling it.
        showFragment(ResultFragment.newInstance(TAG, resultText));
    }
}
