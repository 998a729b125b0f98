/*
 * Reports device memory: total memory from the first line of /proc/meminfo, available memory from
 * ActivityManager, and a used percentage that combines them.
 */
package app.ui.binding;

import android.app.ActivityManager;
import android.content.Context;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class MemoryUtil {

    public static int getUsedPercent() {
        long totalMemorySize = getTotalMemory();
        long availableSize = getAvailableMemory();
        // Returns 0 instead of dividing when /proc/meminfo could not be read. Example: a total of
        // 4,000,000,000 with 1,000,000,000 available gives 75.
        if (totalMemorySize == 0) {
            return 0;
        }
        return (int) ((totalMemorySize - availableSize) * 100L * 1.0F / totalMemorySize);
    }
    public static long getTotalMemory() {
        long totalSize = 0;
        String dir = "/proc/meminfo";
        try {
            FileReader fr = new FileReader(dir);
            BufferedReader br = new BufferedReader(fr, 8192);
            String memoryLine = br.readLine();
            String[] subMemoryLine = memoryLine.split("\\s+");
            // Splits the line on whitespace and takes the second token as a kB count, then
            // multiplies by 1024 to get bytes. For example, "MemTotal: 3900000 kB" gives
            // 3,993,600,000. An IOException leaves totalSize at 0.
            totalSize = Long.valueOf(subMemoryLine[1]).intValue() * 1024L;  // 系统总内存，由KB换算为字节
            br.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return totalSize;
    }

    public static long getAvailableMemory() {
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        ActivityManager activityManager = null;
        try {
            // If this lookup throws, the method returns the availMem value of the freshly built
            // MemoryInfo.
            activityManager = (ActivityManager) AppContextHolder.context.getSystemService(Context.ACTIVITY_SERVICE);
            activityManager.getMemoryInfo(memoryInfo);
        } catch (Exception e){
            e.printStackTrace();
        }
        return memoryInfo.availMem;
    }
}
