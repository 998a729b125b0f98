/*
 * Exposes the background image and scan animation of the scan layout as typed fields and holds the
 * ScanAction whose state the layout shows. Callers inflate the layout through the static inflate
 * methods and then supply the action through setScanItem. The subclass implements setScanItem to
 * store the action and trigger a rebind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.wf.qd.R;

public abstract class ScanFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final LottieAnimationView lottieScan;

  @Bindable
  protected ScanAction scanItem;

  protected ScanFragmentBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, ImageView imgBg, LottieAnimationView lottieScan) {
    super(bindingComponent, root, localFieldCount);
    this.imgBg = imgBg;
    this.lottieScan = lottieScan;
  }

  /**
   * Accepts null; the implementation then shows no progress text.
   */
  public abstract void setScanItem(@Nullable ScanAction scanItem);

  @NonNull
  public static ScanFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ScanFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<ScanFragmentBinding>inflate(inflater, R.layout.scan_fragment, root, attachToRoot, bindingComponent);
  }
}
