/*
 * Puts an item's prebuilt native ad view into the row's container, and collapses the container to
 * 0x0 when there is nothing to show.
 */
package app.ui.binding;

import android.util.Log;
import android.view.View;
import android.view.ViewParent;
import android.widget.LinearLayout;

public class NewsAdItem implements  ItemBinder {

    @Override
    public int getLayoutRes() {
        return R.layout.news_item_ad;
    }

    /**
     * A view can have only one parent, so the native view is attached only while it is unparented.
     * If it already has a parent, only the container's size changes: it keeps match-width and
     * wrap-height when it holds children, otherwise it shrinks to zero so the row takes no space.
     */
    @Override
    public void bind(final View itemView, NewsSummaryEntity item, int index, ItemEventListener listener) {
        LinearLayout container = itemView.findViewById(R.id.adLayout);
        View nativeView = item.getItemView();
        if (nativeView != null) {
            ViewParent parent = nativeView.getParent();
            if (parent == null) {
                container.removeAllViews();
                container.setLayoutParams(MATCH_PARAMS);
                container.addView(nativeView);
                Log.i("NativeAdViewHolder", "onBindItem: parent == null , nativeView: " + nativeView);
            } else {
                if (container.getChildCount() == 0) {
                    container.setLayoutParams(ZERO_LAYOUT_PARAMS);
                } else {
                    container.setLayoutParams(MATCH_PARAMS);
                }
                Log.i("NativeAdViewHolder", "onBindItem: parent != null and childCount: " + container.getChildCount());
            }
        } else {
            Log.i("NativeAdViewHolder", "onBindItem: nativeView == null");
            // A missing native view also collapses the row.
            container.setLayoutParams(ZERO_LAYOUT_PARAMS);
        }
    }

    /**
     * These two params objects are static and shared by every container this binder sizes.
     */
    private static final LinearLayout.LayoutParams ZERO_LAYOUT_PARAMS = new LinearLayout.LayoutParams(0, 0);
    private static final LinearLayout.LayoutParams MATCH_PARAMS = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
}
