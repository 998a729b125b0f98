/*
 * Shows a list of battery-draining apps, each row with an icon, a name and a checkbox image, and
 * lets the user tick or untick rows by tapping them. A tap flips the checked flag on the
 * BatteryApp object in the list, redraws that row and then tells the optional listener the row's
 * position and its new state.
 */
package com.app.rr.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.wf.qd.R;

import java.util.List;

import app.ui.binding.AppInfoUtil;
import app.ui.binding.BatteryApp;

/**
 * 超级省电的耗电应用列表，点击条目勾选/取消
 */
public class CleanAdapter extends RecyclerView.Adapter<CleanAdapter.ViewHolder> {

    private final Context context;
    private final List<BatteryApp> items;
    private OnItemCheckListener listener;

    public interface OnItemCheckListener {
        void onItemCheck(int position, boolean checked);
    }

    /**
     * The list is kept by reference and not copied, so later changes to the caller's list show up
     * here, and the caller must send the matching notify calls.
     */
    public CleanAdapter(Context context, List<BatteryApp> items) {
        this.context = context;
        this.items = items;
    }

    public void setOnItemCheckListener(OnItemCheckListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.battery_saver_scanning_recycle_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The checkbox image comes only from item.isChecked(), so a recycled row always shows the
        // state of the item it is now bound to.
        BatteryApp item = items.get(position);
        holder.ivIcon.setImageDrawable(AppInfoUtil.getAppIcon(item.getPackageName()));
        holder.tvName.setText(item.getAppName());
        holder.ivCheckbox.setImageResource(item.isChecked() ? R.drawable.battery_saver_checkbox_checked : R.drawable.battery_saver_checkbox_unchecked);
        holder.itemView.setOnClickListener(v -> {
            // The position is read from the holder when the tap happens, because rows can shift
            // after binding and the bound position would then be stale.
            int pos = holder.getAdapterPosition();
            item.setChecked(!item.isChecked());
            // Redraw the row first so the new checkbox image shows, then report the new state to
            // the listener.
            notifyItemChanged(pos);
            if (listener != null) {
                listener.onItemCheck(pos, item.isChecked());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView ivIcon;
        final TextView tvName;
        final ImageView ivCheckbox;

        ViewHolder(View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.iv_icon);
            tvName = itemView.findViewById(R.id.tv_name);
            ivCheckbox = itemView.findViewById(R.id.iv_checkbox);
        }
    }
}
