/*
 * Installs a fake app under a package name and label into Robolectric's package manager for the
 * boost-related tests, and gives it a plain ColorDrawable icon so that looking up the app icon
 * returns a drawable.
 */
package com.app.rr.boost;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.drawable.ColorDrawable;

import org.robolectric.RuntimeEnvironment;

/** Helpers for the boost / CPU cooler / battery saver tests (screen helpers: {@link com.app.ScreenTestSupport}). */
public class BoostTestSupport {

    public static void install(String pkg, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setApplicationIcon(pkg, new ColorDrawable());
    }
}
