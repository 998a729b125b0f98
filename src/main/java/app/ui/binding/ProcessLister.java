/*
 * Lists running processes by scanning /proc for directories whose names parse as integers,
 * wrapping each pid in an AndroidProcess. An entry whose files cannot be read is skipped, and the
 * failure is logged only when the debug flag is set.
 */
package app.ui.binding;

import android.util.Log;

import com.jaredrummler.android.processes.models.AndroidProcess;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Utility class for getting detailed information about running Android processes.
 */
public class ProcessLister {
    /**
     * Starts false, and nothing here changes it, so logError writes nothing.
     */
    private static boolean debug = false;

    public static void logError(Throwable t, String tmpl, Object... args) {
        if (debug) {
            // Calls String.format only when args are given, so a template with no args is logged
            // as written, even if it contains %.
            Log.d("AndroidProcesses", args.length == 0 ? tmpl : String.format(tmpl, args), t);
        }
    }
    public static List<AndroidProcess> listProcesses() {
        List<AndroidProcess> processes = new ArrayList();
        File[] files = new File("/proc").listFiles();
        for (File file : files) {
            if (!file.isDirectory()) {
                continue;
            }
            int pid;
            try {
                // Names that are not numbers, such as "self", are skipped here.
                pid = Integer.parseInt(file.getName());
            } catch (NumberFormatException e) {
                // this is not a process directory
                continue;
            }

            try {
                processes.add(new AndroidProcess(pid));
            } catch (IOException e) {
                logError(e, "Error reading from /proc/%d.", pid);
                continue;
            }
        }
        return processes;
    }
}
