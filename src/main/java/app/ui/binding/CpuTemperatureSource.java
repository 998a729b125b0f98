/*
 * scan wraps read in a deferred Observable, so the sysfs files are read again on each subscription
 * and on whatever thread subscribes. read keeps no state between calls.
 */
package app.ui.binding;

import com.sdk.clean.battery.BatteryInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import io.reactivex.Observable;

/**
 * CPU 温度：读 /sys/class/thermal 下各温区，取 CPU 温区中最高的（没有 CPU 温区取全部温区中最高的），
 * 一个温区都读不到时用电池温度
 */
public class CpuTemperatureSource {

    static String thermalPath = "/sys/class/thermal";

    public static Observable<TempReading> scan() {
        return Observable.fromCallable(CpuTemperatureSource::read);
    }

    private static TempReading read() {
        double cpu = 0;
        double max = 0;
        File[] zones = new File(thermalPath).listFiles((dir, name) -> name.startsWith("thermal_zone"));
        if (zones != null) {
            for (File zone : zones) {
                try {
                    double t = Double.parseDouble(readLine(new File(zone, "temp")));
                    // A temp file of 45000 becomes 45.0. A value of exactly 1000 is kept as is and
                    // then rejected by the range check below.
                    if (t > 1000) {
                        t /= 1000; // 多数设备以千分之一度为单位
                    }
                    if (t <= 0 || t >= 150) {
                        continue;
                    }
                    max = Math.max(max, t);
                    // max is already updated at this point, so a zone whose type file cannot be
                    // read still counts toward the any-zone fallback.
                    if (readLine(new File(zone, "type")).toLowerCase().contains("cpu")) {
                        cpu = Math.max(cpu, t);
                    }
                } catch (Exception e) {
                    // Covers unparsable numbers and empty files, where readLine returns null; the
                    // zone and exception are passed to Logger and the zone is skipped.
                    Logger.d("CpuTemperatureSource", zone + ": " + e);
                }
            }
        }
        double value = cpu > 0 ? cpu : max > 0 ? max : BatteryInfo.getTemperature();
        // Rounds to one decimal: 45.678 becomes round(456.78) = 457, then 45.7.
        return new TempReading(Math.round(value * 10) / 10.0);
    }

    private static String readLine(File file) throws IOException {
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            return reader.readLine().trim();
        }
    }
}
