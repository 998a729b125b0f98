/*
 * Binds the main content layout, whose root is a NestedScrollView. mapBindings fills a 17-slot
 * array from the id table, and the private constructor casts the slots into the parent's fields
 * and marks the binding dirty. There are no variables or observed fields, so each rebind pass only
 * resets the dirty flags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.wf.qd.R;

public class MainContentBindingImpl extends MainContentBinding {
        @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.clNews, 1);
        sViewsWithIds.put(R.id.tvNews, 2);
        sViewsWithIds.put(R.id.rlHead, 3);
        sViewsWithIds.put(R.id.adLayout, 4);
        sViewsWithIds.put(R.id.cleanLayout, 5);
        sViewsWithIds.put(R.id.lav_boost, 6);
        sViewsWithIds.put(R.id.tv_boost_percent, 7);
        sViewsWithIds.put(R.id.tvmemory, 8);
        sViewsWithIds.put(R.id.tvRam, 9);
        sViewsWithIds.put(R.id.barrier, 10);
        sViewsWithIds.put(R.id.tvCleanHint, 11);
        sViewsWithIds.put(R.id.btnClean, 12);
        sViewsWithIds.put(R.id.iv_main_light_bg, 13);
        sViewsWithIds.put(R.id.rvAction, 14);
        sViewsWithIds.put(R.id.llPromote, 15);
        sViewsWithIds.put(R.id.rvFunction, 16);
    }
    /**
     * Starts with all bits set and is narrowed to 0x1 by the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;
    
    public MainContentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private MainContentBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // There is no separate root field: slot 0 is passed as scrollView, which also serves as
        // the root. Argument order follows the parent's parameter list, so adLayout comes from
        // slot 4 and tvMemory, passed last, comes from slot 8.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[4]
            , (Barrier) bindings[10]
            , (AppCompatButton) bindings[12]
            , (ConstraintLayout) bindings[1]
            , (RelativeLayout) bindings[5]
            , (ImageView) bindings[13]
            , (LottieAnimationView) bindings[6]
            , (LinearLayout) bindings[15]
            , (NestedScrollView) bindings[0]
            , (ConstraintLayout) bindings[3]
            , (RecyclerView) bindings[14]
            , (RecyclerView) bindings[16]
            , (TextView) bindings[7]
            , (AppCompatTextView) bindings[11]
            , (AppCompatTextView) bindings[2]
            , (TextView) bindings[9]
            , (TextView) bindings[8]
            );
        // Clears the root's tag; setRootTag then attaches this binding to the root so it can be
        // looked up from the view.
        this.scrollView.setTag(null);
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
            // Nonzero flags set by invalidateAll mean a pass is pending until executeBindings
            // resets them.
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
        // No observed fields exist, so field changes never mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // no bound expressions, only the dirty flags are cleared
        long dirtyFlags = 0;
        // The swap shares its lock with invalidateAll, so an invalidation that comes later still
        // sets the flag again.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
