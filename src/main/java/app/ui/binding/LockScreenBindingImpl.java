/*
 * Binds a lock screen layout whose root is a ConstraintLayout holding 26 views found by id, among
 * them bubble, wave, clock and text views. The public constructor has mapBindings place each view
 * into a 27-slot array by id. The private constructor casts each slot to its type, passes it to
 * LockScreenBinding and then schedules a first pass. With no variables or observed fields, that
 * pass only resets the dirty flags, so the binding itself never changes any view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.app.rr.view.BubbleView;
import com.app.rr.view.wave.MultiWaveHeader;
import com.wf.qd.R;

public class LockScreenBindingImpl extends LockScreenBinding {
        @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ivBg, 1);
        sViewsWithIds.put(R.id.mask, 2);
        sViewsWithIds.put(R.id.bubbleview, 3);
        sViewsWithIds.put(R.id.clContent, 4);
        sViewsWithIds.put(R.id.viewFakeStatus, 5);
        sViewsWithIds.put(R.id.tvFakeBatteryPercent, 6);
        sViewsWithIds.put(R.id.ivFakeBatteryPercent, 7);
        sViewsWithIds.put(R.id.ivMore, 8);
        sViewsWithIds.put(R.id.ivNotification, 9);
        sViewsWithIds.put(R.id.ivWechat, 10);
        sViewsWithIds.put(R.id.viewRedPoint, 11);
        sViewsWithIds.put(R.id.llWeather, 12);
        sViewsWithIds.put(R.id.tvTemp, 13);
        sViewsWithIds.put(R.id.textClockTime, 14);
        sViewsWithIds.put(R.id.textClockDate, 15);
        sViewsWithIds.put(R.id.mwhMemory, 16);
        sViewsWithIds.put(R.id.mwhBattery, 17);
        sViewsWithIds.put(R.id.mwhCpu, 18);
        sViewsWithIds.put(R.id.tvMemoryValue, 19);
        sViewsWithIds.put(R.id.tvBatteryValue, 20);
        sViewsWithIds.put(R.id.tvCpuValue, 21);
        sViewsWithIds.put(R.id.tvMemoryText, 22);
        sViewsWithIds.put(R.id.tvBatteryText, 23);
        sViewsWithIds.put(R.id.tvCpuText, 24);
        sViewsWithIds.put(R.id.flAdContainer, 25);
        sViewsWithIds.put(R.id.tvSlideUnlock, 26);
    }
    @NonNull
    private final ConstraintLayout mRootLayout;
    /**
     * Every method that touches this field does so under this object's lock; a nonzero value means
     * a pass is pending.
     */
    private long mDirtyFlags = -1L;
    
    public LockScreenBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private LockScreenBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Argument order follows the LockScreenBinding constructor, not slot order. bubbleview
        // from slot 3 comes first and flAdContainer from slot 25 third, and the three
        // MultiWaveHeader views arrive as slots 17, 18 and 16, which are mwhBattery, mwhCpu and
        // mwhMemory. A view whose type does not match its cast throws ClassCastException here.
        super(bindingComponent, root, 0
            , (BubbleView) bindings[3]
            , (ConstraintLayout) bindings[4]
            , (FrameLayout) bindings[25]
            , (ImageView) bindings[1]
            , (ImageView) bindings[7]
            , (ImageView) bindings[8]
            , (ImageView) bindings[9]
            , (AppCompatImageView) bindings[10]
            , (LinearLayout) bindings[12]
            , (View) bindings[2]
            , (MultiWaveHeader) bindings[17]
            , (MultiWaveHeader) bindings[18]
            , (MultiWaveHeader) bindings[16]
            , (TextClock) bindings[15]
            , (TextClock) bindings[14]
            , (TextView) bindings[23]
            , (TextView) bindings[20]
            , (TextView) bindings[24]
            , (TextView) bindings[21]
            , (TextView) bindings[6]
            , (TextView) bindings[22]
            , (TextView) bindings[19]
            , (TextView) bindings[26]
            , (AppCompatTextView) bindings[13]
            , (View) bindings[5]
            , (View) bindings[11]
            );
        this.mRootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's tag; setRootTag on the next line then attaches this binding to the
        // root view so it can be looked up from that view.
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // Sets bit 0x1 and requests a rebind, so hasPendingBindings stays true until the first
        // executeBindings runs.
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
        // No variable is kept; every id and every value, null included, gets true back.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is tracked, so a change never marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // no bound expressions, only the dirty flags are cleared
        long dirtyFlags = 0;
        // The read and the reset share the lock used by invalidateAll and hasPendingBindings. An
        // invalidation after this block sets the flag again and requests another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
