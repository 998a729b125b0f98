/*
 * Package name and display name are fixed. checked is the only field that can change, and because
 * it starts true every new entry counts as selected until it is unchecked.
 */
package app.ui.binding;

/**
 * 超级省电列表中的一个耗电应用（初始为选中）
 */
public class BatteryApp {
    private final String packageName;
    private final String appName;
    private boolean checked = true;

    public BatteryApp(String packageName, String appName) {
        this.packageName = packageName;
        this.appName = appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAppName() {
        return appName;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
