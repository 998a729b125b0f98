/*
 * Base binding for the boost progress layout. It exposes the RelativeLayout container, a rocket
 * image and two text views, and has no bound variables. inflate goes through DataBindingUtil with
 * the boost_progress_fragment layout and the default component and casts the result to this type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.wf.qd.R;

public abstract class BoostProgressFragmentBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final ImageView imageViewRocket;

    @NonNull
    public final TextView tvBoostApp;

    @NonNull
    public final TextView tvBoostProgressOrTips;

    /**
     * The subclass supplies views already found in the inflated tree; this constructor only stores
     * them in the final fields.
     */
    protected BoostProgressFragmentBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                                           RelativeLayout container, ImageView imageViewRocket, TextView tvBoostApp,
                                           TextView tvBoostProgressOrTips) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.imageViewRocket = imageViewRocket;
        this.tvBoostApp = tvBoostApp;
        this.tvBoostProgressOrTips = tvBoostProgressOrTips;
    }

    @NonNull
    public static BoostProgressFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot decides whether the new view is added to root.
        return (BoostProgressFragmentBinding) DataBindingUtil.inflate(inflater, R.layout.boost_progress_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
