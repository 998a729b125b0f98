/*
 * Maps the boost progress layout's root and three id-mapped views into the parent's fields. There
 * are no variables, so binding work only clears the dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.wf.qd.R;

public class BoostProgressFragmentBindingImpl extends BoostProgressFragmentBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The three id-mapped views take slots 1 to 3 and the root takes slot 0, so four slots are
        // mapped.
        sViewsWithIds.put(R.id.image_view_rocket, 1);
        sViewsWithIds.put(R.id.tv_boost_progress_or_tips, 2);
        sViewsWithIds.put(R.id.tv_boost_app, 3);
    }
    /**
     * Starts fully set, so the binding reads as pending until executeBindings runs once.
     */
    private long mDirtyFlags = -1L;

    public BoostProgressFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private BoostProgressFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root itself is the container and is passed from slot 0. The two text views go in
        // reverse slot order, 3 and then 2, to match the parameters.
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[0]
            , (ImageView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        // Clears the root's own tag, since here the root and the container are the same view.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag; any nonzero value counts as pending.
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
        // Returns false for any id, since this binding holds no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
