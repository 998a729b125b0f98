/*
 * Binds a row with the title above one picture, loading only the first summary image, then the
 * common fields and row click.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class NewsTopTextBottomImgItem extends NewsItemBase implements ItemBinder {

    @Override
    public int getLayoutRes() {
        return R.layout.news_item_top_text_bottom_img;
    }

    @Override
    public void bind(View itemView, NewsSummaryEntity item, int index, ItemEventListener listener) {
        TextView tvTitle = itemView.findViewById(R.id.tvTitle);
        ImageView deleteMenu = itemView.findViewById(R.id.ivMenu);
        ImageView pic = itemView.findViewById(R.id.ivPic);

        tvTitle.setText(item.getTitle());
        List<String> imgs = item.getSummaryImages();
        // With a null or empty image list, no load is started for ivPic.
        if (imgs != null && !imgs.isEmpty()) {
            loadThumbnail(pic, item.getType(), imgs.get(0));
        }

        bindCommonFields(itemView, item);
        bindClick(itemView, deleteMenu, item, index, listener);
    }
}
