/*
 * Typed handle for the deleting layout, exposing only its Lottie animation view and inflating
 * fragment_deleteing through DataBindingUtil.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.wf.qd.R;

public abstract class DeletingBinding extends ViewDataBinding {
    @NonNull
    public final LottieAnimationView deletingAnimation;

    /**
     * No bindable variable exists here; subclasses supply only the animation view found in the
     * inflated tree.
     */
    protected DeletingBinding(DataBindingComponent __bindingComponent, View __root, int __localFieldCount, LottieAnimationView deletingAnimation) {
        super(__bindingComponent, __root, __localFieldCount);
        this.deletingAnimation = deletingAnimation;
    }

    @NonNull
    public static DeletingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Without a component argument the default DataBindingComponent is used; the four-argument
        // overload lets a caller supply its own.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DeletingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return DataBindingUtil.<DeletingBinding>inflate(inflater, R.layout.fragment_deleteing, root, attachToRoot, component);
    }
}
