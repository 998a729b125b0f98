/*
 * Hosts the video cleanup flow in one container. It first shows the list fragment, which later
 * swaps in the deleting step; when the base class calls showTransitionFragment, a result page
 * built from the inherited resultText replaces it.
 */
package com.app.rr.videomanager;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import app.ui.binding.ResultFragment;
import app.ui.binding.ToolbarFrameBinding;

import com.app.rr.base.BaseTransitionActivity;
import com.wf.qd.R;

/**
 * 视频管理：列出视频 -> 删除勾选的 -> 过渡 -> 结果
 */
public class VideoManagerActivity extends BaseTransitionActivity {

    /**
     * Passed to the deleting and result fragments so they know which screen they serve.
     */
    public static final String TAG = "VideoManagerActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToolbarFrameBinding binding = DataBindingUtil.setContentView(this, R.layout.video_manager_activity);
        binding.toolbar.setTitle(R.string.video_manager_title);
        setSupportActionBar(binding.toolbar);
        // Safe to dereference because setSupportActionBar was just called with a toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Only added on first creation; after recreation the fragment manager restores the current
        // fragment, and adding again would stack a second list.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_container, new VideoListFragment()).commit();
        }
    }

    @Override
    protected void showTransitionFragment() {
        // Stores the new fragment in the inherited resultFragment field before showing it.
        resultFragment = ResultFragment.newInstance(TAG, resultText);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, resultFragment).commitAllowingStateLoss();
    }
}
