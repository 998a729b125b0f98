/*
 * Binds the main activity layout, whose root CoordinatorLayout includes the main_content layout as
 * a nested binding. mapBindings fills six slots, and slot 1 holds the included MainContentBinding.
 * Invalidation, pending checks, the lifecycle owner and rebind passes are all forwarded to that
 * nested binding, which keeps the two in step. The constructor relies on the parent constructor
 * having set mainContent before invalidateAll uses it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.wf.qd.R;

public class MainActivityBindingImpl extends MainActivityBinding {
        @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0, the root, holds one include: tag main_content goes to slot 1 and is built from
        // R.layout.main_content, so slot 1 holds a binding rather than a view.
        sIncludes = new IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"main_content"}, 
            new int[] {1}, 
            new int[] {R.layout.main_content});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.flGift, 3);
        sViewsWithIds.put(R.id.imgGift, 4);
        sViewsWithIds.put(R.id.llExit, 5);
    }
    @NonNull
    private final CoordinatorLayout mRootLayout;
    // 0x1L: included main content changed, 0x2L: rebind everything
    private long mDirtyFlags = -1L;
    
    public MainActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private MainActivityBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Declares one local field, id 0, which onFieldChange treats as the included binding.
        super(bindingComponent, root, 1
            , (FrameLayout) bindings[3]
            , (ImageView) bindings[4]
            , (LinearLayout) bindings[5]
            , (MainContentBinding) bindings[1]
            , (Toolbar) bindings[2]
            );
        this.mRootLayout = (CoordinatorLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Also invalidates the included binding, so a full rebind refreshes its content too.
        mainContent.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, even when this binding's
        // own flags are zero.
        if (mainContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the included binding the same owner, so both observe the same lifecycle.
        mainContent.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Handles only local field 0; any other id returns false and marks nothing.
                return onChangeMainContent((MainContentBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMainContent(MainContentBinding MainContent, int fieldId) {
        // field id 0 stands for any property of the included binding
        if (fieldId == 0) {
            synchronized(this) {
                    // Setting bit 0x1 makes hasPendingBindings true, and returning true tells the
                    // base class the change needs a rebind.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Clears the flags first, then the included binding runs its own pending bindings through
        // executeBindingsOn.
        executeBindingsOn(mainContent);
    }
}
