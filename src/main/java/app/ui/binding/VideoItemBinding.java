/*
 * Binds one video entry: the name and formatted size of a VideoInfo go into two text views, and
 * the thumbnail and checkbox are passed up to AbstractMediaItemBinding. setMediaItem stores the
 * item, raises a dirty bit and requests a rebind. executeBindings later reads and clears the flags
 * under the lock, then writes the texts.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.ui.binding.SizeFormatter;
import com.wf.qd.R;

public class VideoItemBinding extends AbstractMediaItemBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // These are slots 3 and 4 of the five-slot array from mapBindings; slot 0 is the root, and
        // slots 1 and 2 hold the name and size views.
        sViewsWithIds.put(R.id.thumbImg, 3);
        sViewsWithIds.put(R.id.chbMedia, 4);
    }

    @NonNull
    private final TextView mName;
    @NonNull
    private final TextView mSize;
    /**
     * Bit 0x1 marks a new media item and 0x2 a full invalidation. Starting at all ones keeps the
     * binding pending until the constructor's invalidateAll narrows it.
     */
    private long mDirtyFlags = -1L;

    public VideoItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private VideoItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CheckBox) bindings[4]
            , (ImageView) bindings[3]
        );
        ((View) bindings[0]).setTag(null);
        this.mName = (TextView) bindings[1];
        this.mName.setTag(null);
        this.mSize = (TextView) bindings[2];
        this.mSize.setTag(null);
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
        // 1 is the id of the videoItem variable
        if (1 == variableId) {
            // A value that is not a VideoInfo throws ClassCastException here.
            setMediaItem((VideoInfo) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setMediaItem(@Nullable VideoInfo MediaItem) {
        this.mediaItem = MediaItem;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VideoInfo MediaItem = this.mediaItem;
        // The mask 0x3 covers both bits, so either a new item or invalidateAll rewrites the two
        // texts; with a null item both texts are set to null.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mName, MediaItem != null ? MediaItem.getName() : null);
            TextViewBindingAdapter.setText(this.mSize, MediaItem != null ? SizeFormatter.formatSize(MediaItem.getSize()) : null);
        }
    }
}
