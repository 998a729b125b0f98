/*
 * Queues runnables on a Handler bound to the main looper, so they run later on the UI thread in
 * posting order.
 */
package app.ui.binding;

import android.os.Handler;
import android.os.Looper;

/**
 * 把后台结果投递到主线程
 */
public class MainThreadTask {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void post(Runnable task) {
        MAIN.post(task);
    }
}
