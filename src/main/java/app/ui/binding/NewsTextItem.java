/*
 * Binds a text-only news row: the title, then the common fields and row click from NewsItemBase.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class NewsTextItem extends NewsItemBase implements ItemBinder {

    @Override
    public int getLayoutRes() {
        return R.layout.news_item_text;
    }

    @Override
    public void bind(View itemView, NewsSummaryEntity item, int index, ItemEventListener listener) {
        TextView tvTitle = itemView.findViewById(R.id.tvTitle);
        ImageView deleteMenu = itemView.findViewById(R.id.ivMenu);

        tvTitle.setText(item.getTitle());
        bindCommonFields(itemView, item);
        // The layout must provide tvSource, tvTag and tvTime for bindCommonFields; ivMenu may be
        // absent, since bindClick accepts a null menu.
        bindClick(itemView, deleteMenu, item, index, listener);
    }
}
