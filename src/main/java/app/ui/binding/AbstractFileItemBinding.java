/*
 * Base binding for a file row with an icon, a root view and a size text. It carries a bindable
 * CleanListBean that the concrete subclass stores and applies through setFileItem.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractFileItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivFile;
    @NonNull
    public final View rootLayout;
    @NonNull
    public final TextView tvFileSize;
    @Bindable
    protected ChatCleanAdapter.CleanListBean fileItem;

    protected AbstractFileItemBinding(DataBindingComponent __bindingComponent, View __root, int __localFieldCount, ImageView ivFile, View rootLayout, TextView tvFileSize) {
        super(__bindingComponent, __root, __localFieldCount);
        this.ivFile = ivFile;
        this.rootLayout = rootLayout;
        this.tvFileSize = tvFileSize;
    }

    /**
     * Implementations take a nullable item, so their binding code has to handle a missing bean.
     */
    public abstract void setFileItem(@Nullable ChatCleanAdapter.CleanListBean fileItem);
}
