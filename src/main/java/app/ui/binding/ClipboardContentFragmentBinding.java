/*
 * Declares the delete button, list and empty-state text of clipboard_content_fragment. inflate
 * builds the concrete subclass through DataBindingUtil, which passes the found views to this
 * constructor.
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

public abstract class ClipboardContentFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Button btnDelete;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvEmpty;

  /**
   * Passes localFieldCount to ViewDataBinding and stores each view once. The fields are final, so
   * the views never change for the life of this binding.
   */
  protected ClipboardContentFragmentBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, Button btnDelete, RecyclerView recyclerView, TextView tvEmpty) {
    super(bindingComponent, root, localFieldCount);
    this.btnDelete = btnDelete;
    this.recyclerView = recyclerView;
    this.tvEmpty = tvEmpty;
  }

  @NonNull
  public static ClipboardContentFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the view is not added to
    // it.
    return DataBindingUtil.<ClipboardContentFragmentBinding>inflate(inflater, R.layout.clipboard_content_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
