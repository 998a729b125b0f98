/*
 * Hands a task to the shared TaskExecutor pool without waiting.
 */
package app.ui.binding;

/**
 * 在后台线程执行
 */
public class ThreadUtils {
    public static void run(Runnable task) {
        TaskExecutor.getInstance().execute(task);
    }
}
