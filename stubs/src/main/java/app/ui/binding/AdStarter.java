// Stand-in for the ad SDK's start-up hook (closed SDK, not on Maven): nothing to start.
package app.ui.binding;

import android.content.Context;

public class AdStarter {
    public static void start(Context context) {
    }
}
