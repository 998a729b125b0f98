/*
 * Forwards event triples and thrown errors to Logger under the Analytics tag.
 */
package app.ui.binding;

/**
 * 统计事件：记录到日志
 */
public class Analytics {

    public static void onEvent(String category, String action, String label) {
        Logger.info("Analytics", category, action, label);
    }

    public static void reportError(Throwable e) {
        Logger.error("Analytics", e);
    }
}
