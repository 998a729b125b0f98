// Stands in for BaseRecyclerViewAdapterHelper 2.x (com.github.CymChad, JitPack only): BaseMultiItemQuickAdapter.
// Items are kept in the caller's own list, expanded in place.
package com.chad.library.adapter.base;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.IExpandable;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    protected static final String TAG = "BaseQuickAdapter";

    private final List<T> data;
    private final SparseIntArray layouts = new SparseIntArray();

    public BaseMultiItemQuickAdapter(List<T> data) {
        this.data = data;
    }

    protected void addItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
    }

    protected abstract void convert(K helper, T item);

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return (K) new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layouts.get(viewType), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        convert(holder, data.get(position));
    }

    @Override
    public int getItemViewType(int position) {
        return data.get(position).getItemType();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @SuppressWarnings("unchecked")
    public int expand(int position) {
        // Positions index the data list directly because this stub has no header rows. The library
        // subtracts its header count first, and it also inserts the sub-items of children that are
        // already expanded, which this stub does not.
        if (!(data.get(position) instanceof IExpandable)) return 0;
        IExpandable<T> item = (IExpandable<T>) data.get(position);
        int count = 0;
        if (!item.isExpanded()) {
            count = item.getSubItems().size();
            data.addAll(position + 1, item.getSubItems());
            item.setExpanded(true);
        }
        notifyItemChanged(position);
        notifyItemRangeInserted(position + 1, count);
        return count;
    }

    public int collapse(int position) {
        if (!(data.get(position) instanceof IExpandable)) return 0;
        IExpandable<?> item = (IExpandable<?>) data.get(position);
        int count = 0;
        if (item.isExpanded()) {
            for (Object sub : item.getSubItems()) {
                if (data.remove(sub)) count++;
            }
            item.setExpanded(false);
        }
        notifyItemChanged(position);
        notifyItemRangeRemoved(position + 1, count);
        return count;
    }

    public void expandAll() {
        for (int i = data.size() - 1; i >= 0; i--) {
            expand(i);
        }
    }
}
