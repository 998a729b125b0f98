/*
 * Shows phone information in two tabs, status and overview, through a ViewPager linked to a tab
 * bar.
 */
package com.app.rr.pinfo;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.app.clean.adapter.BaseFragmentPagerAdapter;
import com.app.databinding.base.BaseActivity;
import com.wf.qd.R;

import app.ui.binding.TabSegmentActivityBinding;

/**
 * 手机信息：状态、概览两个标签页
 */
public class PhoneInfoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TabSegmentActivityBinding binding = DataBindingUtil.setContentView(this, R.layout.phone_info_activity);
        binding.toolbar.setNavigationOnClickListener(v -> finish());
        binding.contentViewPager.setAdapter(new PhoneInfoPagerAdapter(getSupportFragmentManager()));
        binding.tabSegment.setupWithViewPager(binding.contentViewPager);
    }

    private class PhoneInfoPagerAdapter extends BaseFragmentPagerAdapter {

        PhoneInfoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Position 0 is the status page, and every other position gives the overview.
            Fragment fragment = position == 0 ? PhoneStatusFragment.newInstance() : PhoneOverviewFragment.newInstance();
            // Each created page is handed to the base adapter's addFragment.
            addFragment(fragment);
            return fragment;
        }

        @Override
        public int getCount() {
            // Two pages, which matches the two tab titles below.
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getString(position == 0 ? R.string.mobile_info_tab_status : R.string.mobile_info_tab_overview);
        }
    }
}
