/*
 * Declares the check icon, text and timestamp views of one clipboard list row. A concrete subclass
 * finds these views and passes them to the constructor, which stores them in final fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ClipboardItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvTimestamp;

  protected ClipboardItemBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, ImageView ivCheck, TextView tvText, TextView tvTimestamp) {
    super(bindingComponent, root, localFieldCount);
    this.ivCheck = ivCheck;
    this.tvText = tvText;
    this.tvTimestamp = tvTimestamp;
  }
}
