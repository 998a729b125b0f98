/*
 * Hosts the similar photo flow in one container: it adds the first fragment on a fresh start, and
 * the inherited startTransition later calls showTransitionFragment, which swaps in the result
 * screen built with the stored text.
 */
package com.app.rr.similarphoto;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import app.ui.binding.FlContainerActivityBinding;
import app.ui.binding.ResultFragment;

import com.app.rr.base.BaseTransitionActivity;
import com.wf.qd.R;

/**
 * 相似图片：扫描 -> 选择删除 -> 过渡 -> 结果
 */
public class SimilarPhotoActivity extends BaseTransitionActivity {

    public static final String TAG = "SimilarPhotoActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FlContainerActivityBinding binding = DataBindingUtil.setContentView(this, R.layout.similar_photo_activity);
        binding.toolbar.setTitle(R.string.similar_photo_title);
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_container, new SimilarPhotoFragment()).commit();
        }
    }

    @Override
    protected void showTransitionFragment() {
        // The result fragment is also kept in the inherited field.
        resultFragment = ResultFragment.newInstance(TAG, resultText);
        // commitAllowingStateLoss lets the switch happen even after the state has been saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, resultFragment).commitAllowingStateLoss();
    }
}
