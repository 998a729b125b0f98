/*
 * Binds a row with the title above three thumbnails, plus the common fields and row click from
 * NewsItemBase.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class NewsTopTextBottomThreeImgItem extends NewsItemBase implements ItemBinder {

    @Override
    public int getLayoutRes() {
        return R.layout.news_item_top_text_bottom_three_img;
    }

    @Override
    public void bind(View itemView, NewsSummaryEntity item, int index, ItemEventListener listener) {
        TextView tvTitle = itemView.findViewById(R.id.tvTitle);
        ImageView deleteMenu = itemView.findViewById(R.id.ivMenu);
        ImageView ivThumbOne = itemView.findViewById(R.id.ivThumbFirst);
        ImageView ivThumbTwo = itemView.findViewById(R.id.ivThumbSecond);
        ImageView ivThumbThree = itemView.findViewById(R.id.ivThird);

        tvTitle.setText(item.getTitle());
        bindCommonFields(itemView, item);
        bindClick(itemView, deleteMenu, item, index, listener);

        List<String> imgs = item.getSummaryImages();
        // Images load only when at least three URLs exist; with one or two, none of the thumbnails
        // gets a load, and URLs past the third are ignored.
        if (imgs != null && imgs.size() >= 3) {
            loadThumbnail(ivThumbOne, item.getType(), imgs.get(0));
            loadThumbnail(ivThumbTwo, item.getType(), imgs.get(1));
            loadThumbnail(ivThumbThree, item.getType(), imgs.get(2));
        }
    }

}
