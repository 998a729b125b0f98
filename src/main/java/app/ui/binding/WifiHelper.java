/*
 * Lazily creates one shared wrapper around WifiManager and formats the connected network's SSID
 * for display. The application context is taken from whichever context arrives first, and later
 * calls return that instance.
 */
package app.ui.binding;

import android.content.Context;
import android.net.wifi.WifiManager;

/**
 * 当前连接的 Wi-Fi
 */
public class WifiHelper {

    private static WifiHelper instance;
    private final WifiManager wifiManager;

    private WifiHelper(Context context) {
        // Uses the application context, so no activity context is held by the singleton.
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    public static synchronized WifiHelper getInstance(Context context) {
        if (instance == null) {
            instance = new WifiHelper(context);
        }
        return instance;
    }

    public String getConnectedWifiName() {
        // Passes the raw SSID to SsidFormatter, which removes quotes and handles unknown values.
        return SsidFormatter.format(wifiManager.getConnectionInfo().getSSID());
    }
}
