/*
 * Declares the six views of clean_scanning_fragment and a bindable CleanScanningViewModel slot.
 * inflate builds the concrete subclass through DataBindingUtil. That subclass finds the views,
 * passes them to this constructor and implements setViewModel.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.wf.qd.R;

public abstract class CleanScanningFragmentBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clHeader;

    @NonNull
    public final ExpandableListView expandableListView;

    @NonNull
    public final ImageView ivClean;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView tvPathSelectedSize;

    @NonNull
    public final TextView tvTotalSize;

    @Bindable
    protected CleanScanningViewModel mViewModel;

    /**
     * The underscore parameters go to ViewDataBinding, and the views follow in alphabetical order
     * of their field names. The last two share the TextView type, so swapping them would still
     * compile but would bind the wrong views.
     */
    protected CleanScanningFragmentBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                                           ConstraintLayout clHeader, ExpandableListView expandableListView, ImageView ivClean,
                                           ProgressBar progressBar, TextView tvPathSelectedSize, TextView tvTotalSize) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clHeader = clHeader;
        this.expandableListView = expandableListView;
        this.ivClean = ivClean;
        this.progressBar = progressBar;
        this.tvPathSelectedSize = tvPathSelectedSize;
        this.tvTotalSize = tvTotalSize;
    }

    public abstract void setViewModel(@Nullable CleanScanningViewModel viewModel);

    @NonNull
    public static CleanScanningFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup root, boolean attachToRoot) {
        // The cast narrows the result of DataBindingUtil.inflate. With attachToRoot false the new
        // view stays outside root.
        return (CleanScanningFragmentBinding) DataBindingUtil.inflate(inflater, R.layout.clean_scanning_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
