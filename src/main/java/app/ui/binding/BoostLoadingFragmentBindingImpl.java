/*
 * Binds the boost loading layout and keeps a running-apps text in step with the view model's
 * observable item count. setViewModel sets flag 0x2 and requests a rebind. executeBindings then
 * reads viewModel.itemCount, registers it as local field 0 so that later changes come back through
 * onFieldChange, and formats the count into the text. A change in the count sets flag 0x1 and
 * follows the same path, and invalidateAll sets 0x4 to force a full pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.recyclerview.widget.RecyclerView;

import com.wf.qd.R;

public class BoostLoadingFragmentBindingImpl extends BoostLoadingFragmentBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots here start at 2 because slot 0 is the root LinearLayout and slot 1 is the text
        // view filled from the count; 9 slots cover indexes 0 through 8.
        sViewsWithIds.put(R.id.cl_header, 2);
        sViewsWithIds.put(R.id.tv_total_size_percent, 3);
        sViewsWithIds.put(R.id.tv_path_selected_size, 4);
        sViewsWithIds.put(R.id.ll_running_apps, 5);
        sViewsWithIds.put(R.id.iv_checkbox_total, 6);
        sViewsWithIds.put(R.id.recycler_view, 7);
        sViewsWithIds.put(R.id.iv_boost, 8);
    }
    /**
     * The root and the count text are private because only this class writes to them.
     */
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    /**
     * All bits start set, so the first executeBindings passes the 0x7 test and fills the text.
     */
    private long mDirtyFlags = -1L;

    public BoostLoadingFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private BoostLoadingFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the observable itemCount, watched at index 0.
        super(bindingComponent, root, 1
            , (View) bindings[2]
            , (ImageView) bindings[8]
            , (ImageView) bindings[6]
            , (View) bindings[5]
            , (RecyclerView) bindings[7]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the tags after mapping leaves the views without the tags that mapBindings used
        // to find them.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 stands for no particular source; set on its own, it still passes the 0x7
                // mask, so every binding expression runs.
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
        // 10 is this binding's id for viewModel, the same id passed to notifyPropertyChanged; any
        // other id returns false.
        if (10 == variableId) {
            setViewModel((BoostLoadingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable BoostLoadingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // OR keeps other pending bits; for example, a pending count change 0x1 becomes 0x3.
            mDirtyFlags |= 0x2L;
        }
        // Property listeners hear about the change before the rebind is requested.
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Index 0 is the slot that executeBindings passes to updateRegistration for
                // itemCount; other indexes report no change.
                return onChangeViewModelItemCount((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelItemCount(ObservableInt ViewModelItemCount, int fieldId) {
        // fieldId 0 means the whole observable changed, which is how an ObservableInt reports a
        // set, so any new count marks flag 0x1.
        if (fieldId == 0) { // BR._all
            synchronized(this) {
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
            // Takes a snapshot of the flags and clears them under the lock, so changes that arrive
            // during binding set fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BoostLoadingViewModel viewModel = mViewModel;
        ObservableInt viewModelItemCount = null;
        int viewModelItemCountGet = 0;

        // Any of the three bits triggers the update. For example, after setViewModel the flags are
        // 0x2, and 0x2 & 0x7 = 2, which is nonzero.
        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    // read viewModel.itemCount
                    viewModelItemCount = viewModel.itemCount;
                }
                // Registering null when there is no model drops the earlier listener, so an old
                // model's count stops triggering rebinds.
                updateRegistration(0, viewModelItemCount);
                if (viewModelItemCount != null) {
                    // Stays 0 when either the model or its count is null, so the text then shows a
                    // count of 0.
                    viewModelItemCountGet = viewModelItemCount.get();
                }
            // @{@string/memory_boost_running_apps(viewModel.itemCount)}
            this.mboundView1.setText(getRoot().getResources().getString(R.string.memory_boost_running_apps, viewModelItemCountGet));
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.itemCount
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
