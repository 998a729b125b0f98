/*
 * Base data-binding holder that exposes the app bar, toolbar, loading progress bar and content
 * layout of an inflated layout as public final fields; subclasses resolve the views and pass them
 * in once.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

public abstract class AppBarBinding extends ViewDataBinding {
	// views
	@NonNull
	public final AppBarLayout appBar;
	@NonNull
	public final ProgressBar progressBar;
	@NonNull
	public final Toolbar toolbar;
	@NonNull
	public final LinearLayout contentLayout;

	/**
	 * Argument order differs from field order: the progress bar comes second, before the toolbar,
	 * and is stored as progressBar.
	 */
	protected AppBarBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
			AppBarLayout appBar, ProgressBar pbLoad, Toolbar toolbar, LinearLayout contentLayout) {
		super(bindingComponent, root, localFieldCount);
		this.appBar = appBar;
		this.progressBar = pbLoad;
		this.toolbar = toolbar;
		this.contentLayout = contentLayout;
	}

}
