/*
 * Abstract data binding for a lock screen layout that exposes 26 views as public final fields,
 * each assigned once from the matching parameter of the protected constructor. A subclass finds
 * the views and passes them in, in the parameter order, which is alphabetical by field name.
 * Because many parameters share a type, swapping two TextViews or two ImageViews still compiles
 * but wires the wrong view into a field. The class binds no expressions itself and only holds the
 * references.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.rr.view.BubbleView;
import com.app.rr.view.wave.MultiWaveHeader;

public abstract class LockScreenBinding extends ViewDataBinding {
    @NonNull
    public final BubbleView bubbleview;

    @NonNull
    public final ConstraintLayout clContent;

    @NonNull
    public final FrameLayout flAdContainer;

    @NonNull
    public final ImageView ivBg;

    @NonNull
    public final ImageView ivFakeBatteryPercent;

    @NonNull
    public final ImageView ivMore;

    @NonNull
    public final ImageView ivNotification;

    /**
     * Declared as AppCompatImageView, not ImageView, so the subclass must supply that type or a
     * subtype.
     */
    @NonNull
    public final AppCompatImageView ivWechat;

    @NonNull
    public final LinearLayout llWeather;

    /**
     * mask, viewFakeStatus and viewRedPoint are plain View fields; only View methods are reachable
     * on them without a cast.
     */
    @NonNull
    public final View mask;

    /**
     * mwhBattery, mwhCpu and mwhMemory share the MultiWaveHeader type, so the compiler cannot
     * catch them being passed in the wrong order.
     */
    @NonNull
    public final MultiWaveHeader mwhBattery;

    @NonNull
    public final MultiWaveHeader mwhCpu;

    @NonNull
    public final MultiWaveHeader mwhMemory;

    /**
     * Both clocks are TextClock views, which refresh their displayed time themselves once
     * attached.
     */
    @NonNull
    public final TextClock textClockDate;

    @NonNull
    public final TextClock textClockTime;

    @NonNull
    public final TextView tvBatteryText;

    @NonNull
    public final TextView tvBatteryValue;

    @NonNull
    public final TextView tvCpuText;

    @NonNull
    public final TextView tvCpuValue;

    @NonNull
    public final TextView tvFakeBatteryPercent;

    @NonNull
    public final TextView tvMemoryText;

    @NonNull
    public final TextView tvMemoryValue;

    @NonNull
    public final TextView tvSlideUnlock;

    /**
     * tvTemp is an AppCompatTextView, unlike the other text fields typed as TextView.
     */
    @NonNull
    public final AppCompatTextView tvTemp;

    @NonNull
    public final View viewFakeStatus;

    @NonNull
    public final View viewRedPoint;

    protected LockScreenBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            BubbleView bubbleview,
            ConstraintLayout clContent,
            FrameLayout flAdContainer,
            ImageView ivBg,
            ImageView ivFakeBatteryPercent,
            ImageView ivMore,
            ImageView ivNotification,
            AppCompatImageView ivWechat,
            LinearLayout llWeather,
            View mask,
            MultiWaveHeader mwhBattery,
            MultiWaveHeader mwhCpu,
            MultiWaveHeader mwhMemory,
            TextClock textClockDate,
            TextClock textClockTime,
            TextView tvBatteryText,
            TextView tvBatteryValue,
            TextView tvCpuText,
            TextView tvCpuValue,
            TextView tvFakeBatteryPercent,
            TextView tvMemoryText,
            TextView tvMemoryValue,
            TextView tvSlideUnlock,
            AppCompatTextView tvTemp,
            View viewFakeStatus,
            View viewRedPoint) {
        // _localFieldCount tells ViewDataBinding how many observables a subclass registers; the
        // view fields are assigned only after this call.
        super(_bindingComponent, _root, _localFieldCount);
        this.bubbleview = bubbleview;
        this.clContent = clContent;
        this.flAdContainer = flAdContainer;
        this.ivBg = ivBg;
        this.ivFakeBatteryPercent = ivFakeBatteryPercent;
        this.ivMore = ivMore;
        this.ivNotification = ivNotification;
        this.ivWechat = ivWechat;
        this.llWeather = llWeather;
        this.mask = mask;
        this.mwhBattery = mwhBattery;
        this.mwhCpu = mwhCpu;
        this.mwhMemory = mwhMemory;
        this.textClockDate = textClockDate;
        this.textClockTime = textClockTime;
        this.tvBatteryText = tvBatteryText;
        this.tvBatteryValue = tvBatteryValue;
        this.tvCpuText = tvCpuText;
        this.tvCpuValue = tvCpuValue;
        this.tvFakeBatteryPercent = tvFakeBatteryPercent;
        this.tvMemoryText = tvMemoryText;
        this.tvMemoryValue = tvMemoryValue;
        this.tvSlideUnlock = tvSlideUnlock;
        this.tvTemp = tvTemp;
        this.viewFakeStatus = viewFakeStatus;
        this.viewRedPoint = viewRedPoint;
    }
}
