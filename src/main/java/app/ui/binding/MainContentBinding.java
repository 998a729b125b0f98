/*
 * Holds final references to the seventeen views of the main content layout, among them a scroll
 * view, two RecyclerViews, a Lottie animation view and several text views. The constructor only
 * stores what its subclass passes in. MainActivityBinding exposes an instance of this type as its
 * mainContent field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

public abstract class MainContentBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout adLayout;

    /**
     * A ConstraintLayout Barrier is a helper whose position comes from the views it references,
     * not a visible view.
     */
    @NonNull
    public final Barrier barrier;

    @NonNull
    public final AppCompatButton btnClean;

    @NonNull
    public final ConstraintLayout clNews;

    @NonNull
    public final RelativeLayout cleanLayout;

    @NonNull
    public final ImageView ivMainLightBg;

    @NonNull
    public final LottieAnimationView lavBoost;

    @NonNull
    public final LinearLayout llPromote;

    /**
     * The layout's root view; the subclass takes it from slot 0 of the mapped array.
     */
    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final ConstraintLayout rlHead;

    @NonNull
    public final RecyclerView rvAction;

    @NonNull
    public final RecyclerView rvFunction;

    @NonNull
    public final TextView tvBoostPercent;

    @NonNull
    public final AppCompatTextView tvCleanHint;

    @NonNull
    public final AppCompatTextView tvNews;

    @NonNull
    public final TextView tvRam;

    @NonNull
    public final TextView tvMemory;

    /**
     * Takes seventeen views in field order. A subclass must pass them in exactly this order
     * because several share a type, such as the two RecyclerViews, and a swap would compile but
     * bind the wrong view.
     */
    protected MainContentBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                                 LinearLayout adLayout, Barrier barrier, AppCompatButton btnClean, ConstraintLayout clNews,
                                 RelativeLayout cleanLayout, ImageView ivMainLightBg, LottieAnimationView lavBoost,
                                 LinearLayout llPromote, NestedScrollView scrollView, ConstraintLayout rlHead, RecyclerView rvAction,
                                 RecyclerView rvFunction, TextView tvBoostPercent, AppCompatTextView tvCleanHint,
                                 AppCompatTextView tvNews, TextView tvRam, TextView tvMemory) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adLayout = adLayout;
        this.barrier = barrier;
        this.btnClean = btnClean;
        this.clNews = clNews;
        this.cleanLayout = cleanLayout;
        this.ivMainLightBg = ivMainLightBg;
        this.lavBoost = lavBoost;
        this.llPromote = llPromote;
        this.scrollView = scrollView;
        this.rlHead = rlHead;
        this.rvAction = rvAction;
        this.rvFunction = rvFunction;
        this.tvBoostPercent = tvBoostPercent;
        this.tvCleanHint = tvCleanHint;
        this.tvNews = tvNews;
        this.tvRam = tvRam;
        this.tvMemory = tvMemory;
    }
}
