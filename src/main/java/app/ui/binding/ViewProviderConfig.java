/*
 * Marker type for view customization. One object implements this interface plus any of the nested
 * provider interfaces, and ItemHolderFactory checks each provider with instanceof to pick an
 * ItemBinder for each item type.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.IntRange;
import androidx.annotation.Nullable;

public interface ViewProviderConfig {

    interface TopTextBottomThreeImgItemProvider {
        ItemBinder provide();
    }

    interface VideoItemProvider {
        ItemBinder provide();
    }

    interface LoadingItemProvider {
        ItemBinder provide();
    }

    interface TopTextBottomImgItemProvider {
        ItemBinder provide();
    }

    interface AdItemProvider {
        ItemBinder provide();
    }

    interface LeftTextRightImgItemProvider {
        ItemBinder provide();
    }

    interface GridItemProvider {
        ItemBinder provide();
    }

    interface TextItemProvider {
        ItemBinder provide();
    }

    interface GridConfig {
        @IntRange(from = 1, to = 10)
        int getSpanCount();

        @Nullable
        View getHeaderView();
    }

    /**
     * Handles clicks on a whole item and on one of its child views, with the child identified by
     * id.
     */
    interface ItemClickListener {
        boolean onItemClick(View view, NewsSummaryEntity item, int position);
        boolean onItemChildClick(View view, NewsSummaryEntity item, int position, int id);
    }
}
