/*
 * Static helpers that read device facts: build fields, processor count, features and sensors, RAM,
 * and screen size and resolution. The screen values come from the display's real metrics.
 */
package com.app.rr.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.SensorManager;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import app.ui.binding.AppContextHolder;
import app.ui.binding.MemoryUtil;
import app.ui.binding.SizeFormatter;

/**
 * 设备信息
 */
public class DeviceInfo {

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getDeviceName() {
        return Build.MODEL;
    }

    /** 屏幕尺寸（英寸） */
    public static String getScreenSize() {
        DisplayMetrics dm = getRealMetrics();
        // Pixels divided by dpi give inches per side, and the diagonal follows; e.g. 1080x2340 at
        // 400 dpi gives 2.7 and 5.85, so about 6.44 inches, shown as "6.4".
        double inches = Math.hypot(dm.widthPixels / dm.xdpi, dm.heightPixels / dm.ydpi);
        // Formatting uses the default locale, so the decimal separator follows it.
        return String.format("%.1f", inches);
    }

    public static String getTotalRam() {
        return SizeFormatter.formatSizeCeil(MemoryUtil.getTotalMemory());
    }

    public static String getResolution() {
        DisplayMetrics dm = getRealMetrics();
        return dm.widthPixels + "x" + dm.heightPixels;
    }

    public static String getAndroidVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getCpuModel() {
        return Build.HARDWARE;
    }

    public static int getCpuCores() {
        return Runtime.getRuntime().availableProcessors();
    }

    public static boolean supportsMultitouch() {
        return AppContextHolder.context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH);
    }

    public static boolean hasSensor(int type) {
        SensorManager sensorManager = (SensorManager) AppContextHolder.context.getSystemService(Context.SENSOR_SERVICE);
        // A type is reported as present only if the system has a default sensor for it.
        return sensorManager.getDefaultSensor(type) != null;
    }

    private static DisplayMetrics getRealMetrics() {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) AppContextHolder.context.getSystemService(Context.WINDOW_SERVICE);
        // Real metrics cover the whole display, including areas taken by system bars.
        wm.getDefaultDisplay().getRealMetrics(dm);
        return dm;
    }
}
