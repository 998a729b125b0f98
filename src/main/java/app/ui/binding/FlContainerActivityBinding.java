/*
 * Gives typed access to three views of one layout: an app bar, a toolbar and a frame layout used
 * as a container. A subclass finds the views and passes them to the constructor, which hands the
 * root to the base binding and then stores each view in a final field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

public abstract class FlContainerActivityBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final Toolbar toolbar;

  protected FlContainerActivityBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, AppBarLayout appBarLayout, FrameLayout flContainer,
      Toolbar toolbar) {
    super(bindingComponent, root, localFieldCount);
    this.appBarLayout = appBarLayout;
    this.flContainer = flContainer;
    this.toolbar = toolbar;
  }
}
