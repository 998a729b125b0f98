/*
 * Detail grid for media entries, with full-width group rows (type 0) and single-cell media tiles
 * (type 1). Each tile loads its image from the item path with Glide, using one default drawable as
 * both placeholder and error image. It also shows a selection checkbox and the formatted size. The
 * checkbox reports a child select with the item's key, and a tap on the image reports the path.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.GridLayoutManager;

import com.app.databinding.GlideApp;
import app.ui.binding.SizeFormatter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.wf.qd.R;

import java.util.List;

public class ChatCleanMediaAdapter extends ChatCleanDetailAdapter {


    public ChatCleanMediaAdapter(List<ChatCleanItem> data) {
        super(data);
        addItemType(0, R.layout.item_detail_time);
        addItemType(1, R.layout.item_detail_media);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatCleanItem item) {
        switch (helper.getItemViewType()) {
            case 0:
                convertGroup(helper, item);
                break;
            case 1:
                // The cast assumes every type-1 item is a ChatCleanFileItem.
                final ChatCleanFileItem mediaItem = (ChatCleanFileItem) item;
                final ImageView ivMedia = helper.itemView.findViewById(R.id.ivMedia);
                final AppCompatImageView ivSelect = helper.itemView.findViewById(R.id.ivSelect);
                // The checkbox image reflects the current flag only; the listener must update the
                // item and rebind.
                ivSelect.setImageResource(mediaItem.selected ? R.drawable.battery_saver_checkbox_checked : R.drawable.battery_saver_checkbox_unchecked);
                ivSelect.setOnClickListener((v) -> {
                    ChatCleanMediaAdapter.this.onMediaSelectClick(helper, mediaItem, v);
                });

                // The path is loaded as a file, and a missing or undecodable file shows the
                // default drawable.
                GlideApp.with(helper.itemView.getContext()).load(mediaItem.path).placeholder(R.drawable.ic_chat_clean_media_default).error(R.drawable.ic_chat_clean_media_default).into(ivMedia);
                helper.setText(R.id.tvSize, SizeFormatter.formatSize(mediaItem.size));

                // Only the image is clickable for opening the file, unlike the file adapter where
                // the whole row is.
                ivMedia.setOnClickListener((v) -> {
                    ChatCleanMediaAdapter.this.onMediaItemClick(mediaItem, v);
                });
                break;
        }
    }

    private void onMediaSelectClick(BaseViewHolder helper, ChatCleanFileItem mediaItem, View v) {
        if (listener != null) {
            listener.onChildSelect(helper.getAdapterPosition(), mediaItem.key, mediaItem.selected);
        }
    }

    private void onMediaItemClick(ChatCleanFileItem mediaItem, View v) {
        if (listener != null) {
            listener.onFileClick(mediaItem.path);
        }
    }

    @Override
    public int getSpanSize(GridLayoutManager layoutManager, int position) {
        // Media tiles take one column, and every other type takes the full span count, so group
        // headers start a new full-width row. With 4 spans, a header uses 4 cells and each tile
        // uses 1.
        return getItemViewType(position) == 1 ? 1 : layoutManager.getSpanCount();
    }
}
