/*
 * Thin subclass of FlContainerActivityBindingImpl whose only member forwards the constructor, so
 * every view field and binding step comes from the parent.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * network_monitor_activity: same views as FlContainerActivityBinding (appbarlayout, toolbar, fl_container)
 */
public class AppBarLayoutBindingImpl extends FlContainerActivityBindingImpl {

    public AppBarLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
