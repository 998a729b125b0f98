/*
 * Builds toasts from string resources: error ones are short and warning ones are long. The toast
 * is returned without being shown, so callers must call show() themselves.
 */
package app.ui;

import android.content.Context;
import android.widget.Toast;

import androidx.annotation.StringRes;

public class ToastUtil {
    public static Toast error(Context context, @StringRes int text) {
        return Toast.makeText(context, text, Toast.LENGTH_SHORT);
    }

    public static Toast warning(Context context, @StringRes int text) {
        return Toast.makeText(context, text, Toast.LENGTH_LONG);
    }
}
