/*
 * Base binding for a media grid item with a checkbox and a thumbnail. It carries a bindable
 * VideoInfo that subclasses store and bind through setMediaItem.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractMediaItemBinding extends ViewDataBinding {
    @NonNull
    public final CheckBox chbMedia;
    @NonNull
    public final ImageView thumbImg;
    @Bindable
    protected VideoInfo mediaItem;

    protected AbstractMediaItemBinding(DataBindingComponent __bindingComponent, View __root, int __localFieldCount, CheckBox chbMedia, ImageView thumbImg) {
        super(__bindingComponent, __root, __localFieldCount);
        this.chbMedia = chbMedia;
        this.thumbImg = thumbImg;
    }

    /**
     * Accepts null, so implementations must bind with no media item present.
     */
    public abstract void setMediaItem(@Nullable VideoInfo mediaItem);
}
