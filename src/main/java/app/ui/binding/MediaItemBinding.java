/*
 * Holds final references to a media image, a selection image and a size text of a media item
 * layout, all set once by a subclass constructor.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class MediaItemBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView ivMedia;

    @NonNull
    public final AppCompatImageView ivSelect;

    @NonNull
    public final AppCompatTextView tvSize;

    /**
     * The two image views share a type, so a subclass must pass them in this order: ivMedia before
     * ivSelect.
     */
    protected MediaItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                               AppCompatImageView ivMedia, AppCompatImageView ivSelect, AppCompatTextView tvSize) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivMedia = ivMedia;
        this.ivSelect = ivSelect;
        this.tvSize = tvSize;
    }
}
