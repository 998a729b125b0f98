/*
 * Abstract binding for the clean-progress layout, exposing its CleanProgressView and two TextViews
 * as public final fields that a subclass constructor sets once. inflate goes through
 * DataBindingUtil with the default component, so the concrete class returned is whichever the data
 * binding mapper registers for R.layout.clean_progress_fragment.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.rr.view.CleanProgressView;
import com.wf.qd.R;

public abstract class FragmentCleanProgressBinding extends ViewDataBinding {
    @NonNull
    public final CleanProgressView rubbishCleanProgressView;

    @NonNull
    public final TextView tvJunkCleaned;

    @NonNull
    public final TextView tvTips;

    protected FragmentCleanProgressBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                                           CleanProgressView rubbishCleanProgressView, TextView tvJunkCleaned, TextView tvTips) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rubbishCleanProgressView = rubbishCleanProgressView;
        this.tvJunkCleaned = tvJunkCleaned;
        this.tvTips = tvTips;
    }

    @NonNull
    public static FragmentCleanProgressBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup root, boolean attachToRoot) {
        // The cast holds only if that layout maps to a subclass of this type; otherwise it throws
        // ClassCastException.
        return (FragmentCleanProgressBinding) DataBindingUtil.inflate(inflater, R.layout.clean_progress_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
