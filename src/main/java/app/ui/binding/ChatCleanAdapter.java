/*
 * Feeds a RecyclerView with one row per CleanListBean, inflating view_item_chat_clean and binding
 * it through data binding. setData swaps the whole list and redraws every row. A bind that carries
 * a payload only rewrites the size text, so a caller can change a bean's fileSize and refresh just
 * that label. A row tap reports the bean's type to the OnItemClickListener.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.SizeFormatter;
import com.wf.qd.R;

import java.util.List;

public class ChatCleanAdapter extends RecyclerView.Adapter<ChatCleanAdapter.ChatCleanViewHolder> {

    /**
     * Held by reference and never copied, so later changes made by the caller show up on the next
     * bind. A null list counts as zero items.
     */
    private List<CleanListBean> data;

    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener l) {
        this.listener = l;
    }

    @NonNull
    @Override
    public ChatCleanViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View v = inflater.inflate(R.layout.view_item_chat_clean, viewGroup, false);
        return new ChatCleanViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ChatCleanViewHolder holder, int position) {
        // A null entry returns before any binding, so a recycled holder keeps whatever it showed
        // before.
        final CleanListBean cleanListBean = data.get(position);
        if (null == cleanListBean) return;
        holder.bind(cleanListBean);
        // The lambda captures this row's bean, so the type sent back to the listener is the one
        // bound here even after the holder is recycled. The listener is read at click time, so one
        // set after binding still receives clicks.
        holder.binding.rootLayout.setOnClickListener((v) -> {
            if (listener != null) {
                listener.itemClick(cleanListBean.type);
            }
        });
    }

    @Override
    public void onBindViewHolder(@NonNull ChatCleanViewHolder holder, int position, @NonNull List<Object> payloads) {
        // An empty payload list means a full bind. Any non-empty payload is treated the same way,
        // whatever its contents, and only tvFileSize is updated.
        if (payloads.isEmpty()) {
            this.onBindViewHolder(holder, position);
        } else {
            CleanListBean cleanListBean = data.get(position);
            if (null != cleanListBean) {
                holder.binding.tvFileSize.setText(SizeFormatter.formatSize(cleanListBean.fileSize));
            }
        }
    }

    /**
     * notifyDataSetChanged redraws every row; there is no per-item diffing.
     */
    public void setData(List<CleanListBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return null == data ? 0 : data.size();
    }

    // viewholder
    class ChatCleanViewHolder extends RecyclerView.ViewHolder {
        /**
         * Created by DataBindingUtil.bind on the inflated item view, so the layout must be a
         * data-binding layout.
         */
        AbstractFileItemBinding binding;

        public ChatCleanViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }

        public void bind(CleanListBean cleanListBean) {
            if (null == cleanListBean) return;
            Logger.log("ChatCleanAdapter", "bindItem cleanListBean = " + cleanListBean.toString());
            // The bean is given to the layout as its fileItem variable, and the icon and size are
            // then set by hand on top of what the layout binds.
            binding.setFileItem(cleanListBean);
            binding.ivFile.setImageResource(cleanListBean.iconRes);
            binding.tvFileSize.setText(SizeFormatter.formatSize(cleanListBean.fileSize));
        }
    }

    /**
     * Row model. type identifies the row for clicks, and fileSize is the only mutable field, so it
     * can change after construction and be redrawn through the payload path.
     */
    public static class CleanListBean {
        public final int type;
        @DrawableRes
        public final int iconRes;
        public final String title;
        public final String description;
        /**
         * Byte count passed to SizeFormatter.formatSize; it stays 0 until the caller sets it.
         */
        public long fileSize;

        public CleanListBean(int type, @DrawableRes int icon, String title, String description) {
            this.type = type;
            this.iconRes = icon;
            this.title = title;
            this.description = description;
        }

        @Override
        public String toString() {
            return "ChatCleanListBean{" +
                    "icon=" + iconRes +
                    ", title='" + title + '\'' +
                    ", desc='" + description + '\'' +
                    ", fileSize='" + fileSize + '\'' +
                    '}';
        }
    }

    /**
     * Receives the type of the tapped bean, not its adapter position.
     */
    public interface OnItemClickListener {
        void itemClick(int type);
    }
}
