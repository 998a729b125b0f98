/*
 * Settings screen with one grouped list section of three rows. The about row opens
 * AboutUsActivity, and the privacy-policy and user-policy rows open WebViewActivity with the row's
 * label as page title and a URL from string resources.
 */
package com.app.rr.a;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.app.databinding.base.BaseActivity;
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView;
import com.wf.qd.R;

import app.ui.binding.GroupListActivityBinding;

/**
 * 设置：关于我们、隐私政策、服务协议
 */
public class SActivity extends BaseActivity {

    /**
     * Static entry point, so callers only need a Context to open this screen.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, SActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GroupListActivityBinding binding = DataBindingUtil.setContentView(this, R.layout.settings_activity);
        binding.toolbar.setNavigationOnClickListener(v -> finish());
        QMUIGroupListView list = binding.groupListView;
        // Each addItemView pairs a row created by the list with its click handler, and addTo
        // attaches the finished section to the list.
        QMUIGroupListView.newSection(this)
                .addItemView(list.createItemView(getString(R.string.settings_about_us)),
                        v -> startActivity(new Intent(this, AboutUsActivity.class)))
                .addItemView(list.createItemView(getString(R.string.settings_privacy_policy)),
                        v -> WebViewActivity.start(this, getString(R.string.settings_privacy_policy), getString(R.string.url_policy)))
                .addItemView(list.createItemView(getString(R.string.settings_user_policy)),
                        v -> WebViewActivity.start(this, getString(R.string.settings_user_policy), getString(R.string.user_policy)))
                .addTo(list);
    }
}
