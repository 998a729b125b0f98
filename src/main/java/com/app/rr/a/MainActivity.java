/*
 * Keeps three tab pages in one container and switches among them by hiding the current page and
 * showing or adding the chosen one, so each page keeps its state. Each page is added with its
 * array index as its tag, and onCreate uses that tag to pick up restored pages after recreation.
 */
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
        // 重建时沿用恢复的页面，不再叠加新的
        for (int i = 0; i < fragments.length; i++) {
            Fragment restored = getSupportFragmentManager().findFragmentByTag(String.valueOf(i));
            if (restored != null) {
                fragments[i] = restored;
                // The page that was not hidden when the state was saved becomes current again.
                if (!restored.isHidden()) {
                    current = restored;
                }
            }
        }
        if (current == null) {
            showTab(0);
        }
    }

    private boolean onTabSelected(MenuItem item) {
        // The menu item's order is used as the array index, so the items must be ordered 0 to 2 to
        // match fragments.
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
            // This index tag is the one the restore loop in onCreate looks up.
            transaction.add(R.id.frameContainer, fragment, String.valueOf(index));
        }
        transaction.commit();
        current = fragment;
    }
}
