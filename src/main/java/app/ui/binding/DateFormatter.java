/*
 * Formats millisecond timestamps as a date, or as a date with hours and minutes, in the default
 * locale.
 */
package app.ui.binding;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间戳转日期文本
 */
public class DateFormatter {

    public static String format(long time) {
        return formatTime(time);
    }

    public static String formatDate(long time) {
        // Creating a new formatter on each call avoids sharing SimpleDateFormat, which is not
        // thread-safe.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(time));
    }

    public static String formatTime(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(time));
    }
}
