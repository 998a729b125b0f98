/*
 * Shared base for the detail lists, built on BaseMultiItemQuickAdapter, with expandable group rows
 * and child rows of ChatCleanItem. Subclasses register the layouts for each view type and route
 * group rows to convertGroup. A tap on a group row expands or collapses it, and a tap on its
 * select label reports the group to the OnItemActionListener. The adapter does not change any
 * selected flag itself; the listener owns selection state.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.wf.qd.R;

import java.util.List;

public abstract class ChatCleanDetailAdapter extends BaseMultiItemQuickAdapter<ChatCleanItem, BaseViewHolder> {

    /**
     * Protected so subclasses can report child selects and file clicks through the same listener.
     */
    protected OnItemActionListener listener;

    public ChatCleanDetailAdapter(List<ChatCleanItem> data) {
        super(data);
    }

    public void setOnItemActionListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    /**
     * Left empty here; subclasses override it and switch on the view type.
     */
    @Override
    protected void convert(BaseViewHolder helper, ChatCleanItem item) {

    }

    protected void convertGroup(BaseViewHolder helper, ChatCleanItem item) {
        // The cast means every item routed to this method must be a CleanItem, or a
        // ClassCastException is thrown.
        final CleanItem groupItem = (CleanItem) item;
        // The arrow and the label text follow the item's current expanded and selected flags, so a
        // rebind after the flags change is what updates them.
        helper.setText(R.id.tvTitle, groupItem.path)
                .setImageResource(R.id.ivExpand, groupItem.isExpanded() ? R.drawable.junk_files_scanning_group_item_arrow_expanded : R.drawable.junk_files_scanning_group_item_arrow_collapsed)
                .setText(R.id.tvSelect, groupItem.selected ? R.string.chat_clean_detail_select_cancel : R.string.chat_clean_detail_select);
        // Listeners are reset on every bind, so each one captures the item most recently bound to
        // this holder.
        helper.itemView.setOnClickListener(view -> ChatCleanDetailAdapter.this.onGroupClick(helper, groupItem, view));
        TextView tvSelect = helper.itemView.findViewById(R.id.tvSelect);
        tvSelect.setOnClickListener(view -> ChatCleanDetailAdapter.this.onSelectClick(helper, groupItem, view));
    }

    private void onGroupClick(BaseViewHolder helper, CleanItem groupItem, View view) {
        // The adapter position is read at click time rather than captured at bind time, so it
        // stays correct after rows above are expanded or collapsed.
        int position = helper.getAdapterPosition();
        Logger.log(TAG, "convert pos = " + position);
        if (groupItem.isExpanded()) {
            collapse(position);
        } else {
            expand(position);
        }
    }

    private void onSelectClick(BaseViewHolder helper, CleanItem groupItem, View view) {
        if (listener != null) {
            // Sends the group's current selected value, the value before the tap. The listener
            // decides the new state and must rebind.
            listener.onGroupSelect(helper.getAdapterPosition(), groupItem.title, groupItem.selected);
        }
    }

    /**
     * Lets a GridLayoutManager span lookup ask how many columns the row at a position should take.
     */
    public abstract int getSpanSize(GridLayoutManager layoutManager, int position);

    public interface OnItemActionListener {
        void onGroupSelect(int position, String groupTitle, boolean selected);

        void onChildSelect(int position, String groupTitle, boolean selected);

        void onFileClick(String path);
    }
}
