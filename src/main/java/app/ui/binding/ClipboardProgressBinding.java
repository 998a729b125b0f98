/*
 * Declares the single LottieAnimationView of clipboard_progress_fragment. inflate creates the
 * concrete subclass through DataBindingUtil, which passes the found view to the constructor to
 * store in the final animationView field.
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

public abstract class ClipboardProgressBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView animationView;

  protected ClipboardProgressBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, LottieAnimationView animationView) {
    super(bindingComponent, root, localFieldCount);
    this.animationView = animationView;
  }

  @NonNull
  public static ClipboardProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent. With attachToRoot false, root only supplies layout
    // parameters.
    return DataBindingUtil.<ClipboardProgressBinding>inflate(inflater, R.layout.clipboard_progress_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
