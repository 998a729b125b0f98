/*
 * Sets the window status bar colour for an activity.
 */
package com.app.rr.util;

import android.app.Activity;

public class ResourceUtils {
    /**
     * 设置状态栏颜色
     */
    public static void setStatusBarColor(Activity activity, int color) {
        // A null activity is ignored.
        if (activity != null) {
            activity.getWindow().setStatusBarColor(color);
        }
    }
}
