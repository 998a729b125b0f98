/*
 * Formats byte counts with decimal units of 1000, either as one string or split into a number and
 * a unit. GB values always show two decimals. MB and KB values above 100 drop the decimal, and
 * smaller ones keep one. String.format uses the default locale, so the decimal separator can vary.
 */
package app.ui.binding;

import android.util.Pair;

public class SizeFormatter {

    public static Pair<String, String> formatSizeParts(long size) {
        Pair<String,String> sizePair;
        // Examples: 1,500,000 gives ("1.5", "MB"), 250,000 gives ("250", "KB"), and 999 gives
        // ("999", "B").
        if (size >= 1000 * 1000 * 1000) {
            sizePair = new Pair<>(String.format("%.2f", (float) size / (1000 * 1000 * 1000)), "GB");
        } else if (size >= 1000 * 1000) {
            float value = (float) size / (1000 * 1000);

            sizePair = new Pair<>(String.format(value > 100 ? "%.0f": "%.1f", value), "MB");
        } else if (size >= 1000) {
            float value = (float) size / (1000);

            sizePair = new Pair<>(String.format(value > 100 ? "%.0f": "%.1f", value), "KB");
        } else {
            sizePair = new Pair<>(String.format("%d", size), "B");
        }
        return sizePair;
    }

    /**
     * Returns the same result as formatSizeParts, as an array of number then unit.
     */
    public static String[] splitSize(long size) {
        Pair<String, String> parts = formatSizeParts(size);
        return new String[]{parts.first, parts.second};
    }

    public static String formatSize(long size) {
        String sizeStr;
        if (size >= 1000 * 1000 * 1000) {
            sizeStr = String.format("%.2fGB", (float) size / (1000 * 1000 * 1000));
        } else if (size >= 1000 * 1000) {
            float value = (float) size / (1000 * 1000);
            sizeStr = String.format(value > 100? "%.0fMB": "%.1fMB", value);
        } else if (size >= 1000) {
            float value = (float) size / 1000;
            sizeStr = String.format(value > 100? "%.0fKB": "%.1fKB", value);
        } else {
            sizeStr = String.format("%dB", size);
        }
        return sizeStr;
    }

    /**
     * Rounds up to a whole unit before formatting, so the decimals print as zero. For example,
     * 1,200,000 gives "2.0MB" and 1,500,000,000 gives "2.00GB".
     */
    public static String formatSizeCeil(long size) {
        String sizeStr;
        if (size >= 1000 * 1000 * 1000) {

            sizeStr = String.format("%.2fGB", Math.ceil((float) size / (1000 * 1000 * 1000)));
        } else if (size >= 1000 * 1000) {
            float value = (float) size / (1000 * 1000);
            sizeStr = String.format(value > 100? "%.0fMB": "%.1fMB", Math.ceil(value));
        } else if (size >= 1000) {
            // The over-100 test uses the value before rounding up.
            sizeStr = String.format((float) size/1000 > 100? "%.0fKB": "%.1fKB", Math.ceil((float) size/1000));
        } else {
            sizeStr = String.format("%dB", size);
        }
        return sizeStr;
    }
}
