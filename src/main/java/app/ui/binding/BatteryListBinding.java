/*
 * Binds the battery saver scanning layout: fifteen id-mapped views are placed into the parent's
 * fields, and no variables are bound. The constructor builds a 16-slot array with the root in slot
 * 0 and hands the slots to the superclass in its parameter order, which is not slot order.
 * invalidateAll sets one dirty bit and requests a rebind, and executeBindings only clears that
 * bit.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.wf.qd.R;

/**
 * battery_saver_scanning_fragment
 */
public class BatteryListBinding extends FragmentBatterySaverScanningBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The values are slot numbers in the bindings array; each must be unique and below the 16
        // given to mapBindings, and slot 0 is kept for the root.
        sViewsWithIds.put(R.id.scanning_layout, 1);
        sViewsWithIds.put(R.id.loading_view, 2);
        sViewsWithIds.put(R.id.content_layout, 3);
        sViewsWithIds.put(R.id.header_layout, 4);
        sViewsWithIds.put(R.id.iv_battery_health, 5);
        sViewsWithIds.put(R.id.tv_battery_status, 6);
        sViewsWithIds.put(R.id.tv_battery_level, 7);
        sViewsWithIds.put(R.id.tv_voltage, 8);
        sViewsWithIds.put(R.id.tv_temperature, 9);
        sViewsWithIds.put(R.id.tv_consume_hint, 10);
        sViewsWithIds.put(R.id.tv_since, 11);
        sViewsWithIds.put(R.id.layout_select_all, 12);
        sViewsWithIds.put(R.id.iv_select_all, 13);
        sViewsWithIds.put(R.id.recycler_view, 14);
        sViewsWithIds.put(R.id.btnFreeze, 15);
    }
    /**
     * Starts with every bit set, so the binding is dirty before the constructor's invalidateAll
     * narrows the value to 0x1.
     */
    private long mDirtyFlags = -1L;

    public BatteryListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is one more than the highest slot, 15, so slots 0 through 15 all fit.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private BatteryListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are positional and must match the superclass constructor. For example, slot 15
        // (btnFreeze) goes first and slot 1 (scanning_layout) goes ninth, so reordering this list
        // breaks the casts or assigns views to the wrong fields.
        super(bindingComponent, root, 0
            , (TextView) bindings[15]
            , (View) bindings[3]
            , (View) bindings[4]
            , (ImageView) bindings[5]
            , (ImageView) bindings[13]
            , (View) bindings[12]
            , (View) bindings[2]
            , (RecyclerView) bindings[14]
            , (View) bindings[1]
            , (TextView) bindings[7]
            , (TextView) bindings[6]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (TextView) bindings[9]
            , (TextView) bindings[8]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit used; any nonzero value means a rebind is pending.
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
        // Returns false for every id, telling callers that this binding accepts no variable.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reads and writes go through the same lock as hasPendingBindings, so other threads see a
        // consistent value.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
