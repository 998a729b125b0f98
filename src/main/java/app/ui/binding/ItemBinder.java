/*
 * Contract for rendering one feed item: bind fills a view from a NewsSummaryEntity and reports
 * events through the nested listeners, and getLayoutRes names the layout the binder works with.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.LayoutRes;

import com.bribevex.news.feed.common.LoadState;

/**
 * Item 视图渲染器。通过 {@link ViewProviderConfig} 的Provider方法控制 {@link ItemBinder} 的渲染
 */
public interface ItemBinder {

    interface ItemEventListener {
        void onItemEvent(View view, NewsSummaryEntity item, int position);

        interface ItemChildEventListener {
            void onItemChildEvent(View view, NewsSummaryEntity item, int position, int id);
        }

        interface LinkClickListener {
            void onLinkClick(String lastNewsId);
        }
    }

    void bind(View view, NewsSummaryEntity item, int idx, ItemEventListener clickListener);

    @LayoutRes
    int getLayoutRes();

    /**
     * Separate contract for the load-state row. It receives the last news id so that a link click
     * can pass that id back through LinkClickListener.
     */
    interface LoadStateBinder {
        void bindLoadState(View itemView, String lastNewsId, LoadState state, ItemEventListener.LinkClickListener listener);
    }

}
