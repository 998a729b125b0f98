/*
 * Binds a row with the title beside a single picture; common fields and the row click come from
 * NewsItemBase, and only the first summary image is loaded.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class LeftTextRightImgNewsItem extends NewsItemBase implements ItemBinder {

    @Override
    public int getLayoutRes() {
        return R.layout.news_item_left_text_right_img;
    }

    @Override
    public void bind(View itemView, NewsSummaryEntity item, int index, ItemEventListener listener) {
        TextView tvTitle = itemView.findViewById(R.id.tvTitle);
        ImageView pic = itemView.findViewById(R.id.ivPic);
        ImageView deleteMenu = itemView.findViewById(R.id.ivMenu);

        tvTitle.setText(item.getTitle());
        bindCommonFields(itemView, item);
        List<String> imgs = item.getSummaryImages();
        // With a null or empty image list, no load is started for the picture view.
        if (imgs != null && !imgs.isEmpty()) {
            loadThumbnail(pic, item.getType(), imgs.get(0));
        }
        bindClick(itemView, deleteMenu, item, index, listener);
    }
}
