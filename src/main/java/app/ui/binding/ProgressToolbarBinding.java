/*
 * Concrete binding for a toolbar layout with a loading progress bar: it maps the app bar, toolbar
 * and progress bar by id and takes the root LinearLayout as the content layout, then passes them
 * to AppBarBinding. It has no bound variables, so its dirty flag only records that a pass is due,
 * and executeBindings just clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.wf.qd.R;

public class ProgressToolbarBinding extends AppBarBinding {
	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new SparseIntArray();
		// Values are slots in the bindings array; slot 0 holds the root view, which becomes
		// contentLayout.
		sViewsWithIds.put(R.id.appbarlayout, 1);
		sViewsWithIds.put(R.id.toolbar, 2);
		sViewsWithIds.put(R.id.pbLoad, 3);
	}

	private long mDirtyFlags = -1L;

	public ProgressToolbarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
	}

	private ProgressToolbarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Slots are reordered to fit the superclass signature: app bar from slot 1, progress bar
		// from 3, toolbar from 2, root from 0.
		super(bindingComponent, root, 0, (AppBarLayout) bindings[1], (ProgressBar) bindings[3],
				(Toolbar) bindings[2], (LinearLayout) bindings[0]);
		contentLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			mDirtyFlags = 0x1L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		// Any variable id is reported as set, though nothing is stored.
		boolean variableSet = true;
		return variableSet;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

}
