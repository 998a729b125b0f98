/*
 * Abstract binding for the battery saver scanning screen. It holds the fifteen views that a
 * generated subclass finds and passes in, and offers inflate to build one from the layout. Callers
 * reach the views through the public final fields; no variables are declared here.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.wf.qd.R;

public abstract class FragmentBatterySaverScanningBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnFreeze;

    /**
     * Container views are typed as plain View, so callers get only View methods unless they cast.
     */
    @NonNull
    public final View contentLayout;

    @NonNull
    public final View headerLayout;

    @NonNull
    public final ImageView ivBatteryHealth;

    @NonNull
    public final ImageView ivSelectAll;

    @NonNull
    public final View layoutSelectAll;

    @NonNull
    public final View loadingView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final View scanningLayout;

    @NonNull
    public final TextView tvBatteryLevel;

    @NonNull
    public final TextView tvBatteryStatus;

    @NonNull
    public final TextView tvConsumeHint;

    @NonNull
    public final TextView tvSince;

    @NonNull
    public final TextView tvTemperature;

    @NonNull
    public final TextView tvVoltage;

    /**
     * The local field count goes to ViewDataBinding, which sizes its observable-field tracking
     * from it; each view argument is stored in the field of the same name.
     */
    protected FragmentBatterySaverScanningBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                                                  TextView btnFreeze, View contentLayout, View headerLayout, ImageView ivBatteryHealth,
                                                  ImageView ivSelectAll, View layoutSelectAll, View loadingView, RecyclerView recyclerView,
                                                  View scanningLayout, TextView tvBatteryLevel, TextView tvBatteryStatus,
                                                  TextView tvConsumeHint, TextView tvSince, TextView tvTemperature, TextView tvVoltage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnFreeze = btnFreeze;
        this.contentLayout = contentLayout;
        this.headerLayout = headerLayout;
        this.ivBatteryHealth = ivBatteryHealth;
        this.ivSelectAll = ivSelectAll;
        this.layoutSelectAll = layoutSelectAll;
        this.loadingView = loadingView;
        this.recyclerView = recyclerView;
        this.scanningLayout = scanningLayout;
        this.tvBatteryLevel = tvBatteryLevel;
        this.tvBatteryStatus = tvBatteryStatus;
        this.tvConsumeHint = tvConsumeHint;
        this.tvSince = tvSince;
        this.tvTemperature = tvTemperature;
        this.tvVoltage = tvVoltage;
    }

    /**
     * With attachToRoot false, the parent only supplies layout parameters.
     */
    @NonNull
    public static FragmentBatterySaverScanningBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil picks the binding class registered for battery_saver_scanning_fragment;
        // the implicit cast to this type throws ClassCastException if that class does not extend
        // it.
        return DataBindingUtil.inflate(inflater, R.layout.battery_saver_scanning_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
