/*
 * Holds the application Context in a static field for code without its own, and on init starts
 * BackgroundTasks.run on the TaskExecutor.
 */
package app.ui.binding;

import android.content.Context;

public class AppContextHolder {
    public static Context context;

    public static void init(Context context){
        AppContextHolder.context = context;

        runBackgroundTasks();
    }

    /**
     * 初始化数据
     */
    public static void runBackgroundTasks() {
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                BackgroundTasks.run();
            }
        });
    }
}
