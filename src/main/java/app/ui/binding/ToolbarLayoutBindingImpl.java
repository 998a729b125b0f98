/*
 * Reuses FlContainerActivityBindingImpl's view mapping and binding behaviour unchanged; the
 * constructor only forwards its arguments.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * clipboard_manager_activity: same views as FlContainerActivityBinding (appbarlayout, toolbar, fl_container)
 */
public class ToolbarLayoutBindingImpl extends FlContainerActivityBindingImpl {

    public ToolbarLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
