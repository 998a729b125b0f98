/*
 * Logs at info level and applies String.format only when arguments are passed, so a message with a
 * bare % and no arguments is logged unchanged.
 */
package app.ui.binding;

import android.util.Log;

public class AdLogger {
  public static void log(String tag, String message, Object... args) {
    Log.i(tag, args.length == 0 ? message : String.format(message, args));
  }
}
