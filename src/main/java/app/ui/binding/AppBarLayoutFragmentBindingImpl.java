/*
 * Reuses FlContainerActivityBindingImpl for a layout with the same view set; the single
 * constructor delegates both arguments, and all mapping and rebinding happen in the parent.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * notification_cleaner_activity: same views as FlContainerActivityBinding (appbarlayout, toolbar, fl_container)
 */
public class AppBarLayoutFragmentBindingImpl extends FlContainerActivityBindingImpl {

    public AppBarLayoutFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
