/*
 * Gives typed access to an app bar, a toolbar and a QMUI group list view from one layout. The
 * implementing class finds these views and passes them to the constructor, which hands the root
 * and local field count to the base binding and then stores the views in final fields.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView;

public abstract class GroupListActivityBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final QMUIGroupListView groupListView;

  @NonNull
  public final Toolbar toolbar;

  protected GroupListActivityBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, AppBarLayout appBarLayout, QMUIGroupListView groupListView,
      Toolbar toolbar) {
    super(bindingComponent, root, localFieldCount);
    this.appBarLayout = appBarLayout;
    this.groupListView = groupListView;
    this.toolbar = toolbar;
  }
}
