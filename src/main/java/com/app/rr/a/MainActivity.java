package com.app.rr.a;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.app.databinding.base.BaseActivity;
import com.wf.qd.R;

import app.ui.binding.HomeFragment;
import app.ui.binding.MainNavigationBinding;
import app.ui.binding.MineFragment;
import app.ui.binding.NewsFragment;

/**
 * 主界面：底部导航切换 首页 / 资讯 / 我的
 */
public class MainActivity extends BaseActivity {
    private final Fragment[] fragments = {HomeFragment.newInstance(), new NewsFragment(), MineFragment.newInstance()};
    private Fragment current;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MainNavigationBinding binding = DataBindingUtil.setContentView(this, R.layout.main_activity);
        binding.bottomNavigation.setOnNavigationItemSelectedListener(this::onTabSelected);
        showTab(0);
    }

    private boolean onTabSelected(MenuItem item) {
        showTab(item.getOrder());
        return true;
    }

    private void showTab(int index) {
        Fragment fragment = fragments[index];
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current != null) {
            transaction.hide(current);
        }
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.frameContainer, fragment);
        }
        transaction.commit();
        current = fragment;
    }
}
