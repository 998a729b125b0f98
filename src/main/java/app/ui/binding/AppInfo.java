/*
 * Immutable snapshot of an installed app: package name, label, icon, version string, package size
 * and last update time. All six fields are set in the constructor and can only be read afterwards.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;

/**
 * 已安装应用
 */
public class AppInfo {
    private final String packname;
    private final String appName;
    /**
     * The Drawable is kept by reference, so this object shares the same instance with whoever
     * passed it in.
     */
    private final Drawable appIcon;
    private final String version;
    /**
     * Stored exactly as the caller supplies it; no conversion happens here.
     */
    private final long pkgSize;
    private final long lastUpdateTime;

    public AppInfo(String packname, String appName, Drawable appIcon, String version, long pkgSize, long lastUpdateTime) {
        this.packname = packname;
        this.appName = appName;
        this.appIcon = appIcon;
        this.version = version;
        this.pkgSize = pkgSize;
        this.lastUpdateTime = lastUpdateTime;
    }

    public String getPackname() {
        return packname;
    }

    public String getAppName() {
        return appName;
    }

    public Drawable getAppIcon() {
        return appIcon;
    }

    public String getVersion() {
        return version;
    }

    public long getPkgSize() {
        return pkgSize;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }
}
