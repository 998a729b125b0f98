/*
 * Abstract binding that exposes a container FrameLayout and a Toolbar. A subclass locates both
 * views and passes them in with the local field count, which goes straight to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarFrameBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout flContainer;
    @NonNull
    public final Toolbar toolbar;

    protected ToolbarFrameBinding(DataBindingComponent __bindingComponent, View __root, int __localFieldCount, FrameLayout flContainer, Toolbar toolbar) {
        super(__bindingComponent, __root, __localFieldCount);
        this.flContainer = flContainer;
        this.toolbar = toolbar;
    }
}
