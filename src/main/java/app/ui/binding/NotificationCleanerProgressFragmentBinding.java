/*
 * Gives callers typed access to the animation view of the notification cleaner progress layout and
 * offers two inflate entry points. The three-argument inflate delegates to the four-argument one
 * with the default binding component. That overload inflates
 * R.layout.notification_cleaner_progress_fragment through DataBindingUtil and returns the binding
 * created for it.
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

public abstract class NotificationCleanerProgressFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView lottieView;

  protected NotificationCleanerProgressFragmentBinding(DataBindingComponent bindingComponent,
      View root, int localFieldCount, LottieAnimationView lottieView) {
    super(bindingComponent, root, localFieldCount);
    this.lottieView = lottieView;
  }

  @NonNull
  public static NotificationCleanerProgressFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing DataBindingUtil's default component makes this overload the same as calling the
    // other one with that component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NotificationCleanerProgressFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // attachToRoot decides whether the inflated view is added to root, as with LayoutInflater.
    return DataBindingUtil.<NotificationCleanerProgressFragmentBinding>inflate(inflater, R.layout.notification_cleaner_progress_fragment, root, attachToRoot, bindingComponent);
  }
}
