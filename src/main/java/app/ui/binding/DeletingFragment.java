/*
 * newInstance stores the tag and paths as arguments. onViewCreated deletes each path on a worker
 * thread and posts showTransition back to the main thread. showTransition then places
 * GeneralTransitionFragment, carrying the same tag, in this fragment's container.
 */
package app.ui.binding;

import android.content.ContentResolver;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.rr.base.BaseFragment;

import java.io.File;
import java.util.ArrayList;

/**
 * 删除选中的媒体文件（文件和媒体库记录），播放删除动画，完成后进入过渡页
 */
public class DeletingFragment extends BaseFragment {

    /**
     * Minimum time in milliseconds from the start of deletion to the transition, so the animation
     * is seen even when deletion is quick.
     */
    private static final long MIN_SHOW_TIME = 1500;

    public static DeletingFragment newInstance(String tag, ArrayList<String> paths) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        args.putStringArrayList("paths", paths);
        DeletingFragment fragment = new DeletingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        DeletingBinding binding = DeletingBinding.inflate(inflater, container, false);
        binding.deletingAnimation.playAnimation();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ArrayList<String> paths = requireArguments().getStringArrayList("paths");
        ContentResolver resolver = requireContext().getContentResolver();
        long start = SystemClock.uptimeMillis();
        new Thread(() -> {
            for (String path : paths) {
                // The boolean result is not used; the MediaStore delete below runs either way.
                new File(path).delete();
                try {
                    // Removes the rows of the external files collection whose DATA column equals
                    // the path.
                    resolver.delete(MediaStore.Files.getContentUri("external"), MediaStore.MediaColumns.DATA + "=?", new String[]{path});
                } catch (SecurityException e) { // 媒体库不允许删除别的应用的记录
                    e.printStackTrace();
                }
            }
            // Deleting in 400 ms gives a wait of 1100 ms; taking 2000 ms clamps the wait to 0 and
            // shows the transition at once.
            long wait = Math.max(0, MIN_SHOW_TIME - (SystemClock.uptimeMillis() - start));
            new Handler(Looper.getMainLooper()).postDelayed(this::showTransition, wait);
        }, "MediaDelete").start();
    }

    private void showTransition() {
        // The posted call may land after the fragment was removed, so it returns without touching
        // the fragment manager.
        if (!isAdded()) return;
        // Replaces this fragment in its own container. commitAllowingStateLoss lets the commit go
        // through even after the state was saved.
        getParentFragmentManager().beginTransaction()
                .replace(getId(), GeneralTransitionFragment.newInstance(requireArguments().getString("tag")))
                .commitAllowingStateLoss();
    }
}
