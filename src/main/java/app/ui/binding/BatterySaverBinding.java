/*
 * Binds the battery saver progress layout's progress view and subtitle text into the parent's
 * fields. No variables are bound, so a rebind only resets the dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.app.rr.view.BatterySaverProgressView;
import com.wf.qd.R;

/**
 * battery_saver_progress_fragment
 */
public class BatterySaverBinding extends ProgressFragmentBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // These views take slots 1 and 2, and the root takes slot 0, which gives the array size of
        // 3 passed to mapBindings.
        sViewsWithIds.put(R.id.progress_view, 1);
        sViewsWithIds.put(R.id.subtitle_text, 2);
    }
    /**
     * All bits set at first, so the binding reads as dirty until its first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public BatterySaverBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private BatterySaverBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Positional arguments: the progress view from slot 1 comes first and the subtitle from
        // slot 2 second, matching the parent constructor.
        super(bindingComponent, root, 0
            , (BatterySaverProgressView) bindings[1]
            , (TextView) bindings[2]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 0x1 exists here; setting it makes hasPendingBindings true until the
                // next executeBindings.
                mDirtyFlags = 0x1L;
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
        // Rejects every variable id, since this binding stores no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Cleared under the lock so that hasPendingBindings on another thread sees either the old
        // value or 0, never a partial update.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
