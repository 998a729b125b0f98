/*
 * Returns the Application by casting the application context of the held context.
 */
package app.ui.binding;

import android.app.Application;

public class ApplicationHolder {
    public static Application get() {
        return (Application) AppContextHolder.context.getApplicationContext();
    }
}
