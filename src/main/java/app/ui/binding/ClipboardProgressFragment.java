/*
 * Shows a progress animation while the clipboard entries chosen earlier are deleted in the
 * background, then tells the ClipboardNavigator host to show its default page. The selected ids
 * travel from newInstance to onCreate in the fragment arguments. The deletion and the animation
 * run independently, so page navigation follows the animation's end, not the deletion's result.
 */
package app.ui.binding;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.app.rr.base.BaseFragment;
import com.app.clipboard.ClipboardNavigator;
import com.app.clipboard.ClipboardUtils;
import com.wf.qd.R;

import java.util.ArrayList;
import java.util.List;

public class ClipboardProgressFragment extends BaseFragment  {
    private ClipboardProgressBinding binding;

    private ClipboardNavigator listener;

    /**
     * Filled from the arguments in onCreate and read later on the TaskExecutor thread by
     * deleteSelectedClipboard.
     */
    private List<Integer> selectedIds = new ArrayList<>();

    public static ClipboardProgressFragment newInstance(ArrayList<Integer> selectedIds) {
        Bundle args = new Bundle();
        args.putSerializable("com.bat.clean.args_selected_id_list", selectedIds);
        ClipboardProgressFragment fragment = new ClipboardProgressFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host activity to implement ClipboardNavigator.
        this.listener = (ClipboardNavigator) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            selectedIds.clear();
            // clear before addAll keeps the list from doubling when onCreate runs again on the
            // same instance.
            selectedIds.addAll((ArrayList<Integer>)getArguments().getSerializable("com.bat.clean.args_selected_id_list"));
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ClipboardProgressBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (isAdded()) {
            setupToolbar();
            startProgressAnimation();
            deleteSelectedClipboard();
        }
    }

    private void deleteSelectedClipboard() {
        // The work runs through TaskExecutor, off the main thread. It clears the system's primary
        // clip and then deletes the selected rows, logging what the delete call returns.
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                ClipboardUtils.clearPrimaryClip();
                Logger.d("ClipboardLog", "delete: " + ClipboardUtils.deleteClipboardContents(selectedIds));
            }
        });
    }

    private void setupToolbar() {
        // The toolbar is looked up in the activity's layout, so this requires the activity to be
        // attached and its layout to contain R.id.toolbar.
        Toolbar toolbar = getActivity().findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.clipboard_manager_title);
    }

    private void startProgressAnimation() {
        binding.animationView.playAnimation();
        // The listener is added after playAnimation starts. The end callback switches pages only
        // while a navigator is set.
        binding.animationView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (listener != null) {
                    listener.showDefaultPage();
                }
            }
        });
    }

    @Override
    protected String getFragmentName() {
        return "ClipboardProgressFragment";
    }
}
