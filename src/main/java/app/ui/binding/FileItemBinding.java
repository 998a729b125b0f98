/*
 * Binds one file row. The constructor maps five slots, hands the icon, root and size views to
 * AbstractFileItemBinding, and keeps the title and description TextViews itself. setFileItem
 * stores a ChatCleanAdapter.CleanListBean and marks bit 0x1, and invalidateAll marks bit 0x2. When
 * either bit is set, executeBindings copies the bean's title and description into the two
 * TextViews.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.wf.qd.R;

public class FileItemBinding extends AbstractFileItemBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only slots 3 and 4 are found by id. Slots 0 to 2 have no entry here, so mapBindings
        // locates them through their binding tags.
        sViewsWithIds.put(R.id.ivFile, 3);
        sViewsWithIds.put(R.id.tvFileSize, 4);
    }

    @NonNull
    private final TextView mTitle;
    @NonNull
    private final TextView mDescription;
    /**
     * Bit 0x1 means fileItem changed and bit 0x2 means full invalidation. All bits are set until
     * the constructor's invalidateAll stores 0x2.
     */
    private long mDirtyFlags = -1L;

    public FileItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FileItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (View) bindings[0]
            , (TextView) bindings[4]
        );
        this.rootLayout.setTag(null);
        this.mTitle = (TextView) bindings[1];
        this.mTitle.setTag(null);
        this.mDescription = (TextView) bindings[2];
        this.mDescription.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 13 is the id of the bean variable
        if (13 == variableId) {
            setFileItem((ChatCleanAdapter.CleanListBean) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setFileItem(@Nullable ChatCleanAdapter.CleanListBean FileItem) {
        this.fileItem = FileItem;
        synchronized (this) {
            // ORed in so that a pending 0x2 from invalidateAll is kept.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners on property id 13 before scheduling the rebind that updates the text.
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Read and cleared under the lock, so a flag set while this update runs is kept for the
        // next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ChatCleanAdapter.CleanListBean FileItem = this.fileItem;
        // 0x3 covers both bits, so a value of 0x1 after setFileItem or 0x2 after invalidateAll
        // each passes this check.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null item sets both texts to null.
            TextViewBindingAdapter.setText(this.mTitle, FileItem != null ? FileItem.title : null);
            TextViewBindingAdapter.setText(this.mDescription, FileItem != null ? FileItem.description : null);
        }
    }
}
