/*
 * Lists apps with their download and upload traffic in a RecyclerView, one data-bound row per
 * NetworkAppBean showing an icon, a name and the two formatted amounts. The adapter owns its list:
 * setItems copies entries into it, and getItems hands back that same list. Rows are inflated by
 * createItemHolder through DataBindingUtil.inflate and filled by NetworkMonitorViewHolder.bind.
 */
package com.app.clean.adapter;

import app.ui.binding.AppStrings;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.ui.binding.NetworkAppBean;
import app.ui.binding.NetworkItemBinding;
import app.ui.binding.SizeFormatter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.app.databinding.GlideApp;
import com.wf.qd.R;

import java.util.ArrayList;
import java.util.List;

public class NetworkMonitorAdapter extends RecyclerView.Adapter {

    /**
     * Created empty here and after that only cleared and refilled, so the adapter never holds a
     * caller's list object.
     */
    private List<NetworkAppBean> mItems = new ArrayList<>();
    private LayoutInflater mInflater;

    public NetworkMonitorAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((NetworkMonitorViewHolder) holder, position);
    }

    @NonNull
    public NetworkMonitorViewHolder createItemHolder(@NonNull ViewGroup parent, int viewType) {
        NetworkItemBinding binding = DataBindingUtil.inflate(
                mInflater, R.layout.network_monitor_loading_recycle_item, parent, false);
        return new NetworkMonitorViewHolder(binding);
    }

    public void bindItem(@NonNull NetworkMonitorViewHolder holder, int position) {
        holder.bind(mItems.get(position));
    }

    @Override
    public int getItemCount() {
        return mItems != null ? mItems.size() : 0;
    }

    /**
     * Clears, then copies every entry, so later changes to the argument list do not reach the
     * adapter.
     */
    public void setItems(List<NetworkAppBean> mItems) {
        this.mItems.clear();
        this.mItems.addAll(mItems);
    }

    /**
     * Returns the adapter's own list, not a copy, so a caller's edits change what the rows show.
     */
    public List<NetworkAppBean> getItems() {
        return mItems == null ? new ArrayList<>() : mItems;
    }

    public class NetworkMonitorViewHolder extends RecyclerView.ViewHolder {

        private NetworkItemBinding binding;

        public NetworkMonitorViewHolder(NetworkItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(NetworkAppBean item) {
            // The icon comes from a Uri that AppStrings.toUri builds from the package name;
            // DiskCacheStrategy.ALL keeps both the source and the decoded image on disk, so rows
            // shown again reuse them.
            GlideApp.with(itemView)
                    .load(AppStrings.toUri(item.getPackageName()))
                    .placeholder(R.drawable.video_photo_default)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(binding.iconImage);
            binding.nameText.setText(item.getName());
            // Each byte count goes through SizeFormatter.formatSize and is placed into the
            // network_monitor_loading_traffic_unit format string; upload below follows the same
            // path.
            binding.downloadText.setText(itemView.getContext().getString(R.string.network_monitor_loading_traffic_unit, SizeFormatter.formatSize(item.getDownload())));
            binding.uploadText.setText(itemView.getContext().getString(R.string.network_monitor_loading_traffic_unit, SizeFormatter.formatSize(item.getUpload())));
        }

    }

}
