/*
 * Converts Celsius to one-decimal Fahrenheit text; 51.23 gives 124.2.
 */
package com.app.rr.util;

import java.util.Locale;

/**
 * 摄氏度转华氏度的文本
 */
public class TemperatureFormatter {

    public static String toFahrenheit(double celsius) {
        return String.format(Locale.getDefault(), "%.1f", celsius * 9 / 5 + 32);
    }
}
