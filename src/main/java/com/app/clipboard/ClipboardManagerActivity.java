/*
 * Hosts each clipboard step as a fragment in fl_container, and every switch replaces the current
 * fragment. The loading fragment calls showContent and the list fragment calls showProgress; both
 * are package-private for that reason. showDefaultPage serves ClipboardNavigator callers, and
 * showTransitionFragment builds the result page from the resultText field of the base class.
 */
package com.app.clipboard;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import app.ui.binding.ClipboardProgressFragment;
import app.ui.binding.FlContainerActivityBinding;
import app.ui.binding.GeneralTransitionFragment;
import app.ui.binding.ResultFragment;

import com.app.rr.base.BaseTransitionActivity;
import com.wf.qd.R;

import java.util.ArrayList;

/**
 * 剪贴板管理：读取 -> 历史列表 -> 删除动画 -> 过渡页 -> 结果页
 */
public class ClipboardManagerActivity extends BaseTransitionActivity implements ClipboardNavigator {

    /**
     * Passed to the transition and result fragments to identify this flow.
     */
    public static final String TAG = "ClipboardManagerActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FlContainerActivityBinding binding = DataBindingUtil.setContentView(this, R.layout.clipboard_manager_activity);
        binding.toolbar.setTitle(R.string.clipboard_manager_title);
        binding.toolbar.setNavigationOnClickListener(v -> finish());
        // Runs only on first creation. After a recreate the fragment manager restores the current
        // fragment, and starting over would return to the loading step.
        if (savedInstanceState == null) {
            showFragment(new ClipboardLoadingFragment());
        }
    }

    private void showFragment(Fragment fragment) {
        // commitAllowingStateLoss lets switches triggered from background work, such as the
        // loading fragment's, go through even after state has been saved, at the cost of the
        // switch possibly not surviving a restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, fragment).commitAllowingStateLoss();
    }

    void showContent() {
        showFragment(new ClipboardContentFragment());
    }

    void showProgress(ArrayList<Integer> ids) {
        showFragment(ClipboardProgressFragment.newInstance(ids));
    }

    @Override
    public void showDefaultPage() {
        showFragment(GeneralTransitionFragment.newInstance(TAG));
    }

    @Override
    protected void showTransitionFragment() {
        showFragment(ResultFragment.newInstance(TAG, resultText));
    }
}
