/*
 * Base binding for a card item layout. It holds the card root, two image views and two text views
 * as final fields that a subclass constructor sets once, and it declares no bound variables.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractCardItemBinding extends ViewDataBinding {
  @NonNull
  public final View cardRoot;

  @NonNull
  public final ImageView ivDesc;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum;

  /**
   * localFieldCount goes to ViewDataBinding, which uses it to size the slots for observable-field
   * listeners.
   */
  protected AbstractCardItemBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, View cardRoot, ImageView ivDesc, ImageView ivIcon, TextView tvName,
      TextView tvNum) {
    super(bindingComponent, root, localFieldCount);
    this.cardRoot = cardRoot;
    this.ivDesc = ivDesc;
    this.ivIcon = ivIcon;
    this.tvName = tvName;
    this.tvNum = tvNum;
  }
}
