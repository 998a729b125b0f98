/*
 * Shows ProcessItem rows in a RecyclerView, each with an icon, a name, a running-process count, a
 * formatted size and a checkbox image. setItems installs the caller's list and redraws every row.
 * Tapping a row flips that item's checked flag on the item object itself, redraws just that row
 * and then notifies the optional listener. The caller therefore sees the change both through the
 * callback and in the items it holds.
 */
package com.app.clean.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.wf.qd.R;

import java.util.ArrayList;
import java.util.List;

import app.ui.binding.ProcessItem;
import app.ui.binding.SizeFormatter;

/**
 * 手机加速扫描出的应用列表，点击条目勾选/取消
 */
public class ProcessAdapter extends RecyclerView.Adapter<ProcessAdapter.ProcessViewHolder> {

    private final Context context;
    /**
     * Starts empty so getItemCount is 0 before setItems. After setItems it is the list the caller
     * passed in.
     */
    private List<ProcessItem> items = new ArrayList<>();
    private ProcessAdapterListener listener;

    public interface ProcessAdapterListener {
        void onItemChecked(ProcessItem item);
    }

    public ProcessAdapter(Context context) {
        this.context = context;
    }

    public void setListener(ProcessAdapterListener listener) {
        this.listener = listener;
    }

    public void setItems(List<ProcessItem> items) {
        this.items = items;
        // Full refresh, because the new list may differ in length and order from the old one.
        notifyDataSetChanged();
    }

    public List<ProcessItem> getItems() {
        return items;
    }

    @NonNull
    @Override
    public ProcessViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ProcessViewHolder(LayoutInflater.from(context).inflate(R.layout.memory_boost_loading_recycle_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ProcessViewHolder holder, int position) {
        ProcessItem item = items.get(position);
        holder.ivIcon.setImageDrawable(item.getIcon());
        holder.tvName.setText(item.getName());
        // The running count is formatted into a string resource rather than shown as a bare
        // number.
        holder.tvRunningProcess.setText(context.getString(R.string.memory_boost_running_process, item.getRunningCount()));
        holder.tvSize.setText(SizeFormatter.formatSize(item.getSize()));
        holder.ivCheckbox.setImageResource(item.isChecked() ? R.drawable.ic_checkbox_checked : R.drawable.ic_checkbox_unchecked);
        holder.itemView.setOnClickListener(v -> {
            item.setChecked(!item.isChecked());
            // The position is read at click time instead of being captured from onBindViewHolder,
            // because the row may have moved since it was bound.
            notifyItemChanged(holder.getAdapterPosition());
            // The listener is optional, so a click still toggles and redraws when none is set.
            if (listener != null) {
                listener.onItemChecked(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up the row's child views once per inflated row so that binding only sets their
     * content.
     */
    public static class ProcessViewHolder extends RecyclerView.ViewHolder {
        ImageView ivIcon;
        TextView tvName;
        public TextView tvRunningProcess;
        TextView tvSize;
        ImageView ivCheckbox;

        ProcessViewHolder(View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.iv_icon);
            tvName = itemView.findViewById(R.id.tv_name);
            tvRunningProcess = itemView.findViewById(R.id.tv_running_process);
            tvSize = itemView.findViewById(R.id.tv_size);
            ivCheckbox = itemView.findViewById(R.id.iv_checkbox);
        }
    }
}
