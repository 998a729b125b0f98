/*
 * Binding for clipboard_loading_fragment, which exposes no views. The constructor only forwards to
 * ViewDataBinding, and inflate creates the concrete subclass through DataBindingUtil.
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

import com.wf.qd.R;

public abstract class ClipboardLoadingFragmentBinding extends ViewDataBinding {
  protected ClipboardLoadingFragmentBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }

  @NonNull
  public static ClipboardLoadingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent. Since no view fields exist, callers reach the layout
    // through getRoot.
    return DataBindingUtil.<ClipboardLoadingFragmentBinding>inflate(inflater, R.layout.clipboard_loading_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
