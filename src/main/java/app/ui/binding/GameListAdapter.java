/*
 * Shows a list of game entries in a RecyclerView. setItems stores the list and redraws every row,
 * and onCreateViewHolder inflates one card layout per row. onBindViewHolder hands the row's
 * GameItem to GameViewHolder, which fills in the name, icon, online count and a tag image. A tap
 * on a card passes only that item's packageName to the listener set with setOnItemClickListener.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.app.databinding.GlideApp;
import com.wf.qd.R;

import java.util.List;

public class GameListAdapter extends RecyclerView.Adapter {

    private List<GameItem> items;
    private OnItemClickListener listener;

    /**
     * Keeps the given list object rather than a copy and redraws all rows. Passing null makes
     * getItemCount report zero rows.
     */
    public void setItems(List<GameItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Delegates to the public createItemViewHolder, which returns the concrete GameViewHolder
        // type that onBindViewHolder casts back to.
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder in this adapter comes from createItemViewHolder.
        bindItemViewHolder(((GameViewHolder) holder), position);
    }


    @NonNull
    public GameViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is still
        // passed so the layout's params are resolved against it.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_item_game_list, parent, false);

        return new GameViewHolder(view);
    }


    public void bindItemViewHolder(@NonNull GameViewHolder holder, int position) {
        // A null entry is skipped: no data is bound and no click handler is set for that row.
        GameItem item = items.get(position);
        if (item == null) {
            return;
        }

        holder.bind(item);
        // The lambda captures this item, so rebinding a recycled row replaces the handler with one
        // for the row's new item.
        holder.binding.cardRoot.setOnClickListener(v -> onItemClicked(item, v));
    }


    private void onItemClicked(GameItem item, View v) {
        listener.onClick(item.packageName);
    }


    @Override
    public int getItemCount() {
        // Reports zero rows until setItems has been given a non-null list.
        return items == null ? 0 : items.size();
    }


    public interface OnItemClickListener {
        void onClick(String packageName);
    }

    /**
     * Immutable row data. The card shows name, iconUrl, onlinePlayers and a tag chosen from id;
     * only packageName is passed on when the card is tapped.
     */
    public static class GameItem {
        public final int id;
        public final String name;
        public final String iconUrl;
        public final int onlinePlayers;
        public final String packageName;

        public GameItem(int id, String name, String iconUrl, int onlinePlayers, String packageName) {
            this.id = id;
            this.name = name;
            this.iconUrl = iconUrl;
            this.onlinePlayers = onlinePlayers;
            this.packageName = packageName;
        }
    }

    class GameViewHolder extends RecyclerView.ViewHolder {
        /**
         * DataBindingUtil.bind attaches the generated binding to the row view that was already
         * inflated.
         */
        AbstractCardItemBinding binding;

        GameViewHolder(@NonNull View view) {
            super(view);
            binding = DataBindingUtil.bind(view);
        }

        /**
         * Sets the name and loads iconUrl with Glide, showing the placeholder while loading and
         * again on failure. It formats onlinePlayers into a string resource and picks the tag
         * image level as id % 9, so id 20 gives level 2 and ids repeat every nine.
         */
        public void bind(GameItem item) {
            if (item == null) {
                return;
            }

            binding.tvName.setText(item.name);

            // 使用 Glide 加载图片
            GlideApp.with(itemView.getContext())
                    .load(item.iconUrl)
                    .placeholder(R.drawable.game_list_placeholder)
                    .error(R.drawable.game_list_placeholder)
                    .into(binding.ivIcon);

            // 在线玩家数
            binding.tvNum.setText(itemView.getContext().
                    getString(R.string.game_list_online_player, item.onlinePlayers));

            //设置标签
            binding.ivDesc.setImageLevel(item.id % 9);
        }
    }
}
