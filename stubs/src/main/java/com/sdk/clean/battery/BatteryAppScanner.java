// Stand-in for the cleaner SDK's com.sdk.clean.battery.BatteryAppScanner (vendor SDK, not published anywhere):
// the installed, non-system apps used since a given time, from UsageStats (needs PACKAGE_USAGE_STATS).
package com.sdk.clean.battery;

import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

import app.ui.binding.AppContextHolder;
import app.ui.binding.BatteryApp;

public class BatteryAppScanner {

    public static List<BatteryApp> scan(long since) {
        Context context = AppContextHolder.context;
        PackageManager pm = context.getPackageManager();
        UsageStatsManager usm = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        List<BatteryApp> apps = new ArrayList<>();
        for (UsageStats stats : usm.queryAndAggregateUsageStats(since, System.currentTimeMillis()).values()) {
            String pkg = stats.getPackageName();
            if (stats.getLastTimeUsed() < since || pkg.equals(context.getPackageName())) {
                continue;
            }
            try {
                ApplicationInfo info = pm.getApplicationInfo(pkg, 0);
                if ((info.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                    apps.add(new BatteryApp(pkg, pm.getApplicationLabel(info).toString()));
                }
            } catch (PackageManager.NameNotFoundException ignored) {
                // 已卸载
            }
        }
        return apps;
    }
}
