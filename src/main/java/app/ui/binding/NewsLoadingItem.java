/*
 * Footer binder that shows load-state text and, on tap, may ask for the next page. bind is empty
 * because the adapter calls bindLoadState instead, passing the previous item's news id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import com.bribevex.news.feed.common.LoadState;

public class NewsLoadingItem implements ItemBinder, ItemBinder.LoadStateBinder {

    @Override
    public int getLayoutRes() {
        return R.layout.news_item_loading;
    }

    @Override
    public void bind(View itemView, NewsSummaryEntity item, int index, ItemEventListener listener) {

    }

    @Override
    public void bindLoadState(View itemView, String lastNewsId, LoadState loadState, ItemEventListener.LinkClickListener listener) {
        TextView tvLoadState = itemView.findViewById(R.id.tvLoadState);
        // A null state sets no text and installs no click listener, so any earlier text and
        // listener remain.
        if (loadState == null) {
            return;

        } else if (loadState.status == 101) {
            tvLoadState.setText(R.string.news_loading);

        } else if (loadState.status == 103) {
            if (loadState.errorCode == 401) {
                tvLoadState.setText(R.string.news_load_data_exhaust);
            } else {
                tvLoadState.setText(R.string.news_load_fail_retry);
            }

        } else {
            tvLoadState.setText(R.string.news_load_pull_up);
        }

        itemView.setOnClickListener(v -> onLoadStateClick(loadState, listener, lastNewsId, v));
    }

    private static void onLoadStateClick(LoadState loadState, ItemEventListener.LinkClickListener listener, String lastNewsId, View view) {
        // A tap acts only when errorCode is 402; with any other code, or with no listener, it does
        // nothing.
        if (loadState.errorCode == 402 && listener != null) {
            listener.onLinkClick(lastNewsId);
        }
    }

}
