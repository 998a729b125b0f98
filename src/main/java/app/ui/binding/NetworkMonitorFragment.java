/*
 * Shows a live list of per-app network traffic, the device-wide totals and the name of the current
 * connection. The fragment registers on the default EventBus in onCreate and unregisters in
 * onDestroy. While it is resumed it switches the shared TrafficMonitor on, and that monitor's
 * background thread posts NetworkRefreshEvent objects, which arrive on the main thread in
 * onNetworkRefreshEvent. Each event is diffed against the adapter's current items, its download
 * and upload totals fill the subtitle and footer, and the title is rebuilt from the connection
 * type. The progress bar shows once the list is set up and is hidden by the first event.
 */
package app.ui.binding;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.app.clean.adapter.NetworkMonitorAdapter;
import com.app.rr.base.BaseFragment;
import com.app.rr.networkmonitor.NetworkMonitorCallback;
import app.ui.binding.AppContext;
import com.wf.qd.R;

import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NetworkMonitorFragment extends BaseFragment {
    public static final String TAG = "lg";
    /**
     * Set in onCreateView. Every event handler reads views through it, so it assumes the view
     * hierarchy exists when events arrive.
     */
    private NetworkMonitorLoadingFragmentBinding binding;
    private NetworkMonitorAdapter adapter;
    /**
     * Assigned by casting the attached context, so the host activity must implement
     * NetworkMonitorCallback.
     */
    private NetworkMonitorCallback host;

    /**
     * Creates the fragment with an empty argument bundle.
     */
    public static NetworkMonitorFragment newInstance() {
        Bundle bundle = new Bundle();
        NetworkMonitorFragment fragment = new NetworkMonitorFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the activity does not implement NetworkMonitorCallback.
        host = (NetworkMonitorCallback) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts until onDestroy, so events posted while the fragment is paused still
        // reach onNetworkRefreshEvent.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = NetworkMonitorLoadingFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Builds the list only while attached, because setupRecyclerView needs getActivity().
        if (isAdded()) {
            setupRecyclerView();
            // Stays visible until the first NetworkRefreshEvent hides it.
            binding.progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // setMonitoring(true) starts a polling thread only if none is alive, so pausing and
        // resuming quickly keeps the same thread.
        TrafficMonitor.getInstance(AppContext.getContext()).setMonitoring(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing the flag lets the polling loop end after its current iteration. It also resets
        // the monitor's initialFlag, so the next resume waits one extra second before its first
        // loop event.
        TrafficMonitor.getInstance(AppContext.getContext()).setMonitoring(false);
    }

    private void setupRecyclerView() {
        adapter = new NetworkMonitorAdapter(getActivity());
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(AppContext.getContext().getResources().getDrawable(R.drawable.memory_boost_loading_recycle_item_divider));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.addItemDecoration(dividerItemDecoration);
        binding.recyclerView.setAdapter(adapter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkRefreshEvent(NetworkRefreshEvent event) {
        // Matches old and new rows by package name, with move detection off, so a reordered row is
        // reported as a removal plus an insertion. TrafficDiffCallback never reports equal
        // contents, so every matched row also gets a change notification.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new TrafficDiffCallback(adapter.getItems(), event.getNetworkAppBeanList()), false);
        diffResult.dispatchUpdatesTo(adapter);

        updateTrafficText(event);
        // The adapter list is replaced after dispatching, so the diff compares against the
        // previous snapshot. The event carries a fresh list copy, so the adapter never holds the
        // monitor's own list.
        adapter.setItems(event.getNetworkAppBeanList());
        binding.progressBar.setVisibility(View.GONE);
        // The list is sorted by traffic with the highest first, so it jumps back to the top.
        binding.recyclerView.scrollToPosition(0);
    }

    private void updateTrafficText(NetworkRefreshEvent event) {
        // Re-evaluated on every event, so a network change appears within one polling period.
        updateNetworkType(NetworkTypeHelper.getNetworkType());
        // The totals are byte deltas for one monitor loop (about four seconds), formatted by
        // SizeFormatter. Download goes to the subtitle and upload to the footer.
        binding.subtitleText.setText(AppContext.getContext().getString(R.string.network_monitor_loading_traffic_unit, SizeFormatter.formatSize(event.getTotalDown())));
        binding.footerText.setText(AppContext.getContext().getString(R.string.network_monitor_loading_traffic_unit, SizeFormatter.formatSize(event.getTotalUp())));
    }

    /**
     * 显示当前网络类型：
     * NETWORK_2G 2G网络
     * NETWORK_3G 3G网络
     * NETWORK_4G 4G网络
     * NETWORK_UNKNOWN 未知网络
     * NETWORK_WIFI wifi网络 ；
     *
     * @param type 网络类型
     */
    public void updateNetworkType(NetworkTypeHelper.NetworkType type) {
        // Stays empty, and so blanks the title, if the type matches none of the cases below.
        String netType = "";
        // Used only by the cellular cases, to prefix the operator name.
        TelephonyManager tm = (TelephonyManager) AppContext.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        switch (type) {
            case NETWORK_UNKNOWN:
                netType = this.getResources().getString(R.string.network_monitor_loading_no_network);
                break;
            case NETWORK_WIFI:
                // The raw SSID is passed through SsidFormatter before display.
                netType = getWifiSsid();
                netType = SsidFormatter.format(netType);
                break;
            case NETWORK_2G:
                // For example, an operator name "Op" gives the title "Op 2G".
                netType = tm.getNetworkOperatorName() + " 2G";
                break;
            case NETWORK_3G:
                netType = tm.getNetworkOperatorName() + " 3G";
                break;
            case NETWORK_4G:
                netType = tm.getNetworkOperatorName() + " 4G";
                break;
        }
        binding.titleText.setText(netType);
    }

    private String getWifiSsid() {
        WifiManager wifi = (WifiManager) AppContext.getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        String ssid = null;
        // API 28 and up match the configured network by id, API 26–27 read the active network's
        // extra info, and older releases read the connection info directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            ssid = getConnectedWifiSsid();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ssid = getNetworkExtraInfo();
        } else {
            ssid = wifi.getConnectionInfo().getSSID();
        }
        return ssid;
    }

    private String getNetworkExtraInfo() {
        ConnectivityManager connManager = (ConnectivityManager) AppContext.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
        // For a Wi-Fi connection the extra info usually carries the SSID. An empty value falls
        // back to the unknown-SSID string resource.
        String extraInfo = networkInfo.getExtraInfo();
        if (TextUtils.isEmpty(extraInfo)) {
            return AppContext.getContext().getResources().getString(R.string.network_monitor_loading_unknown_ssid);
        }
        return extraInfo;
    }

    public String getConnectedWifiSsid() {
        // Returned unchanged as an empty string when no WifiManager is available.
        String ssid = "";
        WifiManager wifiManager = (WifiManager) AppContext.getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null) {
            WifiInfo connectionInfo = wifiManager.getConnectionInfo();
            // Used to find the matching entry among the configured networks.
            int networkId = connectionInfo.getNetworkId();
            // Android 10 起普通应用拿到的已配置网络为空（也可能是 null），这时用当前连接的 SSID
            ssid = connectionInfo.getSSID();

            List<WifiConfiguration> wifiConfigurations = wifiManager.getConfiguredNetworks();
            // A configured network with the same id overrides the SSID read above. If none
            // matches, the connection's SSID is kept.
            for (WifiConfiguration wifiConfiguration : wifiConfigurations != null ? wifiConfigurations : Collections.<WifiConfiguration>emptyList()) {
                if (wifiConfiguration.networkId == networkId) {
                    ssid = wifiConfiguration.SSID;
                    break;
                }
            }
        }
        return ssid;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected String getTitle() {
        // Fixed name reported to BaseFragment.
        return "NetworkMonitorLoadingFragment";
    }
}
