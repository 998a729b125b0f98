/*
 * Gives typed, final references to five views of the general_transition_fragment layout, plus two
 * static inflate entry points. Both inflate overloads end in DataBindingUtil.inflate with that
 * layout id. That call creates the concrete binding, fills these fields through the protected
 * constructor and returns the result cast to this type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.wf.qd.R;

public abstract class GeneralTransitionFragmentBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout flTickContainer;

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final ImageView ivTick;

    @NonNull
    public final ImageView ivTickSecond;

    @NonNull
    public final TextView tvDesc;

    /**
     * Each view is stored once into a final field, so a reference read from this binding stays the
     * same for the binding's whole life.
     */
    protected GeneralTransitionFragmentBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                                               FrameLayout flTickContainer, Guideline guideline, ImageView ivTick,
                                               ImageView ivTickSecond, TextView tvDesc) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flTickContainer = flTickContainer;
        this.guideline = guideline;
        this.ivTick = ivTick;
        this.ivTickSecond = ivTickSecond;
        this.tvDesc = tvDesc;
    }

    @NonNull
    public static GeneralTransitionFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default component held by DataBindingUtil, which is null unless the app has
        // set one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GeneralTransitionFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // When attachToRoot is true the inflated view is added to root. The cast holds as long as
        // this layout id maps to a subclass of this type.
        return (GeneralTransitionFragmentBinding) DataBindingUtil.inflate(inflater, R.layout.general_transition_fragment, root, attachToRoot, component);
    }
}
