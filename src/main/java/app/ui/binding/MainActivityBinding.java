/*
 * Holds typed references to the main activity's views, including the binding of an included
 * content layout. The constructor ties that included binding to this one.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class MainActivityBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout flGift;

    @NonNull
    public final ImageView imgGift;

    @NonNull
    public final LinearLayout llExit;

    /**
     * Holds the typed binding of the included layout rather than a view; the content views are
     * reached through its own fields.
     */
    @NonNull
    public final MainContentBinding mainContent;

    @NonNull
    public final Toolbar toolbar;

    protected MainActivityBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                                  FrameLayout flGift, ImageView imgGift, LinearLayout llExit, MainContentBinding mainContent,
                                  Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flGift = flGift;
        this.imgGift = imgGift;
        this.llExit = llExit;
        this.mainContent = mainContent;
        // Makes this binding the container of the included one, so the included binding's rebind
        // requests go through this binding.
        setContainedBinding(this.mainContent);
        this.toolbar = toolbar;
    }
}
