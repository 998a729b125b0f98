/*
 * Adds nothing to FlContainerActivityBindingImpl, so its layout must carry the same view ids the
 * parent looks up; only the constructor is forwarded.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * battery_saver_activity: 同 FlContainerActivityBindingImpl (appbarlayout, toolbar, fl_container)
 */
public class GroupBindingImpl extends FlContainerActivityBindingImpl {

    public GroupBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
