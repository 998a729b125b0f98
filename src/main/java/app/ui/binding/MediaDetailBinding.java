/*
 * Typed handle for the media detail screen, exposing the delete button, select-all icon, banner
 * container, media list, two text views and a bottom view. It holds a bindable
 * WeChatCleanupViewModel and inflates fragment_media_detail through DataBindingUtil. Subclasses
 * implement setViewModel so that a new view model both replaces the field and schedules a rebind,
 * as MediaDetailBindingImpl does.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.app.rr.wechat.WeChatCleanupViewModel;
import com.wf.qd.R;

public abstract class MediaDetailBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatButton btnDelete;
    @NonNull
    public final AppCompatImageView ivSelectAll;
    @NonNull
    public final LinearLayout llBannerRoot;
    @NonNull
    public final RecyclerView recyclerMedia;
    @NonNull
    public final AppCompatTextView tvHint;
    @NonNull
    public final AppCompatTextView tvSelect;
    @NonNull
    public final View viewBottom;
    /**
     * The subclass reads this field during executeBindings, so change it only through setViewModel
     * to keep the dirty flags and listeners in step.
     */
    @Bindable
    protected WeChatCleanupViewModel viewModel;

    /**
     * Callers pass views in this parameter order, which differs from the slot numbering in
     * MediaDetailBindingImpl, where btnDelete is slot 1 and viewBottom is slot 4.
     */
    protected MediaDetailBinding(DataBindingComponent __bindingComponent, View __root, int __localFieldCount, AppCompatButton btnDelete, AppCompatImageView ivSelectAll, LinearLayout llBannerRoot, RecyclerView recyclerMedia, AppCompatTextView tvHint, AppCompatTextView tvSelect, View viewBottom) {
        super(__bindingComponent, __root, __localFieldCount);
        this.btnDelete = btnDelete;
        this.ivSelectAll = ivSelectAll;
        this.llBannerRoot = llBannerRoot;
        this.recyclerMedia = recyclerMedia;
        this.tvHint = tvHint;
        this.tvSelect = tvSelect;
        this.viewBottom = viewBottom;
    }

    @NonNull
    public static MediaDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component; the other overload takes one explicitly.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MediaDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return DataBindingUtil.<MediaDetailBinding>inflate(inflater, R.layout.fragment_media_detail, root, attachToRoot, component);
    }

    public abstract void setViewModel(@Nullable WeChatCleanupViewModel ViewModel);

}
