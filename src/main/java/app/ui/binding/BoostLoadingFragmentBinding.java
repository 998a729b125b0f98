/*
 * Base binding for the boost loading layout. It holds seven views as final fields and a bindable
 * BoostLoadingViewModel that subclasses store through setViewModel. inflate passes the
 * boost_loading_fragment layout and the default component to DataBindingUtil and casts the result
 * to this type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.wf.qd.R;

public abstract class BoostLoadingFragmentBinding extends ViewDataBinding {
    @NonNull
    public final View clHeader;

    @NonNull
    public final ImageView ivBoost;

    @NonNull
    public final ImageView ivCheckboxTotal;

    @NonNull
    public final View llRunningApps;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tvPathSelectedSize;

    @NonNull
    public final TextView tvTotalSizePercent;

    /**
     * Read by the subclass's executeBindings; protected so that only subclasses reach it directly.
     */
    @Bindable
    protected BoostLoadingViewModel mViewModel;

    /**
     * The subclass passes in views it has already located in the inflated tree; this constructor
     * only stores them.
     */
    protected BoostLoadingFragmentBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                                          View clHeader, ImageView ivBoost, ImageView ivCheckboxTotal, View llRunningApps,
                                          RecyclerView recyclerView, TextView tvPathSelectedSize, TextView tvTotalSizePercent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clHeader = clHeader;
        this.ivBoost = ivBoost;
        this.ivCheckboxTotal = ivCheckboxTotal;
        this.llRunningApps = llRunningApps;
        this.recyclerView = recyclerView;
        this.tvPathSelectedSize = tvPathSelectedSize;
        this.tvTotalSizePercent = tvTotalSizePercent;
    }

    /**
     * Implementations must store the model and schedule a rebind so the views pick it up; null is
     * allowed.
     */
    public abstract void setViewModel(@Nullable BoostLoadingViewModel viewModel);

    @NonNull
    public static BoostLoadingFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot decides whether the inflated view is added to root, as with LayoutInflater.
        return (BoostLoadingFragmentBinding) DataBindingUtil.inflate(inflater, R.layout.boost_loading_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
