/*
 * Binds clean_scanning_fragment. The constructor maps seven slots by view id, passes six views to
 * CleanScanningFragmentBinding and keeps the root LinearLayout. Variable id 10 routes to
 * setViewModel, which only stores the model. No expression reads the model, so executeBindings
 * merely clears the dirty flags that invalidateAll sets.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.wf.qd.R;

public class CleanScanningFragmentBindingImpl extends CleanScanningFragmentBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot numbers index the array returned by mapBindings. Slot 0 is the root, so seven slots
        // are requested.
        sViewsWithIds.put(R.id.cl_header, 1);
        sViewsWithIds.put(R.id.tv_total_size, 2);
        sViewsWithIds.put(R.id.progress_bar, 3);
        sViewsWithIds.put(R.id.tv_path_selected_size, 4);
        sViewsWithIds.put(R.id.expandable_list_view, 5);
        sViewsWithIds.put(R.id.iv_clean, 6);
    }
    @NonNull
    private final LinearLayout mRootLayout;
    /**
     * All bits are set until the constructor's invalidateAll stores 0x2; executeBindings resets
     * the value to 0.
     */
    private long mDirtyFlags = -1L;

    public CleanScanningFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private CleanScanningFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the base constructor's parameter order, not in slot order: slot 4 is
        // tvPathSelectedSize and slot 2 is tvTotalSize.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[1]
            , (ExpandableListView) bindings[5]
            , (ImageView) bindings[6]
            , (ProgressBar) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            );
        this.mRootLayout = (LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag links root to this binding.
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns true only for id 10. Any other id leaves the binding untouched and returns
        // false, so the caller can tell the variable was not consumed.
        if (10 == variableId) {
            setViewModel((CleanScanningViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CleanScanningViewModel ViewModel) {
        // Sets no dirty bit and requests no rebind, because no bound expression depends on the
        // model.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // no bound expressions, only the dirty flags are cleared
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
