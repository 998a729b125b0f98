/*
 * Shows a list of videos in a RecyclerView, each row a data-bound view with a thumbnail, a
 * checkbox and a tap action that opens the video through VideoUtils. The list passed to the
 * constructor is kept by reference, and each VideoInfo's checked flag is written directly when its
 * row's box changes. Binding runs from onBindViewHolder to bindItem to MediaViewHolder.bind, which
 * attaches listeners before it pushes the item's state into the views.
 */
package com.app.clean.adapter;

import app.ui.binding.AbstractMediaItemBinding;
import app.ui.binding.VideoInfo;
import lib.common.VideoUtils;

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

public class MediaAdapter extends RecyclerView.Adapter {

    private LayoutInflater inflater;
    private Context context;
    /**
     * Kept by reference from the constructor; getItemCount treats null as an empty list.
     */
    private List<VideoInfo> items;
    private OnCheckedListener checkedListener;

    public MediaAdapter(Context context, List<VideoInfo> items) {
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
        bindItem((MediaViewHolder) holder, position);
    }

    @NonNull
    public MediaViewHolder createItemHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.view_media_item, parent, false);
        return new MediaViewHolder(view);
    }

    public void bindItem(@NonNull MediaViewHolder holder, int position) {
        VideoInfo videoInfo = items.get(position);
        // Tags the checkbox with its row position as a string, so row 3 carries the tag "3".
        holder.binding.chbMedia.setTag(String.valueOf(position));
        holder.bind(position, videoInfo);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    class MediaViewHolder extends RecyclerView.ViewHolder{

        AbstractMediaItemBinding binding;

        MediaViewHolder(View itemView) {
            super(itemView);
            // DataBindingUtil.bind returns the binding for the already inflated view_media_item
            // layout, giving typed access to chbMedia and thumbImg.
            this.binding = DataBindingUtil.bind(itemView);
        }

        private void onItemClick(VideoInfo videoInfo, View v) {
            VideoUtils.openVideo(context, videoInfo.getPath());
        }

        private void onCheckChanged(VideoInfo videoInfo, CompoundButton buttonView, boolean isChecked) {
            // bind calls setChecked with the stored value after this listener is attached, so a
            // recycled box that switches state fires this callback; the equality check drops it,
            // and the listener hears only real user changes.
            if (videoInfo.isChecked() == isChecked) {
                return;
            }
            videoInfo.setChecked(isChecked);
            if (MediaAdapter.this.checkedListener != null) {
                MediaAdapter.this.checkedListener.onChecked(isChecked);
            }
        }

        void bind(int position, VideoInfo videoInfo){
            binding.getRoot().setOnClickListener(v -> onItemClick(videoInfo, v));
            // The listener is replaced before setChecked below, so the previous item's listener
            // never sees the recycled box change state.
            binding.chbMedia.setOnCheckedChangeListener((buttonView, isChecked) -> onCheckChanged(videoInfo, buttonView, isChecked));
            binding.setMediaItem(videoInfo);
            binding.chbMedia.setChecked(videoInfo.isChecked());
            // Glide decodes a still frame from the local video file, shows the placeholder until
            // it is ready and center-crops it to fill thumbImg.
            GlideApp.with(itemView.getContext())
                    .load(Uri.fromFile(new File(videoInfo.getPath())))
                    .placeholder(R.drawable.video_photo_default)
                    .centerCrop()
                    .into(binding.thumbImg);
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
