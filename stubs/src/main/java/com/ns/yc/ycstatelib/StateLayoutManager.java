// Stands in for YCStateLib (yangchong211, not on Maven Central): StateLayoutManager and its builder.
// Switches one of content / loading / empty / net-error views; empty click -> retry listener,
// net-error click -> network listener.
package com.ns.yc.ycstatelib;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

public class StateLayoutManager {

    private final FrameLayout root;
    private final int[] layouts;
    private final View[] views = new View[4];
    private final OnRetryListener retryListener;
    private final OnNetworkListener networkListener;

    private StateLayoutManager(Builder builder) {
        root = new FrameLayout(builder.context);
        layouts = builder.layouts;
        retryListener = builder.retryListener;
        networkListener = builder.networkListener;
        show(0);
    }

    public static Builder newBuilder(Context context, boolean showNetworkError) {
        return new Builder(context);
    }

    public View getRootLayout() {
        return root;
    }

    public void showContent() {
        show(0);
    }

    public void showLoading() {
        show(1);
    }

    public void showEmptyData() {
        show(2);
    }

    public void showNetWorkError() {
        show(3);
    }

    private void show(int index) {
        if (views[index] == null) {
            if (layouts[index] == 0) {
                return;
            }
            views[index] = LayoutInflater.from(root.getContext()).inflate(layouts[index], root, false);
            root.addView(views[index]);
            if (index == 2 && retryListener != null) {
                views[index].setOnClickListener(v -> retryListener.onRetry());
            } else if (index == 3 && networkListener != null) {
                views[index].setOnClickListener(v -> networkListener.onNetwork());
            }
        }
        for (int i = 0; i < views.length; i++) {
            if (views[i] != null) {
                views[i].setVisibility(i == index ? View.VISIBLE : View.GONE);
            }
        }
    }

    public static class Builder {
        private final Context context;
        private final int[] layouts = new int[4];
        private OnRetryListener retryListener;
        private OnNetworkListener networkListener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder contentView(int contentLayout) {
            layouts[0] = contentLayout;
            return this;
        }

        public Builder loadingView(int loadingLayout) {
            layouts[1] = loadingLayout;
            return this;
        }

        public Builder emptyDataView(int emptyLayout) {
            layouts[2] = emptyLayout;
            return this;
        }

        public Builder netWorkErrorView(int netErrorLayout) {
            layouts[3] = netErrorLayout;
            return this;
        }

        public Builder onRetryListener(OnRetryListener listener) {
            retryListener = listener;
            return this;
        }

        public Builder onNetworkListener(OnNetworkListener listener) {
            networkListener = listener;
            return this;
        }

        public StateLayoutManager build() {
            return new StateLayoutManager(this);
        }
    }
}
