/*
 * Keeps one status text view in step with the view model's sizeText observable. setViewModel and
 * the observable change callback set bits in mDirtyFlags and ask for a rebind. executeBindings
 * later takes and clears those bits under the object lock, re-registers the observable the current
 * view model holds, and writes its string into the text view. The lock guards only the flag word,
 * so the view work happens outside it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.airbnb.lottie.LottieAnimationView;
import com.app.rr.wechat.WeChatCleanupViewModel;
import com.wf.qd.R;

public class CleanupStatusBindingImpl extends ChatCleanBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps view ids to slots in the bindings array; slot 0 is the root and slot 1 is the
        // status text, and neither is in this map.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lavClean, 2);
        sViewsWithIds.put(android.R.id.title, 3);
    }

    @NonNull
    private final ConstraintLayout mRoot;
    @NonNull
    private final AppCompatTextView mStatusText;
    /**
     * Bit 0x1 means sizeText changed, 0x2 means a new view model and 0x4 means a full refresh; the
     * -1 start value is replaced by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;
    public CleanupStatusBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private CleanupStatusBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local observable slot, id 0, is reserved for sizeText, matching the single case in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (LottieAnimationView) bindings[2]
            , (AppCompatTextView) bindings[3]
        );
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mStatusText = (AppCompatTextView) bindings[1];
        this.mStatusText.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings writes the text even before any view
        // model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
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
        // 10 is the id of the viewModel variable
        if (10 == variableId) {
            setViewModel((WeChatCleanupViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable WeChatCleanupViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // OR keeps bits already set by earlier changes that have not been bound yet.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTextField((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTextField(ObservableField<String> TextField, int fieldId) {
        // 0 is the id for a change of the whole observable
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and zeroing the flags in one locked step means changes that arrive while the
            // views are written set fresh bits and trigger another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.String> textField = null;
        WeChatCleanupViewModel ViewModel = this.viewModel;
        java.lang.String textViewmodelSizeText = null;

        // 0x7 covers all three causes, so any pending change rereads the chain; with a null view
        // model textField stays null and the text is set to null.
        if ((dirtyFlags & 0x7L) != 0) {



    if (ViewModel != null) {
        // read ViewModel.sizeText
        textField = ViewModel.sizeText;
    }
    // Registering null drops the listener on the previous sizeText, so an old view model's
    // observable no longer triggers rebinds.
    updateRegistration(0, textField);


    if (textField != null) {
        // read ViewModel.sizeText.get()
        textViewmodelSizeText = textField.get();
    }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            TextViewBindingAdapter.setText(this.mStatusText, textViewmodelSizeText);
        }
    }
}
