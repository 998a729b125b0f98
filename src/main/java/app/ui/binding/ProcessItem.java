/*
 * Holds one app in the boost list. Label, package, memory size and icon are fixed; the process
 * count starts at 1 and the checked flag starts true. isBoostable only reports the checked flag,
 * so unchecking an item is what keeps ProcessManager.boost from stopping it.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;

/**
 * 手机加速列表中的一个应用（同名进程合并，runningCount 为进程数）
 */
public class ProcessItem {
    private final String name;
    private final String packageName;
    /**
     * Bytes of proportional memory when built by ProcessManager, or 0 when no pid was known.
     */
    private final long size;
    private final Drawable icon;
    private int runningCount = 1;
    private boolean checked = true;

    public ProcessItem(String name, String packageName, long size, Drawable icon) {
        this.name = name;
        this.packageName = packageName;
        this.size = size;
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }

    public long getSize() {
        return size;
    }

    public Drawable getIcon() {
        return icon;
    }

    public int getRunningCount() {
        return runningCount;
    }

    public void setRunningCount(int runningCount) {
        this.runningCount = runningCount;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isBoostable() {
        return checked;
    }
}
