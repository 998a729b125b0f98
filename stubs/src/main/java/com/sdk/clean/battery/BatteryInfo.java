// Stand-in for the cleaner SDK's com.sdk.clean.battery.BatteryInfo (vendor SDK, not published anywhere):
// battery facts from the sticky battery broadcast, in the SDK's codes (health 1 = good; plug 0 = USB, 1 = AC, 2 = wireless).
package com.sdk.clean.battery;

import android.content.Intent;
import android.os.BatteryManager;

import app.ui.binding.AppContextHolder;

public class BatteryInfo {

    /**
     * 0 未知，1 良好，2 过热，3 损坏，4 过压，5 故障，6 过冷
     */
    public static int getHealth() {
        return intent().getIntExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_UNKNOWN) - 1;
    }

    public static int getLevel() {
        Intent intent = intent();
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        return scale > 0 ? intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100 / scale : 0;
    }

    /**
     * 电池容量 mAh（系统 PowerProfile 的 battery.capacity）
     */
    public static double getCapacity() {
        try {
            Class<?> cls = Class.forName("com.android.internal.os.PowerProfile");
            Object profile = cls.getConstructor(android.content.Context.class).newInstance(AppContextHolder.context);
            return (double) cls.getMethod("getAveragePower", String.class).invoke(profile, "battery.capacity");
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 电压 mV
     */
    public static int getVoltage() {
        return intent().getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
    }

    /**
     * 温度 ℃
     */
    public static float getTemperature() {
        return intent().getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10f;
    }

    public static boolean isCharging() {
        int status = intent().getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        return status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
    }

    /**
     * 0 USB，1 交流电，2 无线，-1 未接电源
     */
    public static int getPlugType() {
        switch (intent().getIntExtra(BatteryManager.EXTRA_PLUGGED, 0)) {
            case BatteryManager.BATTERY_PLUGGED_USB:
                return 0;
            case BatteryManager.BATTERY_PLUGGED_AC:
                return 1;
            case BatteryManager.BATTERY_PLUGGED_WIRELESS:
                return 2;
            default:
                return -1;
        }
    }

    public static String getTechnology() {
        String technology = intent().getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);
        return technology != null ? technology : "";
    }

    private static Intent intent() {
        return BatteryMonitor.getBatteryIntent();
    }
}
