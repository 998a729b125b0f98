/*
 * Binds the clipboard content activity layout directly on ViewDataBinding, with no abstract base.
 * The constructor maps six slots by view id and assigns five views plus the root LinearLayout to
 * its own final fields. It has no bindable variables, so the dirty flag set by invalidateAll is
 * its only state and executeBindings just clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.wf.qd.R;

public class ClipboardManagerContentActivityBinding extends ViewDataBinding {
    @NonNull
    public final Button btnDelete;

    @NonNull
    public final FrameLayout flContainer;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvText;

    @NonNull
    public final TextView tvTimestamp;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root, so slots 1 to 5 hold these views and mapBindings is asked for six.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tv_text, 2);
        sViewsWithIds.put(R.id.tv_timestamp, 3);
        sViewsWithIds.put(R.id.btn_delete, 4);
        sViewsWithIds.put(R.id.fl_container, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ClipboardManagerContentActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ClipboardManagerContentActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.toolbar = (androidx.appcompat.widget.Toolbar) bindings[1];
        this.tvText = (android.widget.TextView) bindings[2];
        this.tvTimestamp = (android.widget.TextView) bindings[3];
        this.btnDelete = (android.widget.Button) bindings[4];
        this.flContainer = (android.widget.FrameLayout) bindings[5];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag; setRootTag then links root to this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs after the field initializer at the bottom of the class, so the all-bits start value
        // is replaced with 0x1 here and a rebind is requested.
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
        // Returns false for every id, since the layout declares no variables to store.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
