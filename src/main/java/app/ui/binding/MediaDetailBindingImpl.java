/*
 * Drives the delete button of the media detail screen from two observables in
 * WeChatCleanupViewModel. noneSelected sets the button's background and enabled state, and
 * selectedSizeText fills its label through a string resource. setViewModel and the two change
 * callbacks OR bits into mDirtyFlags and request a rebind. executeBindings takes and clears those
 * bits under the lock, recomputes only the outputs whose bits are set, re-registers the current
 * view model's observables, then writes to the button. The other views are exposed but not bound.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.app.rr.wechat.WeChatCleanupViewModel;
import com.wf.qd.R;

public class MediaDetailBindingImpl extends MediaDetailBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 0 for the root and 1 for btnDelete have no entry here; slots 2 to 7 are looked up
        // by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvHint, 2);
        sViewsWithIds.put(R.id.recyclerMedia, 3);
        sViewsWithIds.put(R.id.viewBottom, 4);
        sViewsWithIds.put(R.id.ivSelectAll, 5);
        sViewsWithIds.put(R.id.tvSelect, 6);
        sViewsWithIds.put(R.id.llBannerRoot, 7);
    }

    @NonNull
    private final ConstraintLayout mRoot;
    /**
     * Bit 0x1 means noneSelected changed, 0x2 selectedSizeText changed, 0x4 a new view model and
     * 0x8 a full refresh; 0x10 and 0x20 appear only in the local copy inside executeBindings.
     */
    private long mDirtyFlags = -1L;
    public MediaDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private MediaDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local observable slots: 0 for noneSelected and 1 for selectedSizeText, matching the
        // cases in onFieldChange and the updateRegistration calls.
        super(bindingComponent, root, 2
            , (AppCompatButton) bindings[1]
            , (AppCompatImageView) bindings[5]
            , (LinearLayout) bindings[7]
            , (RecyclerView) bindings[3]
            , (AppCompatTextView) bindings[2]
            , (AppCompatTextView) bindings[6]
            , (View) bindings[4]
        );
        this.btnDelete.setTag(null);
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 alone is enough for a full refresh because both masks, 0xd and 0xe, include it.
            mDirtyFlags = 0x8L;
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
            // 0x4 is also in both masks, so a new view model recomputes the background, enabled
            // state and label together.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The casts rely on slot 0 being registered only with an ObservableBoolean and
                // slot 1 only with an ObservableField of String, as executeBindings does.
                return onChangeEnabledField((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeTextField((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEnabledField(ObservableBoolean Enabled, int fieldId) {
        // 0 is the id for a change of the whole observable
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTextField(ObservableField<String> TextField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Clearing under the lock means a change during this pass sets new bits and causes
            // another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableBoolean ViewmodelNoneSelected = null;
        WeChatCleanupViewModel ViewModel = this.viewModel;
        boolean ViewmodelNoneSelectedGet = false;
        Drawable ViewmodelNoneSelectedBtnDeleteAndroidDrawableBtnDisableDrawableBtnDisable1 = null;
        ObservableField<java.lang.String> ViewmodelSelectedSizeText = null;
        java.lang.String viewmodelSelectedSizeTextBtnDeleteResourcesGetStringR1StringChatCleanDetailDeleteJavaLangObjectViewmodelSelectedSizeTextGet = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x8 | 0x4 | 0x1, meaning a full refresh, a new view model or a noneSelected
            // change; a change to selectedSizeText alone skips this block.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.noneSelected
                        ViewmodelNoneSelected = ViewModel.noneSelected;
                    }
                    // Passing null when there is no view model removes the listener from the
                    // previous noneSelected.
                    updateRegistration(0, ViewmodelNoneSelected);


                    if (ViewmodelNoneSelected != null) {
                        // read ViewModel.noneSelected.get()
                        ViewmodelNoneSelectedGet = ViewmodelNoneSelected.get();
                    }
                if((dirtyFlags & 0xdL) != 0) {
                    if(ViewmodelNoneSelectedGet) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                    // read ViewModel.noneSelected.get() ? @drawable/btn_gray_disable : @drawable/btn_green_ripple
                    ViewmodelNoneSelectedBtnDeleteAndroidDrawableBtnDisableDrawableBtnDisable1 = getDrawableFromResource(this.btnDelete, ViewmodelNoneSelectedGet ? R.drawable.btn_gray_disable : R.drawable.btn_green_ripple);
                    // read !ViewModel.noneSelected.get()
                    ViewmodelNoneSelectedGet = !ViewmodelNoneSelectedGet;
            }

                // 0xe is 0x8 | 0x4 | 0x2, so the label is rebuilt on a full refresh, a new view
                // model or a selectedSizeText change.
                if ((dirtyFlags & 0xeL) != 0) {

                        if (ViewModel != null) {
                            // read ViewModel.selectedSizeText
                            ViewmodelSelectedSizeText = ViewModel.selectedSizeText;
                        }
                        updateRegistration(1, ViewmodelSelectedSizeText);


                        // If the observable or its value is null, String.format still runs and
                        // receives null as its argument.
                        if (ViewmodelSelectedSizeText != null) {
                            // read ViewModel.selectedSizeText.get()
                            viewmodelSelectedSizeTextBtnDeleteResourcesGetStringR1StringChatCleanDetailDeleteJavaLangObjectViewmodelSelectedSizeTextGet = ViewmodelSelectedSizeText.get();
                        }


                        // format btnDelete.resources.getString(R.string.chat_clean_detail_delete) with ViewModel.selectedSizeText.get()
                        viewmodelSelectedSizeTextBtnDeleteResourcesGetStringR1StringChatCleanDetailDeleteJavaLangObjectViewmodelSelectedSizeTextGet = String.format(this.btnDelete.getResources().getString(R.string.chat_clean_detail_delete), viewmodelSelectedSizeTextBtnDeleteResourcesGetStringR1StringChatCleanDetailDeleteJavaLangObjectViewmodelSelectedSizeTextGet);
                }
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {

            // If noneSelected is true, the button gets btn_gray_disable and is disabled. If it is
            // false, or there is no view model, the button gets btn_green_ripple and is enabled,
            // because the flag is inverted just before these writes.
            ViewBindingAdapter.setBackground(this.btnDelete, ViewmodelNoneSelectedBtnDeleteAndroidDrawableBtnDisableDrawableBtnDisable1);
            // Here the local holds !noneSelected.get(), so the button is enabled exactly when
            // something is selected.
            this.btnDelete.setEnabled(ViewmodelNoneSelectedGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // The formatted chat_clean_detail_delete string replaces the whole button text.
            TextViewBindingAdapter.setText(this.btnDelete, viewmodelSelectedSizeTextBtnDeleteResourcesGetStringR1StringChatCleanDetailDeleteJavaLangObjectViewmodelSelectedSizeTextGet);
        }
    }
}
