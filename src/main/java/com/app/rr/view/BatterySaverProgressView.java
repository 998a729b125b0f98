/*
 * A centred horizontal row of app icons, 40 dp square, one for each app in the given list.
 * setRunningApps rebuilds the row; release empties it.
 */
package com.app.rr.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

import app.ui.binding.AppInfoUtil;
import app.ui.binding.BatteryApp;
import app.ui.binding.DensityUtils;

/**
 * 超级省电进度页：一排要停止的应用图标
 */
public class BatterySaverProgressView extends LinearLayout {

    public BatterySaverProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Centres the icons both ways within the layout.
        setGravity(Gravity.CENTER);
    }

    public void setRunningApps(List<BatteryApp> apps) {
        // Old icons are removed first, so each call replaces the row; an empty list leaves it
        // blank.
        removeAllViews();
        // Converted once and reused for every icon.
        int size = DensityUtils.dpToPx(40);
        for (BatteryApp app : apps) {
            ImageView icon = new ImageView(getContext());
            icon.setImageDrawable(AppInfoUtil.getAppIcon(app.getPackageName()));
            addView(icon, new LayoutParams(size, size));
        }
    }

    public void release() {
        removeAllViews();
    }
}
