/*
 * Checks the traffic monitor screen against shadowed system services. TrafficStats totals drive
 * the download and upload figures. The active network info, plus the operator or Wi-Fi name,
 * drives the title. The per-app list should include only installed apps that request INTERNET.
 * Each test drives the activity through pause, stop and destroy at the end.
 */
package com.app.rr.networkmonitor;

import static com.app.ScreenTestSupport.texts;
import static com.app.ScreenTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.rr.nc.NotifTestSupport;
import com.wf.qd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowTrafficStats;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NetworkMonitorActivityTest {

    @Test
    public void showsTotalsNetworkTypeAndAppRows() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Only this app requests INTERNET; the offline app requests nothing and must be left out
        // of the list.
        NotifTestSupport.install(app, "com.example.video", "视频", 10010, Manifest.permission.INTERNET);
        NotifTestSupport.install(app, "com.example.offline", "离线工具", 10011);
        // An LTE mobile connection, whose title is expected to read as the operator name followed
        // by 4G.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE, true, NetworkInfo.State.CONNECTED));
        shadowOf(app.getSystemService(TelephonyManager.class)).setNetworkOperatorName("中国移动");
        // These are the baseline totals for the first refresh; later figures are measured as
        // growth from them.
        ShadowTrafficStats.setTotalRxBytes(10000);
        ShadowTrafficStats.setTotalTxBytes(10000);

        ActivityController<NetworkMonitorActivity> controller = Robolectric.buildActivity(NetworkMonitorActivity.class).setup();
        NetworkMonitorActivity activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // The single row expected here is the INTERNET app.
        waitFor(activity, () -> list.getChildCount() == 1);
        // 之后的一轮刷新里：下载 3000B，上传 1500B（按应用取不到时都记在第一行）
        ShadowTrafficStats.setTotalRxBytes(13000);
        ShadowTrafficStats.setTotalTxBytes(11500);
        TextView down = activity.findViewById(R.id.subtitle_text);
        // Received grew by 13000 - 10000 = 3000 bytes, shown as 3.0KB. Sent grew by 11500 - 10000
        // = 1500, shown as 1.5KB in the footer. Waiting on the download text lets a refresh run
        // after the totals change.
        waitFor(activity, () -> "3.0KB".equals(down.getText().toString()));
        assertEquals("1.5KB", ((TextView) activity.findViewById(R.id.footer_text)).getText().toString());
        assertEquals("中国移动 4G", ((TextView) activity.findViewById(R.id.title_text)).getText().toString());
        List<String> rows = texts(list);
        // texts flattens the row's text views in order: label, download, upload.
        assertEquals(List.of("视频", "3.0KB", "1.5KB"), rows);
        assertFalse(rows.contains("离线工具"));
        controller.pause().stop().destroy();
    }

    @Test
    public void showsTheConnectedWifiName() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NotifTestSupport.install(app, "com.example.video", "视频", 10010, Manifest.permission.INTERNET);
        // A Wi-Fi connection with subtype 0, so the title should come from the connected SSID
        // rather than from an operator name.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        WifiInfo wifiInfo = ShadowWifiInfo.newInstance();
        shadowOf(wifiInfo).setSSID("家里的WiFi");
        shadowOf(app.getSystemService(WifiManager.class)).setConnectionInfo(wifiInfo);

        ActivityController<NetworkMonitorActivity> controller = Robolectric.buildActivity(NetworkMonitorActivity.class).setup();
        TextView title = controller.get().findViewById(R.id.title_text);
        // The title starts empty and is filled later, so wait until it holds any text.
        waitFor(controller.get(), () -> title.getText().length() > 0);
        assertEquals("家里的WiFi", title.getText().toString());
        controller.pause().stop().destroy();
    }
}
