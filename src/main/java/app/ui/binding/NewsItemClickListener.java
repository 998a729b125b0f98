/*
 * Handles taps on ad-backed news items of type "news_bd_feeds" or "news_native_sdk" whose extra is
 * an IBasicCPUData. When a non-empty address can be read from the extra by reflection, it opens
 * that address in WebViewActivity itself; otherwise it hands the tap back to the data object. Item
 * and child taps go through the same path.
 */
package app.ui.binding;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.app.databinding.App;
import com.app.rr.util.ReflectUtils;
import com.app.rr.a.WebViewActivity;
import com.baidu.mobads.nativecpu.IBasicCPUData;

public class NewsItemClickListener implements ViewProviderConfig, ViewProviderConfig.ItemClickListener {
    @Override
    public boolean onItemClick(View view, NewsSummaryEntity itemData, int position) {
        return handleNewsClick(itemData, view);
    }

    @Override
    public boolean onItemChildClick(View view, NewsSummaryEntity itemData, int position, int childViewId) {
        return handleNewsClick(itemData, view);
    }

    private boolean handleNewsClick(NewsSummaryEntity newsSummary, View itemView) {
        Object extra = newsSummary.getExtra();
        // Both conditions must hold; any other item returns false, leaving the tap unhandled.
        if ((TextUtils.equals(newsSummary.getType(), "news_bd_feeds")||TextUtils.equals(newsSummary.getType(), "news_native_sdk"))
            && extra instanceof IBasicCPUData) {
            if (extra instanceof com.baidu.mobads.nativecpu.a.b) {
                //反射读取广告数据中的跳转地址
                Object targetUrl = ReflectUtils.getFieldValue(((com.baidu.mobads.nativecpu.a.b) extra).a, "G");
                // Opens its own page only when the value read is a non-empty CharSequence; any
                // other result falls back to the data object's handleClick.
                if (targetUrl instanceof CharSequence && !TextUtils.isEmpty((CharSequence) targetUrl)) {
                    Intent intent = new Intent(App.getAppContext(), WebViewActivity.class);
                    intent.putExtra("title", ((com.baidu.mobads.nativecpu.a.b) extra).getTitle());
                    intent.putExtra("url", (String) targetUrl);
                    intent.putExtra("source", "source_news");
                    // NEW_TASK is needed because the activity is started from the application
                    // context, not from an activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    App.getAppContext().startActivity(intent);
                    return true;
                }
            }
            ((IBasicCPUData) extra).handleClick(itemView);
            // Returns true to report the tap as consumed, whether this code or the data object
            // opened it.
            return true;
        }
        return false;
    }


}
