/*
 * Exposes the application Context held in AppContextHolder through three equivalent accessors. It
 * also adds helpers that read this app's version name and open the system share chooser for plain
 * text.
 */
package app.ui.binding;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

public class AppContext {
    public static Context getContext(){
        return AppContextHolder.context;
    }

    public static Context get() {
        return AppContextHolder.context;
    }

    public static Context getInstance() {
        return AppContextHolder.context;
    }

    /**
     * 应用版本名
     */
    public static String getVersion(Context context) {
        // If the package manager cannot find the context's own package, this returns an empty
        // string rather than null.
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * 系统分享
     */
    public static void share(Activity activity, String title, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // The chooser uses the title twice, as its heading and as the subject extra.
        activity.startActivity(Intent.createChooser(intent, title));
    }
}
