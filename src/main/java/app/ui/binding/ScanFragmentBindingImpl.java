/*
 * Shows a ScanAction's scan progress text in the layout's text view and redraws it when the action
 * or its progress changes. setScanItem registers the action in observed slot 0, stores it and sets
 * bit 0x1. Property changes on the action arrive through onFieldChange and onScanItemChanged,
 * which set 0x1 or 0x2, and invalidateAll sets 0x4. executeBindings takes and clears these bits
 * under the lock, then writes the progress text when any of them was set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.wf.qd.R;

public class ScanFragmentBindingImpl extends ScanFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1 has no entry here yet is cast to the text view below; slots 2 and 3 feed the
        // public image and animation fields.
        sViewsWithIds.put(R.id.imgBg, 2);
        sViewsWithIds.put(R.id.lavScan, 3);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView textView;

    public ScanFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ScanFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 gives one observed-object slot, index 0, used for scanItem.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (com.airbnb.lottie.LottieAnimationView) bindings[3]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textView = (TextView) bindings[1];
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 stands for a full refresh and falls inside the 0x7 mask, so the text is
                // written even when no scan item has been set, from a null progress.
                mDirtyFlags = 0x4L;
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
        // Only id 11 is handled; other ids return false without touching the binding.
        if (11 == variableId) {
            setScanItem((ScanAction) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setScanItem(@Nullable ScanAction ScanItem) {
        // Registering the new object in slot 0 replaces what that slot observed, so later property
        // changes on it reach onFieldChange with localFieldId 0.
        updateRegistration(0, ScanItem);
        this.scanItem = ScanItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Announces the change with the same id 11 that setVariable accepts, then schedules the
        // rebind that consumes bit 0x1.
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onScanItemChanged((ScanAction) object, fieldId);
        }
        return false;
    }
    private boolean onScanItemChanged(ScanAction ScanItem, int fieldId) {
        // fieldId 0 means all properties may have changed and maps to 0x1, and fieldId 3 maps to
        // 0x2; returning true asks for a rebind, while other ids are ignored with false.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 3: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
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
        java.lang.String scanItemScanProgress = null;
        ScanAction scanItem = this.scanItem;

        // 0x7 covers all three bits, so any pending change re-reads the progress. Example: a
        // progress change sets 0x2, and 0x2 & 0x7 = 0x2, so getScanProgress is read and handed to
        // setText. A null scanItem leaves the text null.
        if ((dirtyFlags & 0x7L) != 0) {
                if (scanItem != null) {
                    // read scanItem.scanProgress
                    scanItemScanProgress = scanItem.getScanProgress();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, scanItemScanProgress);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): scanItem
        flag 1 (0x2L): scanItem.scanProgress
        flag 2 (0x4L): null
    flag mapping end*/
}
