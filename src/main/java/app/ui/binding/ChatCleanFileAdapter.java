/*
 * Detail list for file entries, with group rows (type 0) and file rows (type 1). Every row takes
 * the full grid width, so it reads as a plain list. A file row shows a play or file icon, a
 * checkbox for the selected flag, and its formatted size and name. The checkbox reports a child
 * select with the item's key, and a tap on the row reports the file path.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;

import app.ui.binding.SizeFormatter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.wf.qd.R;

import java.util.List;

public class ChatCleanFileAdapter extends ChatCleanDetailAdapter {


    public ChatCleanFileAdapter(List<ChatCleanItem> data) {
        super(data);
        // The numbers here must match the view types returned by the items, since convert switches
        // on those same values.
        addItemType(0, R.layout.item_detail_time);
        addItemType(1, R.layout.item_detail_file);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatCleanItem item) {

        switch (helper.getItemViewType()) {
            case 0:
                convertGroup(helper, item);
                break;
            case 1:
                final ImageView ivFile = helper.itemView.findViewById(R.id.ivFile);
                final ImageView ivSelect = helper.itemView.findViewById(R.id.ivSelect);
                // The cast assumes every type-1 item is a ChatCleanFileItem.
                final ChatCleanFileItem fileItem = (ChatCleanFileItem) item;
                // fileType 3 picks the play icon; every other value gets the generic file icon.
                if (fileItem.fileType == 3) {
                    ivFile.setImageResource(R.drawable.ic_chat_clean_play);
                } else {
                    ivFile.setImageResource(R.drawable.ic_chat_clean_file);
                }
                // The checkbox image only mirrors the current flag; tapping it does not toggle
                // anything here.
                ivSelect.setImageResource(fileItem.selected ? R.drawable.battery_saver_checkbox_checked : R.drawable.battery_saver_checkbox_unchecked);
                helper.setText(R.id.tvSize, SizeFormatter.formatSize(fileItem.size)).setText(R.id.tvName, fileItem.name);

                ivSelect.setOnClickListener((v) -> {
                    ChatCleanFileAdapter.this.onFileSelectClick(helper, fileItem, v);
                });

                helper.itemView.setOnClickListener((v) -> {
                    ChatCleanFileAdapter.this.onFileItemClick(fileItem, v);
                });
                break;
        }
    }

    @Override
    public int getSpanSize(GridLayoutManager layoutManager, int position) {
        // Returning the full span count for every position makes each row fill the grid, for both
        // group and file rows.
        return layoutManager.getSpanCount();
    }

    private void onFileSelectClick(BaseViewHolder helper, ChatCleanFileItem fileItem, View v) {
        if (listener != null) {
            // Sends the item's key in the groupTitle slot of the listener, along with its selected
            // value from before the tap.
            listener.onChildSelect(helper.getAdapterPosition(), fileItem.key, fileItem.selected);
        }
    }

    private void onFileItemClick(ChatCleanFileItem fileItem, View v) {
        if (listener != null) {
            listener.onFileClick(fileItem.path);
        }
    }
}
