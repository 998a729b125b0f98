/*
 * Supplies the home-screen feature list: a fixed set of six entries built once in the constructor.
 * Each entry pairs a target activity class with title, description and icon resources and a source
 * tag. Rows are inflated through data binding and filled by position. Tapping a row opens that
 * entry's activity through the adapter's Context and passes the source tag in the
 * "com.bat.clean.from" extra. It then reports a "main_event" analytics event with the same tag, so
 * the launch and the event carry matching values.
 */
package com.app.clean.adapter;

import app.ui.binding.Analytics;
import app.ui.binding.FeatureItem;
import app.ui.binding.SettingItemBinding;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.app.rr.bs.WebBrowserActivity;
import com.app.clipboard.ClipboardManagerActivity;
import com.app.rr.nc.NotificationCleanerActivity;
import com.app.rr.networkmonitor.NetworkMonitorActivity;
import com.app.rr.similarphoto.SimilarPhotoActivity;
import com.app.rr.videomanager.VideoManagerActivity;
import com.wf.qd.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页list的适配器
 */
public class FeatureListAdapter extends RecyclerView.Adapter {

    private final Context context;
    private final LayoutInflater inflater;
    /**
     * Set in the constructor and never replaced, so the order built there is the on-screen order.
     */
    private List<FeatureItem> features;

    public FeatureListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        // The field has no initializer, so it is null at this point and the list is always built.
        if (features == null) {
            features = buildFeatures();
        }
    }

    private List<FeatureItem> buildFeatures() {
        List<FeatureItem> list = new ArrayList<>();
        // FeatureItem arguments are the target activity, the title string, the description string,
        // the icon, and the tag used both as the launch extra and as the analytics label.
        list.add(new FeatureItem(NotificationCleanerActivity.class, R.string.general_result_clean_notification_title, R.string.general_result_clean_notification_desc, R.drawable.main_content_list_notification_cleaner, "main_list_notification_cleaner"));
        list.add(new FeatureItem(SimilarPhotoActivity.class, R.string.similar_photo_title, R.string.general_result_similar_photo_desc, R.drawable.main_content_list_similar_photo, "main_list_similar_photo"));
        list.add(new FeatureItem(NetworkMonitorActivity.class, R.string.network_monitor_title, R.string.general_result_network_monitor_desc, R.drawable.main_content_list_network_monitor, "main_list_network_monitor"));
        list.add(new FeatureItem(VideoManagerActivity.class, R.string.video_manager_title, R.string.general_result_video_manager_desc, R.drawable.main_content_list_video_manager, "main_list_video_manager"));
        list.add(new FeatureItem(ClipboardManagerActivity.class, R.string.clipboard_manager_title, R.string.general_result_clipboard_manager_desc, R.drawable.main_content_list_clipboard_manager, "main_list_clipboard_manager"));
        list.add(new FeatureItem(WebBrowserActivity.class, R.string.web_browser_title, R.string.web_browser_desc, R.mipmap.ic_browser, "main_list_privacy_browser"));
        return list;
    }

    @NonNull
    @Override
    public FeatureViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        SettingItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.main_content_list_function_recycler_item, parent, false);
        return new FeatureViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns FeatureViewHolder.
        FeatureViewHolder viewHolder = (FeatureViewHolder) holder;
        viewHolder.bind(position);
    }

    @Override
    public int getItemCount() {
        return features == null ? 0 : features.size();
    }

    class FeatureViewHolder extends RecyclerView.ViewHolder {

        private final SettingItemBinding binding;

        FeatureViewHolder(SettingItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bind(int position) {
            // Held in a final local so the anonymous click listener can use it; the listener is
            // replaced on each bind, so a recycled row opens the feature it now shows.
            final FeatureItem feature = features.get(position);
            binding.tvTitle.setText(feature.getTitleRes());
            binding.tvDescription.setText(feature.getDescriptionRes());
            binding.ivIcon.setImageResource(feature.getIconRes());

            itemView.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, feature.getTargetClass());
                            // The same extra key is used by the grid and main-content adapters for
                            // their entry-point tags.
                            intent.putExtra("com.bat.clean.from", feature.getSource());
                            context.startActivity(intent);
                            Analytics.onEvent("user_behavior", "main_event", feature.getSource());
                        }
                    }
            );
        }
    }
}
