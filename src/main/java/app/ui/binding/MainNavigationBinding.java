/*
 * Holds final references to a bottom navigation view, a frame container and the root
 * ConstraintLayout of the main navigation layout, all set once by a subclass constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public abstract class MainNavigationBinding extends ViewDataBinding {
    @NonNull
    public final BottomNavigationView bottomNavigation;

    /**
     * The layout's root itself, which the subclass takes from slot 0; it is not a child view.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final FrameLayout frameContainer;

    protected MainNavigationBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                                    BottomNavigationView bottomNavigation, ConstraintLayout rootLayout, FrameLayout frameContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomNavigation = bottomNavigation;
        this.rootLayout = rootLayout;
        this.frameContainer = frameContainer;
    }
}
