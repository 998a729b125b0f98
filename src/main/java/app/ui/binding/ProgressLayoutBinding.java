/*
 * Holds typed references to a progress layout's title, subtitle, app bar and toolbar views for
 * data binding. A subclass constructor passes in the views and the ViewDataBinding bookkeeping
 * values.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

public abstract class ProgressLayoutBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final Toolbar toolbar;

    /**
     * component, root and localFieldCount go straight to ViewDataBinding; the four views are
     * stored as final fields.
     */
    protected ProgressLayoutBinding(DataBindingComponent component, View root, int localFieldCount, TextView titleView, TextView subtitleView, AppBarLayout appBar, Toolbar toolbar) {
        super(component, root, localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.appBar = appBar;
        this.toolbar = toolbar;
    }
}
