/*
 * Builds an android.resource URI that points at a package's application icon.
 */
package app.ui.binding;

import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * 应用图标的资源地址，交给 Glide 加载
 */
public class AppStrings {
    public static Uri toUri(String packageName) {
        int icon = 0;
        try {
            icon = AppContextHolder.context.getPackageManager().getApplicationInfo(packageName, 0).icon;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.error("AppStrings", e);
        }
        // When the package is not found, the error is logged and the URI ends in resource id 0.
        return Uri.parse("android.resource://" + packageName + "/" + icon);
    }
}
