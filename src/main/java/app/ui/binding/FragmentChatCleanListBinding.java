/*
 * Binds the chat-cleanup list layout to a WeChatCleanupViewModel: three TextViews show its
 * sizeNumber, sizeUnit and pathText, and the clean button is enabled from hasCleanable. One long
 * of dirty bits, guarded by synchronized(this), records what changed: bits 0–3 are the four
 * observables, bit 4 the view model itself and bit 5 a full invalidation. setViewModel and the
 * observable callbacks set bits and request a rebind. executeBindings then takes and clears the
 * bits, re-registers the observables and updates only the views whose bits are set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.app.rr.wechat.WeChatCleanupViewModel;
import com.wf.qd.R;

public class FragmentChatCleanListBinding extends ChatCleanListBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 4 to 13 of the bindings array; slots 0–3 are not listed, and the constructor reads
        // them as the root and the three bound TextViews.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutContent, 4);
        sViewsWithIds.put(R.id.layoutHeader, 5);
        sViewsWithIds.put(R.id.tvCacheFile, 6);
        sViewsWithIds.put(R.id.layoutProgress, 7);
        sViewsWithIds.put(R.id.progressBar, 8);
        sViewsWithIds.put(R.id.layoutSummary, 9);
        sViewsWithIds.put(R.id.recyclerView, 10);
        sViewsWithIds.put(R.id.btnClean, 11);
        sViewsWithIds.put(R.id.layoutCleanResult, 12);
        sViewsWithIds.put(R.id.resultContainer, 13);
    }

    @NonNull
    private final TextView mSizeNumber;
    @NonNull
    private final TextView mSizeUnit;
    @NonNull
    private final TextView mPathText;
    /**
     * -1 sets every bit so the binding starts fully dirty; the constructor's invalidateAll then
     * narrows it to bit 5.
     */
    private long mDirtyFlags = -1L;

    public FragmentChatCleanListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the size of the bindings array, slots 0 to 13, matching the highest slot mapped
        // above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private FragmentChatCleanListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the count of local observable fields, matching registration slots 0–3 in
        // executeBindings.
        super(bindingComponent, root, 4
            , (Button) bindings[11]
            , (View) bindings[12]
            , (View) bindings[4]
            , (View) bindings[5]
            , (View) bindings[7]
            , (View) bindings[9]
            , (ProgressBar) bindings[8]
            , (RecyclerView) bindings[10]
            , (LinearLayout) bindings[13]
            , (TextView) bindings[6]
        );
        ((View) bindings[0]).setTag(null);
        this.mSizeNumber = (TextView) bindings[1];
        this.mSizeNumber.setTag(null);
        this.mSizeUnit = (TextView) bindings[2];
        this.mSizeUnit.setTag(null);
        this.mPathText = (TextView) bindings[3];
        this.mPathText.setTag(null);
        setRootTag(root);
        // Runs last so the first rebind sees every field assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 5 alone; every mask in executeBindings includes 0x20, so a full invalidation
            // refreshes all four views.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 10 is the id of the viewModel variable
        if (10 == variableId) {
            setViewModel((WeChatCleanupViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable WeChatCleanupViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 4 is part of every mask in executeBindings, so swapping the view model refreshes
            // all four views.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // 0 is the id for a change of the whole observable
        if (fieldId == 0) {
            synchronized (this) {
                // Local field ids 0–3 map to bits 0–3; e.g. a change to pathText (id 2) sets 0x4,
                // which only the 0x34 mask tests, so only the path text is rewritten.
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and zeroing under the lock means a change arriving during the update sets
            // fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        WeChatCleanupViewModel ViewModel = this.viewModel;
        ObservableField<String> sizeNumber = ViewModel != null ? ViewModel.sizeNumber : null;
        ObservableField<String> sizeUnit = ViewModel != null ? ViewModel.sizeUnit : null;
        ObservableField<String> pathText = ViewModel != null ? ViewModel.pathText : null;
        ObservableBoolean hasCleanable = ViewModel != null ? ViewModel.hasCleanable : null;
        // Slot numbers must match the bit positions in the masks below; re-registering on each
        // pass moves listeners to the current view model's observables, or drops them when it is
        // null.
        updateRegistration(0, sizeNumber);
        updateRegistration(1, sizeUnit);
        updateRegistration(2, pathText);
        updateRegistration(3, hasCleanable);
        // batch finished
        if ((dirtyFlags & 0x31L) != 0) {
            TextViewBindingAdapter.setText(this.mSizeNumber, sizeNumber != null ? sizeNumber.get() : null);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            TextViewBindingAdapter.setText(this.mSizeUnit, sizeUnit != null ? sizeUnit.get() : null);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            TextViewBindingAdapter.setText(this.mPathText, pathText != null ? pathText.get() : null);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            this.btnClean.setEnabled(hasCleanable != null && hasCleanable.get());
        }
    }
}
