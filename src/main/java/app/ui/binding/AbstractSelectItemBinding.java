/*
 * Base binding for a selectable picture row: subclasses pass in the check box and image views they
 * found, and hand over the item through setSelectItem.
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

public abstract class AbstractSelectItemBinding extends ViewDataBinding {
    @NonNull
    public final CheckBox selectCheckBox;
    @NonNull
    public final ImageView selectImage;
    /**
     * Holds the item last given to setSelectItem; the Bindable annotation marks it for
     * data-binding change notification.
     */
    @Bindable
    protected PictureItem selectItem;

    protected AbstractSelectItemBinding(DataBindingComponent __bindingComponent, View __root, int __localFieldCount, CheckBox selectCheckBox, ImageView selectImage) {
        super(__bindingComponent, __root, __localFieldCount);
        this.selectCheckBox = selectCheckBox;
        this.selectImage = selectImage;
    }

    public abstract void setSelectItem(@Nullable PictureItem selectItem);
}
