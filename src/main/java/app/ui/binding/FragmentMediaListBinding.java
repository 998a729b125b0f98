/*
 * Binding for the media list layout with no variables or observables: it only finds the
 * empty-state text, the RecyclerView and the delete button and exposes them as fields. Every
 * rebinding hook is a no-op, so any state must be applied to the views directly.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.wf.qd.R;

public class FragmentMediaListBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Ids fill slots 1–3; slot 0 is the root, and the size 4 passed to mapBindings covers
        // slots 0–3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvEmpty, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
        sViewsWithIds.put(R.id.btnDelete, 3);
    }

    @NonNull
    public final TextView tvEmpty;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final Button btnDelete;

    public FragmentMediaListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentMediaListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: nothing is observed, which is why onFieldChange returns false.
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
        this.tvEmpty = (TextView) bindings[1];
        this.recyclerView = (RecyclerView) bindings[2];
        this.btnDelete = (Button) bindings[3];
        setRootTag(root);
    }

    @NonNull
    public static FragmentMediaListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Goes through DataBindingUtil with the default component, so the layout must be mapped to
        // this class for the generic inflate to return it.
        return DataBindingUtil.<FragmentMediaListBinding>inflate(inflater, R.layout.fragment_media_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Nothing is bound, so no dirty state is kept and hasPendingBindings reports false.
     */
    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist; every id is rejected.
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
