// Stand-in for the cleaner SDK's com.sdk.clean.battery.BatteryMonitor (vendor SDK, not published anywhere):
// the sticky ACTION_BATTERY_CHANGED broadcast.
package com.sdk.clean.battery;

import android.content.Intent;
import android.content.IntentFilter;

import app.ui.binding.AppContextHolder;

public class BatteryMonitor {

    /**
     * 最近一次电池广播；系统还没发过时返回不带数据的 Intent
     */
    public static Intent getBatteryIntent() {
        Intent intent = AppContextHolder.context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        return intent != null ? intent : new Intent(Intent.ACTION_BATTERY_CHANGED);
    }
}
