/*
 * Declares the typed handle for the chat-clean layout. It exposes the Lottie animation view and
 * the title text view as fields and holds a bindable WeChatCleanupViewModel. It inflates the
 * layout through DataBindingUtil, and a concrete binding such as CleanupStatusBindingImpl
 * implements setViewModel.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.app.rr.wechat.WeChatCleanupViewModel;
import com.wf.qd.R;

public abstract class ChatCleanBinding extends ViewDataBinding {
    @NonNull
    public final LottieAnimationView lavClean;
    @NonNull
    public final AppCompatTextView title;
    @Bindable
    protected WeChatCleanupViewModel viewModel;

    /**
     * Subclasses pass the views they found in the inflated tree, and __localFieldCount tells the
     * base class how many observable slots to track.
     */
    protected ChatCleanBinding(DataBindingComponent __bindingComponent, View __root, int __localFieldCount, LottieAnimationView lavClean, AppCompatTextView title) {
        super(__bindingComponent, __root, __localFieldCount);
        this.lavClean = lavClean;
        this.title = title;
    }

    @NonNull
    public static ChatCleanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the process-wide default DataBindingComponent, so binding adapters come from that
        // default.
        return DataBindingUtil.<ChatCleanBinding>inflate(inflater, R.layout.fragment_chat_clean_work, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public abstract void setViewModel(@Nullable WeChatCleanupViewModel viewModel);
}
