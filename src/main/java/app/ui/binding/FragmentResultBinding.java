/*
 * Abstract binding for the general result layout, holding its RecyclerView and title TextView as
 * public final fields assigned through the protected constructor. inflate delegates to
 * DataBindingUtil with the default component for R.layout.general_result_fragment;
 * GeneralResultFragmentBinding is a subclass that fills these fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.wf.qd.R;

public abstract class FragmentResultBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tvTitle;

    protected FragmentResultBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                                    RecyclerView recyclerView, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static FragmentResultBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup root, boolean attachToRoot) {
        // Expects the mapper to return a FragmentResultBinding subtype, else ClassCastException.
        return (FragmentResultBinding) DataBindingUtil.inflate(inflater, R.layout.general_result_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
