/*
 * LinearLayoutManager that catches an IndexOutOfBoundsException thrown while laying out children.
 * A layout pass in which the adapter's data changed midway is then skipped instead of crashing,
 * and the stack trace is still printed.
 */
package com.app.clean.adapter;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 数据在布局期间被改动时，RecyclerView会抛IndexOutOfBoundsException，这里忽略那一次布局
 */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {

    public WrapContentLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
