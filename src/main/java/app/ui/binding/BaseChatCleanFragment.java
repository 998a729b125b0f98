/*
 * Base for fragments that hold a view model of type T and report colour and title changes to their
 * host. onAttach keeps the context as the activity when it is a BaseActivity, and as the callback
 * when it implements OnCleanCallback. It then creates the view model once. Subclasses call the two
 * notify methods, which do nothing when the host has no callback. onDetach drops only the activity
 * reference.
 */
package app.ui.binding;

import android.content.Context;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.lifecycle.ViewModel;

import com.app.databinding.base.BaseActivity;
import com.app.rr.base.BaseFragment;

public abstract class BaseChatCleanFragment<T extends ViewModel> extends BaseFragment {


    /**
     * Implemented by the host activity so that a fragment can change the host's colour and title.
     * It is found by an instanceof check in onAttach, not set explicitly.
     */
    public interface OnCleanCallback {
        void onColorChange(@ColorInt int color);

        void onTitleChange(@StringRes int titleRes);
    }

    private OnCleanCallback callback;

    protected BaseActivity activity;

    protected T viewModel;


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Each instanceof check is separate, so one context can fill both the activity and the
        // callback fields, or neither.
        if (context instanceof BaseActivity) {
            this.activity = (BaseActivity) context;
        }

        if (context instanceof OnCleanCallback) {
            callback = (OnCleanCallback) context;
        }

        // The view model is created only at the first attach and kept if the fragment is detached
        // and attached again, so createViewModel runs at most once per fragment instance.
        if (viewModel == null) {
            viewModel = createViewModel();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Only the activity is cleared here; the callback keeps pointing at the old context after
        // detach.
        if (activity != null) {
            activity = null;
        }
    }

    protected void notifyColorChange(@ColorInt int color) {
        if (callback != null) {
            callback.onColorChange(color);
        }
    }

    protected void notifyTitleChange(@StringRes int titleRes) {
        if (callback != null) {
            callback.onTitleChange(titleRes);
        }
    }

    /**
     * Called from onAttach, so implementations must not depend on views that have not been created
     * yet.
     */
    protected abstract T createViewModel();
}
