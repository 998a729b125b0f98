/*
 * Typed handle for the empty-state layout, with an image, a hint text and a LinearLayout container
 * reached through public final fields. inflate delegates to DataBindingUtil on fragment_empty.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.wf.qd.R;

public abstract class EmptyBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imgHint;
    @NonNull
    public final LinearLayout llAdContainer;
    @NonNull
    public final TextView tvHint;

    /**
     * Parameter order is image, container, text, which differs from the slot order in
     * EmptyBindingImpl, so a subclass must pass each cast slot in this order.
     */
    protected EmptyBinding(DataBindingComponent __bindingComponent, View __root, int __localFieldCount, ImageView imgHint, LinearLayout llAdContainer, TextView tvHint) {
        super(__bindingComponent, __root, __localFieldCount);
        this.imgHint = imgHint;
        this.llAdContainer = llAdContainer;
        this.tvHint = tvHint;
    }

    @NonNull
    public static EmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component; the other overload takes one explicitly.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static EmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return DataBindingUtil.<EmptyBinding>inflate(inflater, R.layout.fragment_empty, root, attachToRoot, component);
    }
}
