/*
 * Runs the memory boost flow in one container and tracks the page on screen in current, because
 * the same onBoostFinished callback ends two different steps. show sets current before replacing
 * the fragment. onCreate reads it back from the container after recreation, so the branch still
 * works.
 */
package com.app.rr.boost;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.app.databinding.base.BaseActivity;
import com.app.rr.util.ActionCallback;
import com.wf.qd.R;

import app.ui.binding.AppBarContainerImplBinding;
import app.ui.binding.BoostLoadingFragment;
import app.ui.binding.BoostProgressFragment;
import app.ui.binding.GeneralTransitionFragment;
import app.ui.binding.ProcessManager;
import app.ui.binding.ResultFragment;

/**
 * 手机加速：扫描 -> 加速动画 -> 完成翻转 -> 结果页
 */
public class BoostActivity extends BaseActivity implements BoostCallback, ActionCallback {

    public static final String TAG = "BoostActivity";

    private Fragment current;

    public static void startFrom(Context context, String from) {
        context.startActivity(new Intent(context, BoostActivity.class).putExtra("com.bat.clean.from", from));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppBarContainerImplBinding binding = DataBindingUtil.setContentView(this, R.layout.boost_activity);
        binding.toolbar.setTitle(R.string.memory_boost_title);
        setSupportActionBar(binding.toolbar);
        binding.toolbar.setNavigationOnClickListener(v -> finish());
        if (savedInstanceState == null) {
            show(BoostLoadingFragment.newInstance());
        } else {
            // The field is lost on recreation, so it is read back from whatever fragment the
            // manager restored.
            current = getSupportFragmentManager().findFragmentById(R.id.fl_container);
        }
    }

    // 扫描页结束：停止选中的应用，进加速动画；加速动画结束：进完成页
    @Override
    public void onBoostFinished() {
        // The boost runs only when the loading page is current. Any other current page, such as
        // the progress page, leads to the transition page instead.
        if (current instanceof BoostLoadingFragment) {
            ProcessManager.getInstance().boost();
            show(BoostProgressFragment.newInstance());
        } else {
            show(GeneralTransitionFragment.newInstance(TAG));
        }
    }

    @Override
    public void onTransitionEnd(ImageView view, String text) {
        show(ResultFragment.newInstance(TAG, text));
    }

    private void show(Fragment fragment) {
        current = fragment;
        // commitAllowingStateLoss lets a step that ends after the state is saved still switch
        // pages without throwing.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, fragment).commitAllowingStateLoss();
    }
}
