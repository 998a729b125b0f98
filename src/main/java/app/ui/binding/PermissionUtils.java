/*
 * Checks runtime permissions through ContextCompat, for one permission or an array.
 */
package app.ui.binding;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public class PermissionUtils {

    /**
     * Returns true at the first missing permission and false when every entry is granted; an empty
     * array gives false.
     */
    public static  boolean lacksAnyPermission(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (lacksPermission(context, permission)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only PERMISSION_DENIED counts as missing.
     */
    public static boolean lacksPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED;
    }

}
