/*
 * Static helpers that join their arguments with single spaces and log the result under one fixed
 * tag; d and debug both log at debug level, log at verbose, info at info and error at error.
 */
package app.ui.binding;

import android.util.Log;

import java.util.Arrays;

/**
 * 日志输出
 */
public class Logger {

    private static final String TAG = "Logger";

    public static void d(Object... args) {
        Log.d(TAG, join(args));
    }

    public static void debug(Object... args) {
        Log.d(TAG, join(args));
    }

    public static void log(Object... args) {
        Log.v(TAG, join(args));
    }

    public static void info(Object... args) {
        Log.i(TAG, join(args));
    }

    public static void error(Object... args) {
        Log.e(TAG, join(args));
    }

    private static String join(Object[] args) {
        StringBuilder sb = new StringBuilder();
        for (Object arg : args) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            // Object arrays print through deepToString, and null prints as "null"; e.g. ("a",
            // null, new Object[]{1}) gives "a null [1]". Primitive arrays are not Object[] and use
            // String.valueOf.
            sb.append(arg instanceof Object[] ? Arrays.deepToString((Object[]) arg) : String.valueOf(arg));
        }
        return sb.toString();
    }
}
