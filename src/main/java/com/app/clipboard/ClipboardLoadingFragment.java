/*
 * Waits for the view's window to gain focus and then saves the current system clipboard text into
 * history on TaskExecutor. Afterwards it tells the host ClipboardManagerActivity to show the
 * history list. The focus listener removes itself the first time focus arrives, so load runs once
 * for this view.
 */
package com.app.clipboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.binding.ClipboardLoadingFragmentBinding;
import app.ui.binding.TaskExecutor;

import com.app.rr.base.BaseFragment;

/**
 * 读取系统剪贴板（窗口获得焦点后才读得到），新的内容存入历史，然后显示列表
 */
public class ClipboardLoadingFragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return ClipboardLoadingFragmentBinding.inflate(inflater, container, false).getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        view.getViewTreeObserver().addOnWindowFocusChangeListener(new ViewTreeObserver.OnWindowFocusChangeListener() {
            @Override
            public void onWindowFocusChanged(boolean hasFocus) {
                if (hasFocus) {
                    // Removed before loading so that later focus changes do not start another
                    // save.
                    view.getViewTreeObserver().removeOnWindowFocusChangeListener(this);
                    load(view);
                }
            }
        });
    }

    private void load(View view) {
        TaskExecutor.getInstance().execute(() -> {
            ClipboardUtils.saveCurrentClip();
            // Returns to the main thread through view.post. isAdded guards against the fragment
            // having been removed while the save ran, since requireActivity would throw then.
            view.post(() -> {
                if (isAdded()) {
                    ((ClipboardManagerActivity) requireActivity()).showContent();
                }
            });
        });
    }
}
