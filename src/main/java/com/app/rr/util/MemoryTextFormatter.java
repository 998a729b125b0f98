/*
 * Builds HTML text for storage use: the used amount in a white font tag, then a slash and the
 * total.
 */
package com.app.rr.util;

/**
 * 首页存储用量的 HTML 文本：已用/总共
 */
public class MemoryTextFormatter {

    private static final MemoryTextFormatter INSTANCE = new MemoryTextFormatter();

    public static MemoryTextFormatter getInstance() {
        return INSTANCE;
    }

    public String format(String used, String total) {
        return "<font color='#FFFFFF'>" + used + "</font>/" + total;
    }
}
