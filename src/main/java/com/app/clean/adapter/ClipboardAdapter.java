/*
 * Shows clipboard entries in a RecyclerView, one data-bound row per ClipboardContent, with its
 * text, formatted creation time and a check icon. setItems replaces the whole list and redraws
 * every row, and each bind wires two click targets on the row. Tapping the check image flips the
 * entry's selected flag in place and repaints the icon before the check listener hears of it.
 * Tapping anywhere else on the row only forwards the entry to the click listener. Both listeners
 * are read at click time, so they may be set before or after the items.
 */
package com.app.clean.adapter;

import app.ui.binding.ClipboardContent;
import app.ui.binding.ClipboardItemBinding;
import app.ui.binding.DateFormatter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.wf.qd.R;

import java.util.List;

public class ClipboardAdapter extends RecyclerView.Adapter<ClipboardAdapter.ClipboardViewHolder> {

    private LayoutInflater inflater;
    /**
     * Stays null until setItems is called; getItemCount then reports 0.
     */
    private List<ClipboardContent> items;
    private ClickListener clickListener;
    private CheckListener checkListener;

    public ClipboardAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ClipboardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ClipboardItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.clipboard_loading_recycle_item, parent, false);
        return new ClipboardViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ClipboardViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    public void setItems(List<ClipboardContent> items) {
        this.items = items;
        // Full refresh with no diffing, so every visible row is rebound.
        notifyDataSetChanged();
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setCheckListener(CheckListener checkListener) {
        this.checkListener = checkListener;
    }

    public interface ClickListener {

        void onItemClicked(ClipboardContent item);
    }

    public interface CheckListener {

        void onItemChecked(ClipboardContent item);
    }

    public class ClipboardViewHolder extends RecyclerView.ViewHolder {

        private ClipboardItemBinding binding;

        public ClipboardViewHolder(ClipboardItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(ClipboardContent item) {
            binding.tvText.setText(item.getText());
            binding.tvTimestamp.setText(DateFormatter.formatTime(item.getCreatedTimestamp()));
            updateCheckIcon(item);
            // Listeners are set again on every bind because a recycled holder would otherwise keep
            // lambdas that capture a previous entry.
            itemView.setOnClickListener(v -> onRowClicked(item, v));
            binding.ivCheck.setOnClickListener(v -> onRowChecked(item, v));
        }

        private void onRowChecked(ClipboardContent item, View v) {
            // The flag lives on the ClipboardContent object itself, so the new state survives
            // scrolling and rebinding, and the listener receives the entry already flipped.
            item.setSelected(!item.isSelected());
            updateCheckIcon(item);
            if (checkListener != null) {
                checkListener.onItemChecked(item);
            }
        }

        private void onRowClicked(ClipboardContent item, View v) {
            if (clickListener != null) {
                clickListener.onItemClicked(item);
            }
        }

        private void updateCheckIcon(ClipboardContent item) {
            binding.ivCheck.setImageResource(item.isSelected() ? R.drawable.battery_saver_checkbox_checked
                    : R.drawable.battery_saver_checkbox_unchecked);
        }
    }
}
