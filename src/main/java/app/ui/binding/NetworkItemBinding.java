/*
 * Abstract binding that holds one ImageView and three TextViews as public final fields, each set
 * once by a subclass through the protected constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class NetworkItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView downloadText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView uploadText;

  /**
   * The three TextViews share a type, so passing them in any order other than downloadText,
   * nameText, uploadText still compiles but fills the wrong fields.
   */
  protected NetworkItemBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, TextView downloadText, ImageView iconImage, TextView nameText, TextView uploadText) {
    super(bindingComponent, root, localFieldCount);
    this.downloadText = downloadText;
    this.iconImage = iconImage;
    this.nameText = nameText;
    this.uploadText = uploadText;
  }
}
