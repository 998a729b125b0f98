/*
 * Shows one clipboard entry's text and time, read from the launching intent. On delete it swaps in
 * a progress page for that entry's id. showDefaultPage puts up the transition page, and
 * showTransitionFragment puts up the result page with resultText. Every page goes into
 * fl_container.
 */
package com.app.clipboard.content;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import app.ui.binding.ClipboardManagerContentActivityBinding;
import app.ui.binding.ClipboardProgressFragment;
import app.ui.binding.DateFormatter;
import app.ui.binding.GeneralTransitionFragment;
import app.ui.binding.ResultFragment;

import com.app.clipboard.ClipboardNavigator;
import com.app.rr.base.BaseTransitionActivity;
import com.wf.qd.R;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 一条剪贴板历史的全文，可删除
 */
public class ClipboardManagerContentActivity extends BaseTransitionActivity implements ClipboardNavigator {

    public static final String TAG = "ClipboardManagerContentActivity";
    public static final String EXTRA_ID = "com.bat.clean.extra_clipboard_id";
    public static final String EXTRA_TEXT = "com.bat.clean.extra_clipboard_text";
    public static final String EXTRA_TIMESTAMP = "com.bat.clean.extra_clipboard_timestamp";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ClipboardManagerContentActivityBinding binding = DataBindingUtil.setContentView(this, R.layout.clipboard_manager_content_activity);
        binding.toolbar.setTitle(R.string.clipboard_manager_title);
        binding.toolbar.setNavigationOnClickListener(v -> finish());
        binding.tvText.setText(getIntent().getStringExtra(EXTRA_TEXT));
        // If the timestamp extra is missing, it falls back to 0 before formatting.
        binding.tvTimestamp.setText(DateFormatter.formatTime(getIntent().getLongExtra(EXTRA_TIMESTAMP, 0)));
        binding.btnDelete.setOnClickListener(v -> {
            ((View) binding.tvText.getParent()).setVisibility(View.GONE);
            // The single id, or -1 when the extra is missing, is copied out of the immutable
            // singletonList into a mutable ArrayList.
            showFragment(ClipboardProgressFragment.newInstance(new ArrayList<>(Collections.singletonList(getIntent().getIntExtra(EXTRA_ID, -1)))));
        });
    }

    private void showFragment(Fragment fragment) {
        // commitAllowingStateLoss avoids an IllegalStateException when a page change arrives after
        // the state has been saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, fragment).commitAllowingStateLoss();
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
