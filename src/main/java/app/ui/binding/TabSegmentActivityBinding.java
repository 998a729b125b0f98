/*
 * Gives typed access to the app bar, toolbar, QMUI tab segment and view pager of one layout. The
 * implementing class resolves these views and passes them to the constructor. The constructor
 * hands the root and local field count to the base binding and then stores each view in a final
 * field.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

public abstract class TabSegmentActivityBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ViewPager contentViewPager;

  @NonNull
  public final QMUITabSegment tabSegment;

  @NonNull
  public final Toolbar toolbar;

  protected TabSegmentActivityBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, AppBarLayout appBarLayout, ViewPager contentViewPager,
      QMUITabSegment tabSegment, Toolbar toolbar) {
    super(bindingComponent, root, localFieldCount);
    this.appBarLayout = appBarLayout;
    this.contentViewPager = contentViewPager;
    this.tabSegment = tabSegment;
    this.toolbar = toolbar;
  }
}
