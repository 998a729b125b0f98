/*
 * Adds nothing to FlContainerActivityBindingImpl; the constructor passes both arguments straight
 * to it, so view mapping and binding behave exactly as in the parent.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * boost_activity: 同 FlContainerActivityBindingImpl (appbarlayout, toolbar, fl_container)
 */
public class AppBarContainerImplBinding extends FlContainerActivityBindingImpl {

    public AppBarContainerImplBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
