/*
 * Base fragment whose view is the root layout of a StateLayoutManager that each subclass builds in
 * initView, with helpers to switch between the content, loading, empty-data and network-error
 * states.
 */
package com.bribevex.news.feed.common;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ns.yc.ycstatelib.StateLayoutManager;

/**
 * 带状态切换（内容/加载中/空数据/网络异常）的 Fragment 基类
 */
public abstract class BaseStatusFragment extends Fragment {

    /**
     * The Context received in onAttach.
     */
    protected Context activity;

    protected StateLayoutManager statusLayout;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activity = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initView must assign statusLayout, because its root layout is returned as the fragment's
        // view right after.
        initView();
        return statusLayout.getRootLayout();
    }

    protected abstract void initView();

    protected void showContent() {
        statusLayout.showContent();
    }

    protected void showLoading() {
        statusLayout.showLoading();
    }

    protected void showEmpty() {
        statusLayout.showEmptyData();
    }

    protected void showError() {
        statusLayout.showNetWorkError();
    }
}
