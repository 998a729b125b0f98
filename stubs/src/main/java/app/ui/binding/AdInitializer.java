// Stand-in for the ad SDK's initializer (closed SDK, not on Maven): no ad account, so no app id.
package app.ui.binding;

import android.content.Context;

public class AdInitializer {
    public static void init(Context context, InitCallback callback) {
        callback.onInit("", "", "", "");
    }

    public interface InitCallback {
        void onInit(String appId, String distribution, String fingerPrint, String oaid);
    }
}
