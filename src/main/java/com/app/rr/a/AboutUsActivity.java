/*
 * Shows the about screen, filling the version line from a formatted string resource with
 * AppContext.getVersion. The toolbar's navigation icon closes the screen.
 */
package com.app.rr.a;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.app.databinding.base.BaseActivity;
import com.wf.qd.R;

import app.ui.binding.AboutUsBindingImpl;
import app.ui.binding.AppContext;

/**
 * 关于我们：应用名与版本号
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AboutUsBindingImpl binding = DataBindingUtil.setContentView(this, R.layout.aboutus_activity);
        binding.toolbar.setNavigationOnClickListener(v -> finish());
        // The version is substituted into the about_us_version format string.
        binding.tvVersion.setText(getString(R.string.about_us_version, AppContext.getVersion(this)));
    }
}
