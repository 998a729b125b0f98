/*
 * Shows local pictures in a RecyclerView, each row a data-bound view with a center-cropped
 * thumbnail, a checkbox, and a tap that opens the image through ImageUtils.openImage. Each
 * PictureItem's checked flag is written directly as its box changes, and the OnCheckedListener
 * receives only the new state, not which item changed. The item list is kept by reference from the
 * constructor.
 */
package com.app.clean.adapter;

import app.ui.binding.AbstractSelectItemBinding;
import app.ui.binding.PictureItem;
import app.ui.binding.ImageUtils;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.app.databinding.GlideApp;
import com.wf.qd.R;

import java.io.File;
import java.util.List;

public class PictureAdapter extends RecyclerView.Adapter {

    private LayoutInflater inflater;
    private Context context;
    /**
     * Kept by reference from the constructor; getItemCount treats null as an empty list.
     */
    private List<PictureItem> items;
    private OnCheckedListener checkedListener;

    public PictureAdapter(Context context, List<PictureItem> items) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((PictureViewHolder) holder, position);
    }

    @NonNull
    public PictureViewHolder createItemHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with the inflater built from the constructor's context, not attached to the
        // parent.
        View view = inflater.inflate(R.layout.view_picture_item, parent, false);
        return new PictureViewHolder(view);
    }

    public void bindItem(@NonNull PictureViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    class PictureViewHolder extends RecyclerView.ViewHolder{

        AbstractSelectItemBinding binding;

        PictureViewHolder(View itemView) {
            super(itemView);
            // DataBindingUtil.bind returns the binding for the inflated view_picture_item layout,
            // giving typed access to selectCheckBox and selectImage.
            this.binding = DataBindingUtil.bind(itemView);
        }

        private void onItemClick(PictureItem item, View v) {
            ImageUtils.openImage(context, item.getPath());
        }

        private void onCheckChanged(PictureItem item, CompoundButton buttonView, boolean isChecked) {
            // bind sets the box from the model after this listener is attached, so a recycled box
            // that switches state lands here with a value the item already holds; the check
            // returns before the listener hears it.
            if (item.isChecked() == isChecked) {
                return;
            }
            item.setChecked(isChecked);
            if (PictureAdapter.this.checkedListener != null) {
                PictureAdapter.this.checkedListener.onChecked(isChecked);
            }
        }

        void bind(PictureItem item){
            binding.getRoot().setOnClickListener(v -> onItemClick(item, v));
            // Replaced before setChecked below, so the previous item's listener never sees the
            // recycled box change state.
            binding.selectCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> onCheckChanged(item, buttonView, isChecked));
            binding.setSelectItem(item);
            binding.selectCheckBox.setChecked(item.isChecked());
            // Loads the picture from its local file path, with the placeholder shown until it is
            // ready and the result center-cropped into selectImage.
            GlideApp.with(itemView.getContext())
                    .load(Uri.fromFile(new File(item.getPath())))
                    .placeholder(R.drawable.video_photo_default)
                    .centerCrop()
                    .into(binding.selectImage);
        }
    }

    /**
     * Holds one listener; a later call replaces the earlier one, and null stops notifications.
     */
    public void setOnCheckedListener(OnCheckedListener listener) {
        this.checkedListener = listener;
    }

    public interface OnCheckedListener {
        void onChecked(boolean isChecked);
    }
}
