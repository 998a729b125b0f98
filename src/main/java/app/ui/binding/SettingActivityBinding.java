/*
 * Gives typed access to the app bar, toolbar, content layout, progress bar and recycler view of
 * the settings layout, and holds a bindable NotificationCleanerViewModel. The implementing class
 * resolves the views and passes them to the constructor in this parameter order. It writes the
 * model into setting when setSetting is called.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.app.rr.notificationcleaner.setting.NotificationCleanerViewModel;
import com.google.android.material.appbar.AppBarLayout;

public abstract class SettingActivityBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  protected NotificationCleanerViewModel setting;

  protected SettingActivityBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, AppBarLayout appBarLayout, LinearLayout contentLayout,
      ProgressBar progressBar, RecyclerView recyclerView, Toolbar toolbar) {
    // The base binding receives the root and local field count before any view field is assigned.
    super(bindingComponent, root, localFieldCount);
    this.appBarLayout = appBarLayout;
    this.contentLayout = contentLayout;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }
}
