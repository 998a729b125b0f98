/*
 * Builds the general transition binding from a view tree that is already inflated. mapBindings
 * walks the tree into a six-slot array using the id table below, and the private constructor hands
 * the slots to the parent's fields and marks everything dirty. There are no variables or observed
 * fields, so a rebind pass only resets the dirty flags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;

import com.wf.qd.R;

public class GeneralTransitionFragmentBindingImpl extends GeneralTransitionFragmentBinding {
        @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.fl_tick_container, 1);
        sViewsWithIds.put(R.id.iv_general_transition_tick, 2);
        sViewsWithIds.put(R.id.iv_general_transition_tick1, 3);
        sViewsWithIds.put(R.id.guideline3, 4);
        sViewsWithIds.put(R.id.tv_desc, 5);
    }
    @NonNull
    private final ConstraintLayout mRootLayout;
    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x1, and
     * executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1L;
    
    public GeneralTransitionFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private GeneralTransitionFragmentBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Passes zero observed fields. The casts follow the table: R.id.guideline3 sits in slot 4
        // and becomes guideline, and R.id.iv_general_transition_tick1 sits in slot 3 and becomes
        // ivTickSecond.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[1]
            , (Guideline) bindings[4]
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            , (TextView) bindings[5]
            );
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        boolean variableSet = true;
            return variableSet;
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
