/*
 * Binds a list of network beans to rows with a name, a signal icon, a status icon and a status
 * label. The level strings "1" to "5" map to four down to zero bars, with a lock variant when the
 * capability text is not empty. The status label depends on three things: whether the name matches
 * the currently connected network, whether the network is open, and a per-name flag in shared
 * preferences. Taps on a row or on its right-hand icon pass the bound position to the listeners.
 */
package app.ui.binding;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.wf.qd.R;

import java.util.List;

public class WifiListAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Kept as the caller's list, not copied, so changes the caller makes to it appear after the
     * next notify.
     */
    private List<WifiBean> wifiList;
    private OnItemClickListener itemClickListener;
    private OnPointClickListener pointClickListener;

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setOnPointClickListener(OnPointClickListener pointClickListener) {
        this.pointClickListener = pointClickListener;
    }

    public WifiListAdapter(Context context, List<WifiBean> wifiList) {
        this.context = context;
        this.wifiList = wifiList;
    }

    @NonNull
    @Override
    public WifiViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View wifiView = LayoutInflater.from(context).inflate(R.layout.item_wifi_list, parent, false);
        return new WifiViewHolder(wifiView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        WifiViewHolder wifiViewHolder = (WifiViewHolder) holder;
        wifiViewHolder.nameText.setText(wifiList.get(position).getWifiName());

        // A lower number means more bars, from "1" (four) to "5" (none). Within each level, a
        // non-empty capability text picks the lock icon.
        switch (wifiList.get(position).getLevel()) {
            case "1":
                //显示4格
                if(!TextUtils.isEmpty(wifiList.get(position).getCapabilitiesDesc())){
                    //加密设备
                    wifiViewHolder.signalIcon.setImageResource(R.drawable.wifi_signal_lock4);
                }else {
                    wifiViewHolder.signalIcon.setImageResource(R.drawable.wifi_signal_unlock4);
                }
                break;
            case "2":
                //显示3格
                if(!TextUtils.isEmpty(wifiList.get(position).getCapabilitiesDesc())){
                    //加密设备
                    wifiViewHolder.signalIcon.setImageResource(R.drawable.wifi_signal_lock3);
                }else {
                    wifiViewHolder.signalIcon.setImageResource(R.drawable.wifi_signal_unlock3);
                }
                break;
            case "3":
                //显示2格
                if(!TextUtils.isEmpty(wifiList.get(position).getCapabilitiesDesc())){
                    //加密设备
                    wifiViewHolder.signalIcon.setImageResource(R.drawable.wifi_signal_lock2);
                }else {
                    wifiViewHolder.signalIcon.setImageResource(R.drawable.wifi_signal_unlock2);
                }
                break;
            case "4":
                //显示1格
                if(!TextUtils.isEmpty(wifiList.get(position).getCapabilitiesDesc())){
                    //加密设备
                    wifiViewHolder.signalIcon.setImageResource(R.drawable.wifi_signal_lock1);
                }else {
                    wifiViewHolder.signalIcon.setImageResource(R.drawable.wifi_signal_unlock1);
                }
                break;
            case "5":
                //显示0格
                if(!TextUtils.isEmpty(wifiList.get(position).getCapabilitiesDesc())){
                    //加密设备
                    wifiViewHolder.signalIcon.setImageResource(R.drawable.wifi_signal_lock0);
                }else {
                    wifiViewHolder.signalIcon.setImageResource(R.drawable.wifi_signal_unlock0);
                }
                break;
        }

        // The flag for a name defaults to true when no entry is stored, so only a stored false
        // gives the "connected before" label.
        SharedPreferences wifiSp = context.getSharedPreferences("WIFI_LIST_SP", Context.MODE_PRIVATE);
        boolean hasConnected = wifiSp.getBoolean(wifiList.get(position).getWifiName(), true);

        // The connected network always gets the connected icon and a grey label. Otherwise, an
        // open network shows a green free-to-connect label and no icon. A secured network whose
        // stored flag is false shows the previously-connected icon and label, and any other
        // secured network hides both.
        if(wifiList.get(position).getWifiName().equals(WifiHelper.getInstance(context).getConnectedWifiName())){
            wifiViewHolder.connectIcon.setVisibility(View.VISIBLE);
            wifiViewHolder.connectIcon.setImageResource(R.drawable.ic_wifi_success_connect);
            wifiViewHolder.descText.setText("已连接");
            wifiViewHolder.descText.setVisibility(View.VISIBLE);
            wifiViewHolder.descText.setTextColor(context.getResources().getColor(R.color.color_999999));
        }else {
            if(TextUtils.isEmpty(wifiList.get(position).getCapabilitiesDesc())){
                wifiViewHolder.connectIcon.setVisibility(View.GONE);
                wifiViewHolder.descText.setText("免费连接");
                wifiViewHolder.descText.setVisibility(View.VISIBLE);
                wifiViewHolder.descText.setTextColor(context.getResources().getColor(R.color.color_00b06e));
            }else {
                if(!hasConnected){
                    wifiViewHolder.connectIcon.setVisibility(View.VISIBLE);
                    wifiViewHolder.connectIcon.setImageResource(R.drawable.ic_wifi_connected);
                    wifiViewHolder.descText.setText("连接过");
                    wifiViewHolder.descText.setVisibility(View.VISIBLE);
                    wifiViewHolder.descText.setTextColor(context.getResources().getColor(R.color.color_999999));
                }else {
                    wifiViewHolder.connectIcon.setVisibility(View.GONE);
                    wifiViewHolder.descText.setVisibility(View.GONE);
                }
            }
        }


        // Each lambda captures the position at bind time; the row tap also passes that bean's
        // state string.
        wifiViewHolder.itemLayout.setOnClickListener(view -> onItemClick(position, view));
        wifiViewHolder.pointIcon.setOnClickListener(view -> onPointClick(position, view));
    }

    private void onItemClick(int position, View view) {
        itemClickListener.onItemClick(position, wifiList.get(position).getState());
    }

    private void onPointClick(int position, View view) {
        pointClickListener.onPointClick(position);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return wifiList != null ? wifiList.size() : 0;
    }

    /**
     * Looks up the row's views once, so each bind reuses them instead of searching again.
     */
    class WifiViewHolder extends RecyclerView.ViewHolder {

        TextView nameText, descText, statusText;
        ImageView signalIcon, pointIcon, connectIcon;
        LinearLayout itemLayout;

        public WifiViewHolder(@NonNull View wifiItemView) {
            super(wifiItemView);

            nameText = wifiItemView.findViewById(R.id.tv_wifi_name);
            signalIcon =wifiItemView.findViewById(R.id.iv_wifi_signal);
            descText = wifiItemView.findViewById(R.id.tv_connection_desc);
            statusText =wifiItemView.findViewById(R.id.tv_connection_status);
            pointIcon = wifiItemView.findViewById(R.id.iv_wifi_right_point);
            connectIcon = wifiItemView.findViewById(R.id.iv_wifi_connect_status);
            itemLayout = wifiItemView.findViewById(R.id.ll_item);
        }
    }

    /**
     * Receives the tapped position and that bean's state.
     */
    public interface OnItemClickListener{
        void onItemClick(int position, String state);
    }

    /**
     * Receives the position whose right-hand icon was tapped.
     */
    public interface OnPointClickListener{
        void onPointClick(int position);
    }
}
