/*
 * Sums total and free space of external storage plus the system root directory, and rounds the
 * total up with roundUpSize. Returns null unless external storage is mounted.
 */
package app.ui.binding;

import android.os.Environment;

public class StorageInfo {

    public static SizeRange getStorageStats() {
        String state = Environment.getExternalStorageState();

        if(Environment.MEDIA_MOUNTED.equals(state)) {
            SizeRange stats = new SizeRange();

            long allTotal = Environment.getExternalStorageDirectory().getTotalSpace() +
                    Environment.getRootDirectory().getTotalSpace();
            long free = Environment.getExternalStorageDirectory().getFreeSpace() +
                    Environment.getRootDirectory().getFreeSpace();

            allTotal = roundUpSize(allTotal);

            stats.total = allTotal;
            stats.available = free;
            return stats;
        }
        return null;
    }

    /**
     * Returns the first value of 1, 2, 4, …, 512, 1000, 2000, …, 512000, 1000000, … that is at
     * least total; zero or a negative total gives 1. Example: 100,000,000,000 gives
     * 128,000,000,000.
     */
    public static long roundUpSize(long total) {
        long base = 1;
        long unit = 1;
        while (base * unit < total) {
            base <<= 1;    // 左移运算符<< ，可以理解为power

            if (base > 512) {
                unit *= 1000L;
                base = 1;
            }
        }
        return base * unit;
    }
}
