/*
 * Runs the SimilarPhotoFinder scan, shows its progress, and lists each group of similar photos as
 * the finder reports it. The fragment registers itself as the scan callback in onViewCreated and
 * releases the finder in onDestroy. Selection state lives in each ImageInfo. Every check change
 * and every new group recounts the selected paths, which enables the delete button and labels it
 * with the count. Delete hands the selected paths to a DeletingFragment that replaces this one in
 * the same container.
 */
package com.app.rr.similarphoto;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.binding.DeletingFragment;
import app.ui.binding.ImageInfo;
import app.ui.binding.SimilarGroup;
import app.ui.binding.SimilarPhotoBinding;
import app.ui.binding.SimilarPhotoFinder;

import com.app.clean.adapter.SimilarPhotoAdapter;
import com.app.rr.base.BaseFragment;
import com.wf.qd.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 扫描相似图片并按组列出，每组最清晰的一张标为最佳，其余默认选中待删除
 */
public class SimilarPhotoFragment extends BaseFragment implements SimilarPhotoFinder.ScanCallback {

    private SimilarPhotoBinding binding;
    /**
     * The adapter gets this same list, so onGroupReady appends here and then notifies the new
     * position.
     */
    private final List<SimilarGroup> groups = new ArrayList<>();
    private SimilarPhotoAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = SimilarPhotoBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter is created before the scan starts, since onGroupReady notifies it.
        adapter = new SimilarPhotoAdapter(requireContext(), groups);
        adapter.setOnPhotoCheckedListener(info -> updateDeleteButton());
        binding.recyclerView.setAdapter(adapter);
        binding.btnDelete.setOnClickListener(v -> deleteSelected());
        // Called while there are no groups yet, so the button starts disabled with a count of 0.
        updateDeleteButton();
        SimilarPhotoFinder.getInstance().scan(this);
    }

    @Override
    public void onImageCount(int imageCount) {
        // The image count becomes the bar maximum, which onProgress reuses in its text.
        binding.progressBar.setMax(imageCount);
    }

    @Override
    public void onProgress(int step) {
        binding.progressBar.setProgress(step);
        // With 300 images at step 120, the text is formatted from 120 and 300.
        binding.tvProgress.setText(getString(R.string.similar_photo_scanning, step, binding.progressBar.getMax()));
    }

    @Override
    public void onScanPath(String path) {
        binding.tvPath.setText(path);
    }

    @Override
    public void onGroupReady(SimilarGroup group) {
        groups.add(group);
        // The new group is always last, so only that position is notified.
        adapter.notifyItemInserted(groups.size() - 1);
        // The new group's selected photos change the count.
        updateDeleteButton();
    }

    @Override
    public void onFinished(boolean have) {
        binding.layoutScan.setVisibility(View.GONE);
        // have decides whether the empty message is shown once the scan panel is hidden.
        binding.tvEmpty.setVisibility(have ? View.GONE : View.VISIBLE);
    }

    /**
     * Walks every photo of every group in order; the list is rebuilt on each call, not cached.
     */
    private ArrayList<String> selectedPaths() {
        ArrayList<String> paths = new ArrayList<>();
        for (SimilarGroup group : groups) {
            for (ImageInfo info : group.getSamePics()) {
                if (info.isSelected()) paths.add(info.getPath());
            }
        }
        return paths;
    }

    private void updateDeleteButton() {
        int count = selectedPaths().size();
        binding.btnDelete.setEnabled(count > 0);
        binding.btnDelete.setText(getString(R.string.media_delete_count, count));
    }

    private void deleteSelected() {
        // Replaces this fragment inside its own container, getId(); commitAllowingStateLoss lets
        // the transaction run even after the state has been saved.
        getParentFragmentManager().beginTransaction()
                .replace(getId(), DeletingFragment.newInstance(SimilarPhotoActivity.TAG, selectedPaths()))
                .commitAllowingStateLoss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the shared finder instance when the fragment is destroyed.
        SimilarPhotoFinder.getInstance().release();
    }
}
