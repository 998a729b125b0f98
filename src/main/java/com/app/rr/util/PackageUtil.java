/*
 * Opens the system screen for uninstalling a given package.
 */
package com.app.rr.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class PackageUtil {

    /** 打开系统卸载界面 */
    public static void uninstall(Context context, String packageName) {
        // The request is only started here, so the uninstall result never comes back to this
        // caller.
        context.startActivity(new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + packageName)));
    }
}
