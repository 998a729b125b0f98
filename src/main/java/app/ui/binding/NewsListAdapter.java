/*
 * Adapts a channel's news items to a RecyclerView, plus one trailing footer row that shows the
 * load state. Each item's style string picks a view type, the factory supplies a binder for that
 * type, and every holder binds with this adapter as its event listener. Item and child clicks go
 * first to the interceptor, which may consume them, and then to the NewsItemListener. Scrolling to
 * a stop on the footer, or tapping the footer, asks the listener to load more after the last news
 * id. After clear no holder can be created, because onCreateViewHolder needs the factory.
 */
package app.ui.binding;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.bribevex.news.feed.common.LoadState;

import java.util.List;

public class NewsListAdapter extends ListAdapter<NewsSummaryEntity, NewsListAdapter.NewsViewHolder>
        implements ItemBinder.ItemEventListener, ItemBinder.ItemEventListener.ItemChildEventListener,
        ItemBinder.ItemEventListener.LinkClickListener {

    /**
     * Stores the latest value passed to setLoadState; only the footer reads it.
     */
    private LoadState loadState;
    private ItemHolderFactory itemFactory;
    private NewsItemListener listener;
    private ViewProviderConfig interceptor;

    public NewsListAdapter(ItemHolderFactory itemFactory, ViewProviderConfig interceptor) {
        super(DIFF_CALLBACK);
        this.itemFactory = itemFactory;
        this.interceptor = interceptor;
    }

    @NonNull
    @Override
    public NewsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        assert itemFactory != null;
        // The factory must return a binder for INDEX_FOOTER as well as for each style code from
        // viewTypeFor.
        ItemBinder binder = itemFactory.getItemHolder(viewType);
        return new NewsViewHolder(LayoutInflater.from(parent.getContext()).inflate(binder.getLayoutRes(), parent, false),
                binder, this);
    }

    @Override
    public void onBindViewHolder(@NonNull NewsViewHolder holder, int position) {
        // The footer binds using the item just before it, whose news id is the anchor for loading
        // more. On an empty list the footer is at position 0 and is not bound at all.
        if (getItemViewType(position) == INDEX_FOOTER) {
            if (position != 0) {
                int previousPosition = position - 1;
                if (getItem(previousPosition) != null) {
                    holder.bindLoadState(getItem(previousPosition), loadState);
                }
            }
        } else {
            // Null entries leave the holder's previous content as it is.
            if (getItem(position) == null) {
                return;
            }
            holder.bind(getItem(position));
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The cast requires a LinearLayoutManager or a subclass; any other manager throws
        // ClassCastException. With no manager set, no scroll listener is added.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager == null) return;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Log.i("NewsListAdapter", "onScrollStateChanged: ");
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int lastPosition = layoutManager.findLastVisibleItemPosition();
                    // This fires only when scrolling stops with the footer as the last visible row
                    // and at least one real item present. For example, 10 items give a count of
                    // 11, the footer sits at index 10, and the id comes from getItem(9). Every
                    // stop at the bottom fires again, so the listener sees repeated requests.
                    if (lastPosition == getItemCount() - 1 && getItemCount() > 1) {
                        if (listener != null) {
                            listener.onLoadMore(getItem(getItemCount() - 2).getNewsId());
                        }
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });
    }

    // one extra row at the end for the load-state footer
    @Override
    public int getItemCount() {
        return super.getItemCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is always the footer; this depends on getItemCount adding one.
        if (position == getItemCount() - 1) {
            return INDEX_FOOTER;
        } else {
            final NewsSummaryEntity item = getItem(position);
            if (item == null) {
                // A null item gets type 0, the same as the "text" style.
                return 0;
            }
            // Switching on a null string throws NullPointerException, so every item's style must
            // be non-null.
            return viewTypeFor(item.getStyle());
        }
    }

    public void clear() {
        if (listener != null) {
            listener = null;
        }
        // The listener, factory and interceptor are all dropped, so later clicks and load-more
        // triggers reach no one.
        itemFactory = null;
        interceptor = null;
    }

    public void setLoadState(LoadState loadState) {
        this.loadState = loadState;
        // Every load-state change rebinds the whole list, not just the footer.
        notifyDataSetChanged();
    }

    /**
     * These codes must match the factory's binders. Unknown styles fall back to 2, the same as
     * "ltext_rimg", and none may equal INDEX_FOOTER.
     */
    private int viewTypeFor(@NonNull String style) {
        switch (style) {
            case "ttext_bimg":
                return 4;

            case "text":
                return 0;

            case "ltext_rimg":
                return 2;

            case "ttext_b3imgs":
                return 6;

            case "grid":
                return 1;

            case "ad_native":
                return 3;

            case "video":
                return 5;

            default:
                return 2;
        }
    }

    @Override
    public void submitList(@Nullable List<NewsSummaryEntity> list, @Nullable Runnable commitCallback) {
        super.submitList(list, commitCallback);
        // Besides the diff updates, this also asks for a full rebind of all rows, including the
        // footer, whose anchor id depends on the last item.
        notifyDataSetChanged();
    }

    public void setListener(NewsItemListener listener) {
        this.listener = listener;
    }

    @Override
    public void onItemEvent(View itemView, NewsSummaryEntity item, int index) {
        if (interceptor instanceof ViewProviderConfig.ItemClickListener) {
            // If the interceptor returns true, the click is consumed and the NewsItemListener is
            // not called.
            if (((ViewProviderConfig.ItemClickListener) interceptor).onItemClick(itemView, item, index)) {
                return;
            }
        }

        if (listener != null) {
            listener.onItemClick(item, index);
        }
    }

    @Override
    public void onLinkClick(String lastNewsId) {
        if (listener != null) {
            listener.onLoadMore(lastNewsId);
        }
    }

    @Override
    public void onItemChildEvent(View itemView, NewsSummaryEntity item, int index, int childIndex) {
        if (interceptor instanceof ViewProviderConfig.ItemClickListener) {
            if (((ViewProviderConfig.ItemClickListener) interceptor).onItemChildClick(itemView, item, index, childIndex)) {
                return;
            }
        }

        if (listener != null) {
            listener.onItemChildClick(item, index, childIndex);
        }
    }

    public interface NewsItemListener {
        void onItemClick(NewsSummaryEntity item, int index);

        /**
         * itemIndex is the position of the tapped child inside the row, such as a grid cell.
         */
        void onItemChildClick(NewsSummaryEntity item, int index, int itemIndex);

        void onLoadMore(String lastNewsId);
    }

    static class NewsViewHolder extends RecyclerView.ViewHolder {

        private ItemBinder item;
        private ItemBinder.ItemEventListener itemListener;

        NewsViewHolder(@NonNull View itemView, ItemBinder item, ItemBinder.ItemEventListener itemListener) {
            super(itemView);
            this.item = item;
            this.itemListener = itemListener;
        }

        void bind(NewsSummaryEntity newsItem) {
            // The index handed to the binder is the adapter position at bind time, which handlers
            // receive later unchanged.
            item.bind(itemView, newsItem, getAdapterPosition(), itemListener);
        }

        void bindLoadState(NewsSummaryEntity newsItem, LoadState loadState) {
            // Only a binder that implements LoadStateBinder gets the state, and only if the
            // listener implements LinkClickListener, which this adapter does.
            if (item instanceof ItemBinder.LoadStateBinder
                    && itemListener instanceof ItemBinder.ItemEventListener.LinkClickListener) {
                ((ItemBinder.LoadStateBinder) item).bindLoadState(itemView, newsItem.getNewsId(), loadState,
                        (ItemBinder.ItemEventListener.LinkClickListener) itemListener);
            }
        }

    }

    private static DiffUtil.ItemCallback<NewsSummaryEntity> DIFF_CALLBACK = new DiffUtil.ItemCallback<NewsSummaryEntity>() {

        @Override
        @SuppressLint("DiffUtilEquals")
        public boolean areContentsTheSame(@NonNull NewsSummaryEntity oldItem, @NonNull NewsSummaryEntity newItem) {
            // Contents match when these fields match; extra and the item view are compared by
            // reference. Other fields, such as title and summary images, do not count as changes.
            return oldItem.getChannelId() == newItem.getChannelId()
                    && TextUtils.equals(oldItem.getAuthor(), newItem.getAuthor())
                    && TextUtils.equals(oldItem.getClickAction(), newItem.getClickAction())
                    && TextUtils.equals(oldItem.getSource(), newItem.getSource())
                    && TextUtils.equals(oldItem.getStyle(), newItem.getStyle())
                    && TextUtils.equals(oldItem.getTime(), newItem.getTime())
                    && oldItem.getExtra() == newItem.getExtra()
                    && oldItem.getItemView() == newItem.getItemView();
        }

        @Override
        public boolean areItemsTheSame(@NonNull NewsSummaryEntity oldItem, @NonNull NewsSummaryEntity newItem) {
            // Items are the same entity when their news ids are equal, with null ids treated as
            // equal to each other.
            return TextUtils.equals(oldItem.getNewsId(), newItem.getNewsId());
        }

        @Nullable
        @Override
        public Object getChangePayload(@NonNull NewsSummaryEntity oldItem, @NonNull NewsSummaryEntity newItem) {
            return super.getChangePayload(oldItem, newItem);
        }

    };

    /**
     * This sits apart from the style codes 0 to 6, so the footer type cannot collide with an item
     * type.
     */
    private static final int INDEX_FOOTER = 999;
}
