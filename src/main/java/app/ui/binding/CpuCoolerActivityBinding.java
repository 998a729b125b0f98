/*
 * Binding with the same view mapping as FlContainerActivityBindingImpl; its constructor just
 * passes the component and root through and adds no state or behaviour.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * cpu_cooler_activity: 同 FlContainerActivityBindingImpl (appbarlayout, toolbar, fl_container)
 */
public class CpuCoolerActivityBinding extends FlContainerActivityBindingImpl {

    public CpuCoolerActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
