/*
 * Builds the home screen binding by mapping twenty views with ids plus the ConstraintLayout root
 * into a 21-slot array. Each slot, cast to its declared type, is handed to HomeBinding's
 * constructor. The binding holds no variables or observables, so its dirty-flag cycle serves only
 * the initial rebind. invalidateAll sets one bit, and executeBindings clears it without writing to
 * any view.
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
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.wf.qd.R;

public class HomeBindingImpl extends HomeBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot numbers run 1 to 20; slot 0 is left for the root, which is read from bindings[0] in
        // the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.clBar, 1);
        sViewsWithIds.put(R.id.tvWeather, 2);
        sViewsWithIds.put(R.id.imgGift, 3);
        sViewsWithIds.put(R.id.nested_scrollview, 4);
        sViewsWithIds.put(R.id.clNews, 5);
        sViewsWithIds.put(R.id.tvNews, 6);
        sViewsWithIds.put(R.id.rlHead, 7);
        sViewsWithIds.put(R.id.adLayout, 8);
        sViewsWithIds.put(R.id.cleanLayout, 9);
        sViewsWithIds.put(R.id.lav_boost, 10);
        sViewsWithIds.put(R.id.tv_boost_percent, 11);
        sViewsWithIds.put(R.id.tvmemory, 12);
        sViewsWithIds.put(R.id.tvRam, 13);
        sViewsWithIds.put(R.id.barrier, 14);
        sViewsWithIds.put(R.id.tvCleanHint, 15);
        sViewsWithIds.put(R.id.btnClean, 16);
        sViewsWithIds.put(R.id.iv_main_light_bg, 17);
        sViewsWithIds.put(R.id.rvAction, 18);
        sViewsWithIds.put(R.id.llPromote, 19);
        sViewsWithIds.put(R.id.rvFunction, 20);
    }

    @NonNull
    private final ConstraintLayout mRoot;
    private long mDirtyFlags = -1L;
    public HomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is the array length, the root plus the twenty mapped views, and it must be one more
        // than the largest slot in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    private HomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order, not the slot order; for example
        // adLayout is slot 8 and comes first, while clBar is slot 1 and comes fourth.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[8]
            , (Barrier) bindings[14]
            , (AppCompatButton) bindings[16]
            , (ConstraintLayout) bindings[1]
            , (ConstraintLayout) bindings[5]
            , (RelativeLayout) bindings[9]
            , (AppCompatImageButton) bindings[3]
            , (ImageView) bindings[17]
            , (LottieAnimationView) bindings[10]
            , (LinearLayout) bindings[19]
            , (NestedScrollView) bindings[4]
            , (ConstraintLayout) bindings[7]
            , (RecyclerView) bindings[18]
            , (RecyclerView) bindings[20]
            , (TextView) bindings[11]
            , (AppCompatTextView) bindings[15]
            , (AppCompatTextView) bindings[6]
            , (TextView) bindings[13]
            , (AppCompatTextView) bindings[2]
            , (TextView) bindings[12]
        );
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        // setRootTag stores this binding on the root view so it can be looked up from that view
        // later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The single bit 0x1 is the only state; hasPendingBindings turns true here and false
            // once executeBindings runs.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Any variableId is accepted and true is returned, though nothing is stored.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local slots no observable is registered, so this returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
}
