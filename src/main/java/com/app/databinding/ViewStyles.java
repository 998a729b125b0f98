/*
 * Re-exposes the GridView and MineItem styleable attribute arrays from R under one nested class.
 */
package com.app.databinding;

import com.wf.qd.R;

/**
 * 自定义 View 的属性表
 */
public class ViewStyles {
    public static final class Styleables {
        public static final int[] GridView = R.styleable.GridView;
        public static final int[] MineItem = R.styleable.MineItem;
    }
}
