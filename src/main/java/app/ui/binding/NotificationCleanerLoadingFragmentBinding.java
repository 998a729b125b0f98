/*
 * Declares typed handles for the notification cleaner loading screen: a clean button, a list and
 * an empty-state text. A subclass supplies the views through the constructor, and callers obtain
 * an instance through inflate.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.wf.qd.R;

public abstract class NotificationCleanerLoadingFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Button btnClean;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvEmpty;

  protected NotificationCleanerLoadingFragmentBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, Button btnClean, RecyclerView recyclerView, TextView tvEmpty) {
    super(bindingComponent, root, localFieldCount);
    this.btnClean = btnClean;
    this.recyclerView = recyclerView;
    this.tvEmpty = tvEmpty;
  }

  @NonNull
  public static NotificationCleanerLoadingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil inflates the layout and returns the concrete binding registered for it. With
    // attachToRoot false, the parent only provides layout params.
    return DataBindingUtil.<NotificationCleanerLoadingFragmentBinding>inflate(inflater, R.layout.notification_cleaner_loading_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
