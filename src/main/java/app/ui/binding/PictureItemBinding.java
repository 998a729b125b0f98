/*
 * Data-binding holder for a picture list item: it shows the selected PictureItem's name in a text
 * view and passes the checkbox and thumbnail to its base class. Setting the item marks a dirty bit
 * and requests a rebind; executeBindings later takes and clears the bits under a lock and writes
 * the name.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.wf.qd.R;

public class PictureItemBinding extends AbstractSelectItemBinding {
	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds;

	static {
		// Keys are view ids and values are slots in the array filled by mapBindings: the thumbnail
		// goes in slot 2, the checkbox in slot 3.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.thumbImg, 2);
		sViewsWithIds.put(R.id.chbPicture, 3);
	}

	// views
	@NonNull
	private final RelativeLayout layoutRoot;
	@NonNull
	private final TextView nameText;

	/**
	 * Bit 0x1 means the item changed and bit 0x2 means a full refresh; the constructor's
	 * invalidateAll replaces the initial -1 with 0x2.
	 */
	private long mDirtyFlags = -1L;

	public PictureItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
	}

	private PictureItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0, (CheckBox) bindings[3], (ImageView) bindings[2]);
		layoutRoot = (RelativeLayout) bindings[0];
		layoutRoot.setTag(null);
		nameText = (TextView) bindings[1];
		nameText.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			mDirtyFlags = 0x2L;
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
		boolean variableSet = true;
		// Only variable id 7 is accepted; any other id returns false and changes nothing.
		if (7 == variableId) {
			setSelectItem((PictureItem) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setSelectItem(@Nullable PictureItem SelectItem) {
		this.selectItem = SelectItem;
		synchronized (this) {
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(7);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			// Flags are copied and cleared inside the lock, so a change made during binding sets
			// fresh bits for the next pass.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		PictureItem SelectItem = this.selectItem;
		java.lang.String SelectItemName = null;

		if ((dirtyFlags & 0x3L) != 0) {


			if (SelectItem != null) {
				// read SelectItem.name
				SelectItemName = SelectItem.getName();
			}
		}
		if ((dirtyFlags & 0x3L) != 0) {

			// With a null item the name text is set to null.
			TextViewBindingAdapter.setText(this.nameText, SelectItemName);
		}
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}
}
