/*
 * Binds the similar photo screen directly on ViewDataBinding. It exposes a scan area, progress
 * text and bar, path text, empty text, a list and a delete button as public fields. mapBindings
 * locates them by id, and inflate creates the binding through DataBindingUtil. There are no
 * variables and no dirty state: every binding hook is empty, and hasPendingBindings is always
 * false.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.wf.qd.R;

public class SimilarPhotoBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 7 map to the fields below; slot 0 is the root, so mapBindings is given 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutScan, 1);
        sViewsWithIds.put(R.id.tvProgress, 2);
        sViewsWithIds.put(R.id.progressBar, 3);
        sViewsWithIds.put(R.id.tvPath, 4);
        sViewsWithIds.put(R.id.tvEmpty, 5);
        sViewsWithIds.put(R.id.recyclerView, 6);
        sViewsWithIds.put(R.id.btnDelete, 7);
    }

    /**
     * Typed as a plain View, so the scan area may be any view class in the layout.
     */
    @NonNull
    public final View layoutScan;
    @NonNull
    public final TextView tvProgress;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView tvPath;
    @NonNull
    public final TextView tvEmpty;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final Button btnDelete;

    public SimilarPhotoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private SimilarPhotoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
        this.layoutScan = (View) bindings[1];
        this.tvProgress = (TextView) bindings[2];
        this.progressBar = (ProgressBar) bindings[3];
        this.tvPath = (TextView) bindings[4];
        this.tvEmpty = (TextView) bindings[5];
        this.recyclerView = (RecyclerView) bindings[6];
        this.btnDelete = (Button) bindings[7];
        // Unlike the other bindings with a dirty flag, this constructor never calls invalidateAll,
        // so no rebind is scheduled when the binding is created.
        setRootTag(root);
    }

    @NonNull
    public static SimilarPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates similar_photo_load_fragment; DataBindingUtil creates the binding registered for
        // that layout and casts it to this type.
        return DataBindingUtil.<SimilarPhotoBinding>inflate(inflater, R.layout.similar_photo_load_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
