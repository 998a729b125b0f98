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

    protected ProgressLayoutBinding(DataBindingComponent component, View root, int branchIndex, TextView tv, TextView tv2, AppBarLayout appbar, Toolbar toolbar) {
        super(component, root, branchIndex);
        this.titleView = tv;
        subtitleView = tv2;
        this.appBar = appbar;
        this.toolbar = toolbar;
    }
}
