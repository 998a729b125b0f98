/*
 * Lists notifications in a RecyclerView, each row showing an app icon, a title, the text, the post
 * time and a check icon. The check state lives in each NotificationItem as a byte, where 1 means
 * checked; tapping the check icon flips it, redraws the icon and then tells the check listener. A
 * tap anywhere else on the row goes to the click listener. The list passed to the constructor is
 * kept, and setItems rewrites that same object in place.
 */
package com.app.clean.adapter;

import app.ui.binding.AppStrings;
import app.ui.binding.DateFormatter;
import app.ui.binding.NotificationItem;

import android.content.Context;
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

public class NotificationCleanerAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * The constructor's list object itself, so the caller sees every change setItems makes.
     */
    private List<NotificationItem> items;
    private OnItemCheckListener checkListener;
    private OnItemClickListener clickListener;

    public NotificationCleanerAdapter(Context context, List<NotificationItem> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Clears before copying, so passing in the very list held here leaves it empty.
     */
    public void setItems(List<NotificationItem> items) {
        this.items.clear();
        this.items.addAll(items);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((NotificationViewHolder) holder, position);
    }

    @NonNull
    public NotificationViewHolder createItemHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the parent's context; the stored context field is not used here.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.notification_cleaner_loading_recycle_item, parent, false);
        return new NotificationViewHolder(view);
    }

    public void bindItem(@NonNull NotificationViewHolder holder, int position) {
        holder.bind(items.get(position), position);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    class NotificationViewHolder extends RecyclerView.ViewHolder {

        TextView titleText;
        TextView contentText;
        TextView timeText;
        ImageView icon;
        ImageView checkView;

        /**
         * Child views are looked up once per holder, so bind does not search the view tree on
         * every scroll.
         */
        NotificationViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.app_icon);
            contentText = itemView.findViewById(R.id.tv_content);
            titleText = itemView.findViewById(R.id.tv_title);
            timeText = itemView.findViewById(R.id.tvTime);
            checkView = itemView.findViewById(R.id.iv_check);
        }

        public void bind(NotificationItem item, int position) {
            titleText.setText(item.getTitle());
            contentText.setText(item.getContent());
            GlideApp.with(itemView.getContext())
                    .load(AppStrings.toUri(item.getPackageName()))
                    .placeholder(R.drawable.video_photo_default)
                    .into(icon);
            timeText.setText(DateFormatter.formatTime(item.getPostTime()));
            // Any value other than 1 is drawn as unchecked.
            updateCheckIcon(item.getChecked() == 1);
            // A new listener replaces the one from this holder's previous bind, so taps act on the
            // item just bound.
            checkView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Maps 1 to 0 and any other value to 1, so 0 becomes 1; the icon is then
                    // redrawn from the new value.
                    item.setChecked((byte) (item.getChecked() == 1 ? 0 : 1));
                    updateCheckIcon(item.getChecked() == 1);
                    if (checkListener != null) {
                        // Passes the position and item captured when this row was bound.
                        checkListener.onItemCheck(position, item);
                    }
                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onItemClick(position, item);
                    }
                }
            });
        }

        private void updateCheckIcon(boolean isChecked) {
            // Picks the checked or unchecked drawable; no other view state changes.
            checkView.setImageResource(isChecked ? R.drawable.notification_cleaner_loading_checked : R.drawable.notification_cleaner_loading_unchecked);
        }

    }

    /**
     * A later call replaces the listener; until one is set, row taps do nothing.
     */
    public void setOnItemClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setOnItemCheckListener(OnItemCheckListener checkListener) {
        this.checkListener = checkListener;
    }

    public interface OnItemCheckListener {
        void onItemCheck(int position, NotificationItem item);
    }

    public interface OnItemClickListener {
        void onItemClick(int position, NotificationItem item);
    }

}
