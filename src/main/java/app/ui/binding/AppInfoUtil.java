/*
 * Reads labels and icons of installed apps and of APK files on disk, checks whether a package is
 * installed, reads an archive's activities and services, and stops a package's processes. Methods
 * that take no Context use the shared AppContextHolder context, so that context must be set before
 * they are called. loadSnippet builds a separate Resources object over the APK file so that the
 * archive's own label and icon resources can be resolved.
 */
package app.ui.binding;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class AppInfoUtil {

    /**
     * Pairs an app's display label with its icon, in the form loadSnippet returns them.
     */
    public static class AppSnippet {

        public CharSequence label;  // eg. qq
        public Drawable icon;  //　图标

        public AppSnippet(CharSequence label, Drawable icon) {
            this.label = label;
            this.icon = icon;
        }

        @Override
        public String toString() {
            return "AppSnippet{" +
                    "label=" + label +
                    ", icon=" + icon +
                    '}';
        }
    }

    /**
     * Takes the label from the labelRes text, else from nonLocalizedLabel, else from packageName.
     * Takes the icon from the appInfo.icon drawable, else from the package manager's default
     * activity icon. A resource that cannot be found falls through to the next choice instead of
     * throwing.
     */
    public static AppSnippet loadSnippet(Context context, ApplicationInfo appInfo, File apkPath) {
        final String archiveFilePath = apkPath.getAbsolutePath();
        AssetManager assMgr = null;
        Resources resources = context.getResources();
        try {
            // AssetManager's no-argument constructor and addAssetPath are reached by reflection.
            // Each reflective exception is only printed, not rethrown.
            assMgr = AssetManager.class.newInstance();
            assMgr.getClass().getMethod("addAssetPath", String.class).invoke(assMgr, archiveFilePath); // 加载Apk里面的资源
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        // Pairs the APK's assets with this app's display metrics and configuration, so lookups
        // resolve for the current screen and locale.
        Resources res = new Resources(assMgr, resources.getDisplayMetrics(), resources.getConfiguration());
        CharSequence label = null;
        // A zero id means no label resource is set, so the lookup is skipped.
        if (appInfo.labelRes != 0) { // labelRes有值才会根据R文件进行有效的获取
            try {
                label = res.getText(appInfo.labelRes);
            } catch (Resources.NotFoundException e) {
            }
        }
        if (label == null) {
            label = (appInfo.nonLocalizedLabel != null) ? appInfo.nonLocalizedLabel : appInfo.packageName; // 获取的包名
        }
        // Retrieve icon
        Drawable icon = null;
        if (appInfo.icon != 0) {
            try {
                icon = res.getDrawable(appInfo.icon);
            } catch (Resources.NotFoundException e) {
            }
        }
        if (icon == null) {
            PackageManager pm = context.getPackageManager();
            icon = pm.getDefaultActivityIcon();
        }
        return new AppSnippet(label, icon);
    }

    /**
     * Returns null for a null or empty name, and also when the package lookup throws.
     */
    public static Drawable getAppIcon(String packageName) {
        if(TextUtils.isEmpty(packageName)) {
            return null;
        }
        PackageManager pm = AppContextHolder.context.getPackageManager();
        Drawable icon = null;
        try {
            icon = pm.getApplicationIcon(packageName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return icon;
    }

    /**
     * A null or empty name gives "", but a failed lookup gives null, so callers can receive two
     * different empty values.
     */
    public static String getAppLabel(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return "";
        }
        PackageManager pm = AppContextHolder.context.getPackageManager();
        try {
            ApplicationInfo applicationInfo = pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            return pm.getApplicationLabel(applicationInfo).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * True only when getPackageInfo returns an object. Any exception, including a package that is
     * not found, yields false.
     */
    public static boolean isInstalled(String packageName) {
        try {
            PackageInfo packageInfo = AppContextHolder.context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return packageInfo != null;
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Parses the APK at the path without installing it. GET_ACTIVITIES | GET_SERVICES asks for
     * those arrays to be filled in the result.
     */
    public static PackageInfo getArchiveInfo(String apkFilePath) {
        return AppContextHolder.context.getPackageManager().getPackageArchiveInfo(apkFilePath,
                PackageManager.GET_ACTIVITIES
                        | PackageManager.GET_SERVICES);
    }
    /**
     * First asks ActivityManager to kill background processes, then calls forceStopPackage by
     * reflection. Any exception from either step is dropped, so the caller gets no signal of the
     * outcome.
     */
    public static void forceStop(String packageName) {
        try {
            ActivityManager activityManager = (ActivityManager) AppContextHolder.context.getSystemService(Context.ACTIVITY_SERVICE);
            activityManager.killBackgroundProcesses(packageName);
            // 反射调用 forceStopPackage
            Method method = activityManager.getClass().getMethod("forceStopPackage", String.class);
            method.setAccessible(true);
            method.invoke(activityManager, packageName);
        }catch (Exception e) {
        }
    }
}
