/*
 * Declares the views of the fragment_chat_clean_list layout and a bindable view model slot.
 * inflate creates the concrete subclass through DataBindingUtil, and that subclass fills these
 * fields once through the constructor. Callers then read the views directly and pass a
 * WeChatCleanupViewModel to setViewModel, which subclasses implement.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.app.rr.wechat.WeChatCleanupViewModel;
import com.wf.qd.R;

public abstract class ChatCleanListBinding extends ViewDataBinding {
    @NonNull
    public final Button btnClean;
    @NonNull
    public final View layoutCleanResult;
    @NonNull
    public final View layoutContent;
    @NonNull
    public final View layoutHeader;
    @NonNull
    public final View layoutProgress;
    @NonNull
    public final View layoutSummary;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final LinearLayout resultContainer;
    @NonNull
    public final TextView tvCacheFile;
    @Bindable
    protected WeChatCleanupViewModel viewModel;

    /**
     * Receives views the subclass has already found. The double-underscore parameters go straight
     * to ViewDataBinding, and the rest are stored in the same-named final fields.
     */
    protected ChatCleanListBinding(DataBindingComponent __bindingComponent, View __root, int __localFieldCount, Button btnClean, View layoutCleanResult, View layoutContent, View layoutHeader, View layoutProgress, View layoutSummary, ProgressBar progressBar, RecyclerView recyclerView, LinearLayout resultContainer, TextView tvCacheFile) {
        super(__bindingComponent, __root, __localFieldCount);
        this.btnClean = btnClean;
        this.layoutCleanResult = layoutCleanResult;
        this.layoutContent = layoutContent;
        this.layoutHeader = layoutHeader;
        this.layoutProgress = layoutProgress;
        this.layoutSummary = layoutSummary;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.resultContainer = resultContainer;
        this.tvCacheFile = tvCacheFile;
    }

    @NonNull
    public static ChatCleanListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent. With attachToRoot false the inflated view is not
        // added to root, which then only supplies layout parameters.
        return DataBindingUtil.<ChatCleanListBinding>inflate(inflater, R.layout.fragment_chat_clean_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public abstract void setViewModel(@Nullable WeChatCleanupViewModel viewModel);
}
