/*
 * Declares typed view handles for the network monitor loading screen: title, subtitle and footer
 * text, a progress bar and a list. A subclass maps the inflated views and passes them to the
 * constructor, and callers obtain an instance through inflate.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.wf.qd.R;

public abstract class NetworkMonitorLoadingFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView footerText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  protected NetworkMonitorLoadingFragmentBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, TextView footerText, ProgressBar progressBar, RecyclerView recyclerView, TextView subtitleText, TextView titleText) {
    super(bindingComponent, root, localFieldCount);
    this.footerText = footerText;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @NonNull
  public static NetworkMonitorLoadingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil inflates the layout and builds the concrete binding registered for it. When
    // attachToRoot is false, the parent only supplies layout params and the view is not added to
    // it.
    return DataBindingUtil.<NetworkMonitorLoadingFragmentBinding>inflate(inflater, R.layout.network_monitor_loading_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
