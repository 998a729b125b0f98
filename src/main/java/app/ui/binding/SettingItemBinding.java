/*
 * Holds final references to an icon, a title, a description and an arrow of a setting item layout,
 * all set once by a subclass constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class SettingItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivArrow;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView tvDescription;

    @NonNull
    public final TextView tvTitle;

    /**
     * Views of the same type make order matter: ivArrow comes before ivIcon and tvDescription
     * before tvTitle, and a swap compiles but binds the wrong view.
     */
    protected SettingItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                                 ImageView ivArrow, ImageView ivIcon, TextView tvDescription, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivArrow = ivArrow;
        this.ivIcon = ivIcon;
        this.tvDescription = tvDescription;
        this.tvTitle = tvTitle;
    }
}
