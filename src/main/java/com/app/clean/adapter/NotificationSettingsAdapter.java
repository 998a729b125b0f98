/*
 * Shows apps in a RecyclerView, each row with an icon, a label and an on/off switch drawn as an
 * ImageView. The switch picture follows the AppItem's selected flag; a tap flips that flag,
 * redraws the picture and reports the row to the OnSwitchListener. The item list is kept by
 * reference from the constructor.
 */
package com.app.clean.adapter;

import app.ui.binding.AppItem;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.databinding.GlideApp;
import com.wf.qd.R;

import java.util.List;

public class NotificationSettingsAdapter extends RecyclerView.Adapter {

    /**
     * Kept by reference from the constructor; getItemCount treats null as an empty list.
     */
    private List<AppItem> items;
    private OnSwitchListener listener;

    public NotificationSettingsAdapter(List<AppItem> items) {
        this.items = items;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((SettingsViewHolder) holder, position);
    }

    @NonNull
    public SettingsViewHolder createItemHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the parent's context and does not attach, leaving that to RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.notification_cleaner_settings_recycle_item, parent, false);
        return new SettingsViewHolder(view);
    }

    public void bindItem(@NonNull SettingsViewHolder holder, int position) {
        holder.bind(items.get(position), position);
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    class SettingsViewHolder extends RecyclerView.ViewHolder {

        ImageView iconView;
        TextView nameText;
        ImageView switchView;

        public SettingsViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_icon);
            nameText = itemView.findViewById(R.id.tv_name);
            switchView = itemView.findViewById(R.id.switch_setting);
        }

        public void bind(AppItem item, int position) {
            // Loads whatever getIcon returns through Glide into the icon view.
            GlideApp.with(itemView.getContext()).load(item.getIcon()).into(iconView);
            nameText.setText(item.getLabel());
            // Drawn from the model before the listener is attached, so a recycled row at once
            // shows this item's state.
            updateSwitch(item);
            switchView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener set the tap does nothing at all: the flag and the picture
                    // change only when a listener can be told.
                    if (listener != null) {
                        item.setSelected(!item.isSelected());
                        updateSwitch(item);
                        listener.onSwitch(position, item);
                    }
                }
            });
        }

        private void updateSwitch(AppItem item) {
            // Picks the checked or normal switch drawable from the item's selected flag.
            switchView.setImageResource(item.isSelected() ? R.drawable.qmui_icon_switch_checked : R.drawable.qmui_icon_switch_normal);
        }
    }

    /**
     * A later call replaces the listener; until one is set, switch taps are ignored.
     */
    public void setListener(OnSwitchListener listener) {
        this.listener = listener;
    }

    public interface OnSwitchListener {
        void onSwitch(int position, AppItem item);
    }

}
