/*
 * Abstract binding holding a Button and a Toolbar as public final fields, set once by a subclass
 * through the protected constructor; localFieldCount passes straight to ViewDataBinding as the
 * number of observed fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class GuideCardBinding extends ViewDataBinding {
  @NonNull
  public final Button btnOpen;

  @NonNull
  public final Toolbar toolbar;

  protected GuideCardBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, Button btnOpen, Toolbar toolbar) {
    super(bindingComponent, root, localFieldCount);
    this.btnOpen = btnOpen;
    this.toolbar = toolbar;
  }
}
