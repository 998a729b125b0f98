/*
 * Abstract binding for the battery-saver progress layout that exposes its progress view and
 * subtitle text as final fields, which subclasses pass to the constructor. inflate goes through
 * DataBindingUtil, and DataBindingUtil picks the concrete binding class registered for that
 * layout.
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

import com.app.rr.view.BatterySaverProgressView;
import com.wf.qd.R;

public abstract class ProgressFragmentBinding extends ViewDataBinding {
    @NonNull
    public final BatterySaverProgressView progressView;

    @NonNull
    public final TextView subtitleText;

    protected ProgressFragmentBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                                      BatterySaverProgressView progressView, TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressView = progressView;
        this.subtitleText = subtitleText;
    }

    @NonNull
    public static ProgressFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is passed so that adapters set through
        // DataBindingUtil.setDefaultComponent apply; with attachToRoot false, adding the view to a
        // parent is left to the caller.
        return DataBindingUtil.inflate(inflater, R.layout.battery_saver_progress_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
