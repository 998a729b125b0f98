/*
 * Binds a news row whose summary images appear as square thumbnails in a grid. bind sets the title
 * and hands source, tag, time and the row click to NewsItemBase. It then rebuilds the grid with
 * one inflated image cell per URL, each sized by createImageParams. Tapping a cell reports its
 * position to the listener, but only when the listener is a child-event listener.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class GridNewsItem extends NewsItemBase implements ItemBinder {

    @Override
    public int getLayoutRes() {
        return R.layout.news_item_grid;
    }

    @Override
    public void bind(View itemView, NewsSummaryEntity item, int index, ItemEventListener listener) {
        TextView tvTitle = itemView.findViewById(R.id.tvTitle);
        GridLayout gridView = itemView.findViewById(R.id.gridThumb);
        ImageView deleteMenu = itemView.findViewById(R.id.ivMenu);

        tvTitle.setText(item.getTitle());
        bindCommonFields(itemView, item);
        bindClick(itemView, deleteMenu, item, index, listener);

        List<String> imgs = item.getSummaryImages();
        // Rows are recycled, so without this clear a reused row would keep the previous item's
        // cells and append the new ones after them.
        gridView.removeAllViews();
        if (imgs != null && !imgs.isEmpty()) {
            for (int i = 0; i < imgs.size(); i++) {
                String url = imgs.get(i);
                // The cell is inflated with no parent, so the params built by createImageParams
                // are what size it when it is added.
                View child = LayoutInflater.from(itemView.getContext()).inflate(R.layout.news_item_image, null);
                bindGridImage(itemView, child, url, item, index, i, listener);
                gridView.addView(child, createImageParams());
            }
        }
    }

    private GridLayout.LayoutParams createImageParams() {
        GridLayout.LayoutParams params = new GridLayout.LayoutParams();
        // Fits three cells across the screen minus 30dp. For example, a 1080px screen at density 3
        // gives (1080 - 90) / 3 = 330px square cells, each with a 1dp margin.
        params.width = (ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(30)) / 3;
        params.height = params.width;
        int margin = ScreenUtils.dpToPx(1);
        params.setMargins(margin, margin, margin, margin);
        return params;
    }

    private void bindGridImage(View itemView, View child, String url, NewsSummaryEntity item, int index, int childIndex, ItemEventListener listener) {
        ImageView ivThumb = child.findViewById(R.id.ivThumb);
        ivThumb.setOnClickListener(v -> dispatchGridClick(listener, itemView, item, index, childIndex, v));
        loadThumbnail(ivThumb, item.getType(), url);
    }

    private static void dispatchGridClick(ItemEventListener listener, View itemView, NewsSummaryEntity item, int index, int childIndex, View view) {
        // A plain ItemEventListener receives nothing here, so cell taps only go out through the
        // child-event subtype.
        if (listener instanceof ItemEventListener.ItemChildEventListener) {
            ((ItemEventListener.ItemChildEventListener) listener).onItemChildEvent(itemView, item, index, childIndex);
        }
    }
}
