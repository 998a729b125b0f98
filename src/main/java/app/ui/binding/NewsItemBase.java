/*
 * Holds shared binding helpers that row binders call from their bind methods after looking up
 * their own views. bindCommonFields hides source, tag and time when empty. loadThumbnail loads an
 * image with Glide and resizes the view's height to keep the picture's aspect ratio. bindClick
 * routes row taps to the listener. Layouts used with bindCommonFields must contain tvSource, tvTag
 * and tvTime, because all three are dereferenced without checks.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

class NewsItemBase {

    void bindCommonFields(View itemView, NewsSummaryEntity item) {
        TextView tvSource = itemView.findViewById(R.id.tvSource);
        TextView tvTag = itemView.findViewById(R.id.tvTag);
        TextView tvTime = itemView.findViewById(R.id.tvTime);

        // Each field is made GONE when null or empty so it takes no space, and set VISIBLE again
        // otherwise, since a recycled row may have hidden it.
        if (TextUtils.isEmpty(item.getSource())) {
            tvSource.setVisibility(View.GONE);
        } else {
            tvSource.setVisibility(View.VISIBLE);
            tvSource.setText(item.getSource());
        }

        if (TextUtils.isEmpty(item.getTag())) {
            tvTag.setVisibility(View.GONE);
        } else {
            tvTag.setVisibility(View.VISIBLE);
            tvTag.setText(item.getTag());
        }

        if (TextUtils.isEmpty(item.getTime())) {
            tvTime.setVisibility(View.GONE);
        } else {
            tvTime.setVisibility(View.VISIBLE);
            tvTime.setText(item.getTime());
        }
    }

    void loadThumbnail(final ImageView imageView, String type, String url) {
        // The placeholder is set right away so the previous item's image disappears before the
        // request runs; the type argument is not used in this method.
        imageView.setImageResource(R.drawable.bg_placeholder);
        Glide.with(imageView.getContext())
                .asDrawable()
                .load(url)
                .placeholder(R.drawable.bg_placeholder)
                .error(R.drawable.bg_placeholder)
                .format(DecodeFormat.PREFER_RGB_565)//变小图减内存
                .override(Target.SIZE_ORIGINAL)
                .into(new CustomViewTarget<ImageView, Drawable>(imageView) {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        Log.i("Glide", "onResourceReady--------------------"
                                +"width:" +resource.getIntrinsicWidth()
                                +" ---- height:"+resource.getIntrinsicHeight()
                                +" ----imageView width:"+imageView.getWidth());
                        // Before layout the view's width is still 0, so the image is shown without
                        // resizing.
                        if (imageView.getWidth()<=0){
                            imageView.setImageDrawable(resource);
                            return;
                        }
                        // scale the view height to keep the image's aspect ratio
                        if (resource.getIntrinsicHeight()>0&&resource.getIntrinsicWidth()>0){
                            ViewGroup.LayoutParams layoutParams=imageView.getLayoutParams();
                            // Integer math keeps the aspect ratio: a 300px-wide view and a 600x400
                            // image give 300*400/600 = 200px of height.
                            int scaleHeight=imageView.getWidth()*resource.getIntrinsicHeight()/resource.getIntrinsicWidth();
                            if (layoutParams!=null){
                                layoutParams.height=scaleHeight;
                                imageView.setLayoutParams(layoutParams);
                            }
                            imageView.setImageDrawable(resource);
                        }

                    }

                    // Left empty, so the error drawable is not applied and the view keeps the
                    // placeholder set before the request.
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    }

                    @Override
                    protected void onResourceCleared(@Nullable Drawable placeholder) {
                        // When Glide clears this target, the view falls back to the placeholder it
                        // passes, instead of keeping a drawable that may be recycled.
                        imageView.setImageDrawable(placeholder);
                    }
                });
    }

    void bindClick(final View itemView, View deleteMenu, NewsSummaryEntity item, int index, ItemBinder.ItemEventListener listener) {
        // The listener is replaced on each bind so it captures the current item and index.
        itemView.setOnClickListener(v -> notifyItemClick(listener, itemView, item, index, v));
        // The menu is hidden only when it exists and a listener is present; otherwise its
        // visibility is left untouched.
        if (deleteMenu != null  && listener != null ) {
            deleteMenu.setVisibility(View.GONE);
        }
    }

    private static void notifyItemClick(ItemBinder.ItemEventListener listener, View itemView, NewsSummaryEntity item, int index, View view) {
        if (listener != null) {
            listener.onItemEvent(itemView, item, index);
        }
    }

}
