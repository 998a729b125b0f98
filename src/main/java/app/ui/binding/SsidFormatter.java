/*
 * Turns a raw SSID into a display name. An empty or unknown SSID gives the localized
 * unknown-network text, surrounding quotes are removed, and any other value is returned as is.
 */
package app.ui.binding;

import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.wf.qd.R;

/**
 * 去掉 SSID 两边的引号；取不到时显示“未知网络”
 */
public class SsidFormatter {

    public static String format(String ssid) {
        if (TextUtils.isEmpty(ssid) || WifiManager.UNKNOWN_SSID.equals(ssid)) {
            return AppContext.getContext().getString(R.string.network_monitor_loading_unknown_ssid);
        }
        // The length check stops a lone quote character from reaching substring(1, 0); an SSID of
        // "Home" in quotes becomes Home.
        if (ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            return ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }
}
