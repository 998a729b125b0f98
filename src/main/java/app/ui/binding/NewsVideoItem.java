/*
 * Reuses the top-text, bottom-image binding unchanged with a video layout, which must provide the
 * same view ids: tvTitle, ivPic, ivMenu and the common fields.
 */
package app.ui.binding;

import android.view.View;

public class NewsVideoItem extends NewsTopTextBottomImgItem implements ItemBinder {

    @Override
    public int getLayoutRes() {
        return R.layout.news_item_video;
    }

    @Override
    public void bind(View itemView, NewsSummaryEntity item, int index, ItemEventListener listener) {
       super.bind(itemView,item,index,listener);

    }

}
