/*
 * Binding for the mine page layout that finds the version text and three MineItem rows by id and
 * exposes them as fields. It binds no expressions: invalidateAll sets bit 0 and requests a rebind,
 * and executeBindings merely clears the flags. hasPendingBindings is therefore true only between
 * an invalidation and the next execution.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.rr.view.MineItem;
import com.wf.qd.R;

public class FragmentMineBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvVersion, 1);
        sViewsWithIds.put(R.id.shareItem, 2);
        sViewsWithIds.put(R.id.settingsItem, 3);
        sViewsWithIds.put(R.id.feedbackItem, 4);
    }

    @NonNull
    public final TextView tvVersion;
    @NonNull
    public final MineItem shareItem;
    @NonNull
    public final MineItem settingsItem;
    @NonNull
    public final MineItem feedbackItem;
    /**
     * Starts at -1, every bit set, so a binding is pending from construction until the first
     * executeBindings that invalidateAll requests.
     */
    private long mDirtyFlags = -1L;

    public FragmentMineBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 covers slot 0 for the root plus the four id slots mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentMineBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.tvVersion = (TextView) bindings[1];
        this.shareItem = (MineItem) bindings[2];
        this.settingsItem = (MineItem) bindings[3];
        this.feedbackItem = (MineItem) bindings[4];
        ((View) bindings[0]).setTag(null);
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id without storing the value; there are no variables to update.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole update; the views keep whatever is set on them directly.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
